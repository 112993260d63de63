package com.dalvefen.framework.mdi;

import com.dalvefen.framework.ResourceManager;
import com.dalvefen.framework.ui.Application;
import com.dalvefen.framework.ui.ApplicationEvent;
import com.dalvefen.framework.ui.ApplicationFrame;
import com.dalvefen.framework.ui.ApplicationListener;
import com.dalvefen.framework.ui.MDIWindowManager;
import com.dalvefen.framework.ui.ProgressStatus;
import com.jidesoft.plaf.LookAndFeelFactory;
import com.jidesoft.plaf.office2003.Office2003Painter;
import com.jidesoft.utils.Lm;
import com.jidesoft.utils.SystemInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * MDIApplication
 * 
 * Defines basic MDI application behaviors.
 * 
 */

public abstract class MDIApplication extends Application {

	private static Logger m_log = LogManager.getLogger(MDIApplication.class);

	// Container for multiple documents
	protected ArrayList<Document> m_documents = null;

	public MDIApplication() {
		super();
		m_documents = new ArrayList<>();
	}

	public boolean initInstance(ProgressStatus pm) throws Exception {
		// The JIDE license is registered before any JIDE look and feel or extension is installed.
		Lm.verifyLicense( "Example Company",
				"DalveFenUI",
		          "LICENSE_KEY_PLACEHOLDER"
		        );

	    // The look and feel is installed before super.initInstance runs.
	    LookAndFeelFactory.installDefaultLookAndFeelAndExtension();
	    LookAndFeelFactory.installJideExtension(LookAndFeelFactory.EXTENSION_STYLE_OFFICE2003);
	    Office2003Painter.setNative(SystemInfo.isWindowsXP());
	      
		return super.initInstance(pm);
	}
	
	protected void initMainFrame(ProgressStatus pm) {
		// Layout data is loaded after the base frame setup. The cast holds while m_mainFrame comes
		// from createMainFrame.
		super.initMainFrame(pm);
		((MDIMainFrame)m_mainFrame).getDockableBarManager().loadLayoutData();
	}

	/**
	 * createMainFrame
	 * 
	 * @return
	 */
	@Override
	protected ApplicationFrame createMainFrame() {
		// The frame is created once and later calls return the same instance.
		if (m_mainFrame==null) {
			m_mainFrame = new MDIMainFrame();
		}
		return m_mainFrame;
	}

    /**
     * There is no duplicate check, so a document added twice is listed twice.
     */
    public void addDocument(Document document) {
        m_documents.add(document);
    }

    /**
     * createNewDocument
     * 
     * Creates a new document and window.
     * 
     * @param mdiType
     * @param isVisible
     * @return
     * @throws Exception
     */
    public Document createNewDocument(String mdiType, boolean isVisible) throws Exception {
        // A missing template raises a plain Exception here, but IllegalArgumentException in
        // openDocument. A template that is not an MDIDocumentTemplate fails the cast.
        MDIDocumentTemplate template = (MDIDocumentTemplate) findDocumentTemplate(mdiType);
        if (template == null) {
            throw new Exception("No such document template: " + mdiType);
        }
        MDIChildWindow window = template.createWindow((MDIMainFrame)getMainFrame());
		// The document is registered before createNew and onCreate. The modified flag is reset
		// after the window is added, so changes made during creation do not count as unsaved.
		addDocument(window.getDocument());
		window.getDocument().createNew();
		window.onCreate();
		((MDIMainFrame) getMainFrame()).addChildWindow(window, isVisible);
        window.getDocument().setModified(false);
		fireDocumentCreatedEvent(new ApplicationEvent(window.getDocument().getName()));
		return window.getDocument();
    }

