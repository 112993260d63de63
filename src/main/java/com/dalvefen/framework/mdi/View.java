package com.dalvefen.framework.mdi;

import java.util.ArrayList;

/**
 * A View is instantiated together with a Document. When a document has opened
 * in a window, it enables the user to examine and perhaps alter the contents of
 * the document.
 * 
 * A View holds references to its Documents; only multi-document views hold
 * more than one.
 * 
 * 
 */
public class View
{
    /**
     * Index 0 holds the main document. addDocument never inserts duplicates.
     */
    private ArrayList<Document> m_Documents = new ArrayList<Document>();

    protected Window m_Window;

    /**
     * Constructs a new view instance and also associates this View with the
     * given document.
     * 
     * @param document
     *            the Document instance this View is displaying
     */
    public View( Document document )
    {
        // Links both ways. The document receives this view before any subclass constructor body
        // has run.
        m_Documents.add( document );
        document.addView( this );
    }

    /**
     * Return the main Document of this View.
     * 
     * @return the Document instance the View is displaying.
     */
    public Document getDocument()
    {
        // Null once every document has been removed.
        return (m_Documents.size() > 0 ? m_Documents.get( 0 ) : null);
    }

    public Iterable<Document> getDocuments()
    {
        // Returns the live list, so adding or removing documents while iterating it throws
        // ConcurrentModificationException.
        return m_Documents;
    }

    public int getDocumentCount()
    {
        return m_Documents.size();
    }

    /**
     * Adds the given document to the list of simultaneously shown documents.
     * @param doc - the document to add.
     */
    public void addDocument( Document doc )
    {
        // The assertion only fires with assertions enabled. Without them, a single-document view
        // can still gain extra documents here.
        assert isMultiDocumentView() : "So multi-document or not?";
        if (!m_Documents.contains( doc ))
            m_Documents.add( doc );
    }

    /**
     * Remove the given document from this view. (document is not closed!)
     * @param doc - the document to remove.
     */
    public void removeDocument( Document doc )
    {
        // Unlinks this side only. The document's own view list is not updated here, unlike in
        // reassignDocument.
        m_Documents.remove( doc );
    }


    /**
     * Reassigns a different Document to this view window. <b>This method is 
     * only used together with single document views</b>
     * 
     * @param document
     */
    public void reassignDocument( Document document )
    {
        // Allowed only with zero or one document. An empty view simply gains the new document.
        if (m_Documents.size() > 1)
            throw new RuntimeException( "Programming error: reassign not available for multi-doc views" );
        if (m_Documents.size() == 1)
        {
            Document current = m_Documents.remove( 0 );
            // Drops the old document's back-reference so its view count no longer includes this
            // view.
            current.removeView( this );
        }
        m_Documents.add( document );
        document.addView( this );
    }
    
    public void setWindow( Window window )
    {
        m_Window = window;
    }

    public Window getWindow()
    {
        return m_Window;
    }

    /**
     * This function must be called to initialize or to re-initialize the view.
     * 
     * This function is called during view initialization. This abstract class
     * method should be overridden by the derived class in order to perform
     * view-specific initialization tasks that is not related to the View's
     * underlying document.
     */
    public void initialize()
    {
    }

    /** Updates the data model */
    public void update()
    {
    }   

    /** Updates the GUI */
    public void repaint()
    {
    }

    /**
     * By default, a View is only a single-document view, otherwise this method
     * should be overridden to return true.
     * 
     * @return true if multiple documents can be displayed using this view
     */
    public boolean isMultiDocumentView()
    {
        return false;
    }
}
