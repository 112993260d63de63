package com.dalvefen.framework.mdi;

/**
 * This abstract class serves as a base-class for a DocumentTemplate in an MDI
 * application. This class handles most of the necessary initialization and
 * allow the subclasses of this to mainly worry about instantiating the
 * appropriate Document and View objects
 * 
 */
public abstract class MDIDocumentTemplate implements DocumentTemplate
{
    /**
     * Counts the names handed out by this template. It is never reset or decremented, so a closed
     * document's generated name is not given out again.
     */
    protected int m_UntitledCount = 0;

    /**
     * Increments before building the name, so the first name is getDocumentName() followed by 1,
     * the next by 2, and so on.
     */
    protected String getNewDocumentName()
    {
        m_UntitledCount++;
        String name = getDocumentName() + m_UntitledCount;
        return name;
    }

    /**
     * Initializes a new Document and associated View and Window. The new
     * document always gets a new generated name.
     */
    public MDIChildWindow createWindow( MDIMainFrame parent )
    {
        Document document = createDocument();
        View view = createView( document );
        // The name is set only after the window exists. The title follows the name only for
        // single-document views, because a multi-document window shows more than one document.
        MDIChildWindow window = createWindow( view, parent );
        // give the new document a generated name
        document.setName( getNewDocumentName() );
        // single document-view
        if( !view.isMultiDocumentView() )
            window.setTitle( document.getName() );
        return window;
    }

    /**
     * Keeps a name the document already has. Only an unnamed document draws a number from the
     * counter.
     */
    public MDIChildWindow createWindow( Document document, MDIMainFrame parent )
    {
        View view = createView( document );
        MDIChildWindow window = createWindow( view, parent );
        // if document name is not set, set a name now
        if( document.getName() == null )
            document.setName( getNewDocumentName() );
        // single document-view
        if( !view.isMultiDocumentView() )
            window.setTitle( document.getName() );
        return window;

    }

}