    /**
     * openDocument
     * 
     * Open document at the location given and create a window.
     * 
     * @param filePath
     * @param mdiType
     * @param isVisible
     * @return
     * @throws Exception
     */
    public MDIChildWindow openDocument(String filePath, String mdiType, boolean isVisible) throws Exception {
        // Find the correct document template
    	MDIDocumentTemplate template = (MDIDocumentTemplate) findDocumentTemplate(mdiType);
        // If there is no such template, fail
        if (template == null) {
            throw new IllegalArgumentException("No such document template: " + mdiType);
        }
        // Create the new window
        MDIChildWindow window = template.createWindow((MDIMainFrame)getMainFrame());
		addDocument(window.getDocument());
        // The open result is ignored, and file type and log are passed as null. The window is
        // added hidden, onCreate runs, and only then is visibility applied. Only this path fires
        // the opened event.
        window.getDocument().open((MDIMainFrame)getMainFrame(), filePath, null, null);
        ((MDIMainFrame) getMainFrame()).addChildWindow(window, false);
        window.onCreate();
        window.setVisible(isVisible);
		fireDocumentOpenedEvent(new ApplicationEvent(window.getDocument().getName()));
		return window;      
    }

    /**
     * createNewDocumentView
     * 
     * New view on the given document in a new window
     * 
     * @param template
     * @param document
     * @return
     */
    protected View createNewDocumentView(MDIDocumentTemplate template, Document document) {
    	// Create a Child Window and add it to the application
    	MDIChildWindow window = template.createWindow(document, (MDIMainFrame)getMainFrame());
    	window.onCreate();
    	// Once the document has more than one single-document view, the first view's window is
    	// renamed, e.g. "mol" becomes "mol:1". The new window gets the count of distinct windows
    	// on the document.
    	if ( document.getViewCount(false) > 1 ) {
    		document.getView(0).getWindow().setTitle(document.getName() + ":" + 1);
    		window.setTitle(document.getName() + ":" + document.getNumberOfWindowsOpenOnDocument(false));
    	}
    	((MDIMainFrame)getMainFrame()).addChildWindow(window, true);

    	return window.getView();
    }

    /**
     * createNewDocumentView
     * 
     * Find an existing document template then a view using that template will
     * be created and stored in the views collection of the document object.
     * 
     * @param document
     * @return
     * @throws Exception
     */
    public View createNewDocumentView(Document document) throws Exception {
        MDIDocumentTemplate template = (MDIDocumentTemplate) findDocumentTemplate(document.getClass());
        if (template == null) {
            throw new Exception("No such document template: " + document.getClass());
        }
        return createNewDocumentView(template, document);
    }

    /**
     * createNewDocumentView
     * 
     * Find a document template for which the view given is appropriate. A new
     * view will be created and stored in the views collection of the document
     * object.
     * NOTE that the view given is of no further use.
     * 
     * @param view
     * @return
     * @throws Exception 
     */
    public View createNewDocumentView(View view) throws Exception {
        // The given view only selects the template. The new view is made for its document, and the
        // given view is not reused.
        MDIDocumentTemplate template = (MDIDocumentTemplate) findDocumentTemplate(view.getDocument().getClass(), view.getClass());
        if (template == null) {
            throw new Exception("No such view template: " + view.getClass());
        }
        return createNewDocumentView(template, view.getDocument());
    }

    /**
     * createNewDocumentView
     * 
     * Find the document template with which instances of the class given are
     * associated. A new view will be created and stored in the views
     * collection of the Document object.
     * 
     * @param document
     * @param viewClass
     * @return
     * @throws Exception
     */
    public View createNewDocumentView(Document document, Class<? extends View> viewClass) throws Exception {
        MDIDocumentTemplate template = (MDIDocumentTemplate) findDocumentTemplate(document.getClass(), viewClass);
        if (template == null) {
            throw new Exception("No such view template: " + viewClass);
        }
        return createNewDocumentView(template, document);
    }

    /**
     * getActiveView
     * 
     * Returns the view of the selected window or null if none is selected.
     * 
     * @return
     */
    public View getActiveView() {
    	MDIWindowManager windowManager = ((MDIWindowManager)getMainFrame().getWindowManager());

    	// This assumes the selected window is an MDIChildWindow.
    	if (windowManager.getSelectedWindow() != null)
    		return windowManager.getSelectedWindow().getView();
    	else
    		return null;
    }

    /**
     * getViews
     * 
     * Return an array of all views of the class named.
     * 
     * @param viewClassName
     * @return
     */
    public View[] getViews(String viewClassName) {

    	MDIWindowManager windowManager = ((MDIWindowManager)getMainFrame().getWindowManager());
    	MDIChildWindow[] children = windowManager.getAllWindows();
    	ArrayList<View> selectedViews = new ArrayList<>();
        for (MDIChildWindow child : children) {
        	// Class names must match exactly, so subclasses of the named view class are not
        	// included.
        	if (child.getView().getClass().getName().equals(viewClassName)) {
        		selectedViews.add(child.getView());
        	}
        }

        return selectedViews.toArray(new View[selectedViews.size()]);
    }

    /**
     * getWindows
     * 
     * Return an array of all windows of the class named.
     * 
     * @param viewClassName
     * @return
     */
    public MDIChildWindow[] getWindows(String viewClassName) {

    	MDIWindowManager windowManager = ((MDIWindowManager)getMainFrame().getWindowManager());
    	MDIChildWindow[] children = windowManager.getAllWindows();
    	ArrayList<MDIChildWindow> selectedWindows = new ArrayList<>();
        for (MDIChildWindow child : children) {
        	// This compares the window's own class name, not that of its view.
        	if (child.getClass().getName().equals(viewClassName)) {
        		selectedWindows.add(child);
        	}
        }

        return selectedWindows.toArray(new MDIChildWindow[selectedWindows.size()]);
    }

    /**
     * getActiveDocument
     * 
     * @return
     */
    public Document getActiveDocument() {
    	View activeView = getActiveView();
    	return (activeView!=null?activeView.getDocument():null);
    }

    /**
     * getDocument
     * 
     * @param path
     * @return
     */
    public Document getDocument(String path) {

        // find the open document with this path
        for (int i = 0; i < m_documents.size(); i++) {
        	// Paths are compared as exact strings with no normalisation, so "a/b.mol" and
        	// "./a/b.mol" differ. Documents without a path never match.
        	if (m_documents.get(i).getFilePath() != null &&
        			m_documents.get(i).getFilePath().getPath().compareTo(path)==0) {
        		return m_documents.get(i);
        	}
        }

        return null;
    }

    public int closeDocument(Document document) {
    	MDIMainFrame frame = (MDIMainFrame) getMainFrame();
      int choice = 0;
    	// The prompt appears only for modified, saveable documents. Otherwise choice stays 0, the
    	// value of JOptionPane.YES_OPTION, and that is what is returned.
    	if ( document.isModified() && document.canBeSaved() ) {
    		choice = JOptionPane.showConfirmDialog(
        		frame,
    				String.format(ResourceManager.getResource("SAVE_CHANGES_TO"), document.getName())
  				);
    		if ( choice == JOptionPane.YES_OPTION ) {
    			try {
    				// A false save or an IOException aborts the close with CANCEL_OPTION.
    				if (!document.save()) {
    					return JOptionPane.CANCEL_OPTION;
    				}
    			} catch (IOException e1) {
    				e1.printStackTrace();
    				return JOptionPane.CANCEL_OPTION;
    			}
          m_log.info("sample saved");
    		} else if ( choice == JOptionPane.NO_OPTION ) {
    			document.setModified(false);
    		} else if ( choice == JOptionPane.CANCEL_OPTION || choice == JOptionPane.CLOSED_OPTION ) {
    			return JOptionPane.CANCEL_OPTION; // Done with this document
    		}
    	}

		fireDocumentAboutToCloseEvent(new ApplicationEvent(document.getName()));

		// getViews returns a copy, so closing windows, which detaches their views, does not
		// disturb this loop.
		for (View view : document.getViews(true)) {
    		if (view.isMultiDocumentView()) {
    			view.removeDocument(document);
    		}

    		// Single-document views always close their window. A multi-document view's window
    		// closes only once it holds no documents.
    		if (!view.isMultiDocumentView() || view.isMultiDocumentView() && view.getDocumentCount() == 0) {
    			MDIChildWindow window = (MDIChildWindow) view.getWindow();
    			window.close();
    			frame.removeChildWindow(window);
    		}
    	}

    	document.setModified(false);

    	document.onClose();

    	fireDocumentClosedEvent(new ApplicationEvent(document.getName()));

    	// The document leaves the list only after the closed event, so listeners can still find it
    	// via getDocuments.
    	m_documents.remove(document);

    	System.gc();

    	return choice;
    }

    /**
     * fireDocumentAboutToCloseEvent
     * 
     * @param event
     */
    public void fireDocumentAboutToCloseEvent(ApplicationEvent event) {
    	// Listeners are called in list order. An exception from one stops the rest and reaches the
    	// caller.
    	Iterator<ApplicationListener> aIterator = getListeners().iterator();
    	ApplicationListener appListener = null;

          while (aIterator.hasNext()) {
    		  appListener = aIterator.next();
    		  appListener.onDocumentAboutToClose(event);
        }
      }

    /**
     * fireDocumentCreatedEvent
     * 
     * @param event
     */
    public void fireDocumentCreatedEvent(ApplicationEvent event) {
    	Iterator<ApplicationListener> aIterator = getListeners().iterator();
    	ApplicationListener appListener = null;

          while (aIterator.hasNext()) {
    		  appListener = aIterator.next();
    		  appListener.onDocumentCreated(event);
        }
      }

    /**
     * fireDocumentTypeChangedEvent
     * 
     * @param event
     */
    public void fireDocumentTypeChangedEvent(ApplicationEvent event) {
    	Iterator<ApplicationListener> aIterator = getListeners().iterator();
    	ApplicationListener appListener = null;

          while (aIterator.hasNext()) {
    		  appListener = aIterator.next();
    		  appListener.onDocumentTypeChanged(event);
        }
      }

    /**
     * fireDocumentRenamedEvent
     * 
     * @param event
     */
    public void fireDocumentRenamedEvent(ApplicationEvent event) {
    	Iterator<ApplicationListener> aIterator = getListeners().iterator();
    	ApplicationListener appListener = null;

          while (aIterator.hasNext()) {
    		  appListener = aIterator.next();
    		  appListener.onDocumentRenamed(event);
        }
      }

    /**
     * fireDocumentOpenedEvent
     * 
     * @param event
     */
    public void fireDocumentOpenedEvent(ApplicationEvent event) {
    	Iterator<ApplicationListener> aIterator = getListeners().iterator();
    	ApplicationListener appListener = null;

          while (aIterator.hasNext()) {
    		  appListener = aIterator.next();
    		  appListener.onDocumentOpened(event);
        }
      }

    /**
     * fireDocumentClosedEvent
     * 
     * @param event
     */
    public void fireDocumentClosedEvent(ApplicationEvent event) {
    	Iterator<ApplicationListener> aIterator = getListeners().iterator();
    	ApplicationListener appListener = null;

          while (aIterator.hasNext()) {
    		  appListener = aIterator.next();
    		  appListener.onDocumentClosed(event);
        }
      }

    /**
     * getDocuments
     * 
     * @return
     */
    public Document[] getDocuments() {
    	Document[] docs = new Document[m_documents.size()];
    	docs = m_documents.toArray(docs);
        return docs;
    }

    public Vector<Document> getDocuments(Class<? extends Document> documentType) {
    	int count = 0;
    	for ( int i = 0; i < m_documents.size(); i++ ) {
    		// Only exact class matches count, not subclasses. The first pass only sizes the
    		// Vector.
    		if ( m_documents.get(i).getClass() == documentType ) {
    			++count;
    		}
    	}
    	Vector<Document> collection = new Vector<>(count);
    	for ( int i = 0; i < m_documents.size(); i++ ) {
    		if ( m_documents.get(i).getClass() == documentType ) {
    			collection.add(m_documents.get(i));
    		}
    	}
        return collection;
    }

	public int closeAllDocuments() {
  	int choice;
		// A copy is walked because closeDocument removes entries from m_documents. The loop stops
		// at the first cancel, and documents closed before it stay closed.
		ArrayList<Document> documentsCopy = new ArrayList<>();
		documentsCopy.addAll(m_documents);
		for(Document doc : documentsCopy) {
    	choice = closeDocument(doc);
	    	if ( choice ==  JOptionPane.CANCEL_OPTION ) {
	    		return JOptionPane.CANCEL_OPTION;
	    	}
		}

		return JOptionPane.OK_OPTION;
	}

}
