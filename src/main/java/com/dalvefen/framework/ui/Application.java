package com.dalvefen.framework.ui;

import com.dalvefen.framework.mdi.Document;
import com.dalvefen.framework.mdi.DocumentTemplate;
import com.dalvefen.framework.mdi.View;
import com.dalvefen.iplugin.IApplication;
import com.dalvefen.iplugin.IMenubar;

import java.awt.HeadlessException;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JMenuBar;

/**
 * Base for the single application object. It also acts as ClipboardOwner for copied exception
 * traces.
 */
public abstract class Application implements IApplication, ClipboardOwner {
	/** The application must be an instance available to all platform code */
	protected static Application m_application = null;
	/** The frame that contains this Application */
	protected ApplicationFrame m_mainFrame = null;
	/** This is the list of document templates defining the sets of documents in this application */
	protected ArrayList<DocumentTemplate> m_documentTemplate = new ArrayList<DocumentTemplate>();
	/** This is the vector of event listeners */
	protected Vector<ApplicationListener> m_Eventlisteners = new Vector<ApplicationListener>();
	/** False when the main frame's initialize reported a failure */
	private boolean m_frameInitialized = true;

	
	
	/**
	 * Builds an Application instance, but only one is allowed 
     * per JVM by the application variable
	 */
	public Application() {
		// A second construction does not throw. The first instance stays registered, and
		// getInstance never returns the new one.
		if (m_application != null) {
			System.err.println("Attempting to re-instantiante Application");
			return;
		}
		m_application = this;
	}

	/**
	 * Returns the one and only instance of the application
	 * 
	 * @return the application instance
	 */
	public static Application getInstance() {
		// Null until some subclass has been constructed.
		return m_application;
	}

	/**
	 * Add a listener to the list of listeners which should be notified
	 */
	public void addListener(ApplicationListener listener) {
		// Duplicates are kept, so a listener added twice is notified twice. Remove drops one
		// occurrence.
		m_Eventlisteners.add(listener);
	}
	/**
	 * Remove a listener from the list of listeners
	 */
	public void removeListener(ApplicationListener listener) {
		m_Eventlisteners.remove(listener);
	}
	/**
	 * Get the list of listeners
	 * @return listener list
	 */
	public Vector<ApplicationListener> getListeners() {
		// Returns the live vector, not a copy.
		return m_Eventlisteners;
	}
	
	/**
	 * Fire an event to all listeners
	 * @param event event to fire
	 */
	public void fireEvent(ApplicationEvent event) {
		// Listeners must not add or remove listeners from inside a callback. The vector's iterator
		// fails on concurrent modification.
		Iterator<ApplicationListener> iterator = getListeners().iterator();
		
		ApplicationListener listener = null;
		while (iterator.hasNext()) {
			listener = iterator.next();
			listener.onEventFired(event);
		}
	}
	
	/**
	 * Fire an close event to all listeners
	 */
	public void fireClosingEvent() {
		Iterator<ApplicationListener> iterator = getListeners().iterator();
		
		ApplicationListener listener = null;
		// One shared event with no source, document type or old name goes to every listener.
		ApplicationEvent event = new ApplicationEvent();
		while (iterator.hasNext()) {
			listener = iterator.next();
			listener.onClosing(event);
		}
	}

	/*---------------------------------------------------------------------------------
	Window management (viewports)
	---------------------------------------------------------------------------------*/

	/** Returns main menu bar.
	 * @return the main menubar
	 */
	public IMenubar getMenubar() {
		return (IMenubar) m_mainFrame.getMainMenuBar();
	}

	/** 
	 * Returns main frame.
	 * @return the main frame
	 */
	public JFrame getFrame() {
		// The frame from createMainFrame must be a JFrame subclass for this cast and the ones in
		// initMainFrame and exitInstance.
		return (JFrame) getMainFrame();
	}

	/*---------------------------------------------------------------------------------
	Document management (views/docs)
	---------------------------------------------------------------------------------*/

	/**
	 * Add a document template to the application to handle documents and their views
	 * @param documentTemplate Template for document and its view
	 */
	public void addDocumentTemplate(DocumentTemplate documentTemplate) {
		// The first template registered under a name wins. Later ones with the same name are
		// dropped silently.
		if (findDocumentTemplate(documentTemplate.getName()) == null) {
			m_documentTemplate.add(documentTemplate);
		}
	}

	/**
	 * Find and return the document template associated with the name
	 * @param name Name of the template  
	 * @return the template, else null if not found.
	 */
	protected DocumentTemplate findDocumentTemplate(String name) {
		for (int i = 0; i < m_documentTemplate.size(); i++) {
			DocumentTemplate template = m_documentTemplate.get(i);
			// The match is exact and case-sensitive.
			if (template.getName().compareTo(name) == 0) {
				return template;
			}
		}
		return null;
	}

	/**
	 * Find and return the document template associated with the document and view classes
	 * @param documentClass Document class of document template to find
	 * @param viewClass View class of document template to find
	 * @return the template, else null if not found.
	 */
	protected DocumentTemplate findDocumentTemplate(
			Class<? extends Document> documentClass,
			Class<? extends View> viewClass) {
		// The first template in registration order whose classes match is returned.
		for (int i = 0; i < m_documentTemplate.size(); i++) {
			DocumentTemplate template = m_documentTemplate.get(i);
			if ((template.getDocumentClass().getName() == documentClass
					.getName())
					&& (template.getViewClass().getName() == viewClass
							.getName())) {
				return template;
			}
		}
		return null;
	}

	/**
	 * Find and return the document template associated with the document class
	 * @param documentClass Document class of document template to find
	 * @return the template, else null if not found.
	 */
	protected DocumentTemplate findDocumentTemplate(Class<? extends Document> documentClass) {
		for (int i = 0; i < m_documentTemplate.size(); i++) {
			DocumentTemplate template = m_documentTemplate.get(i);
			if (template.getDocumentClass().getName() == documentClass.getName()) {
				return template;
			}
		}
		return null;
	}

	/**
	 * Factory method to create the main frame.
	 * 
	 * @return the apllication frame, must not be null.
	 */
	protected ApplicationFrame createMainFrame() {
		return new MainFrame();
	}

	/**
	 * Returns the main application frame. Which will have been constructed by
	 * the <code>createMainFrame()</code> method.
	 * 
	 * @return the frame.
	 */
	public ApplicationFrame getMainFrame() {
		return m_mainFrame;
	}

	/**
	 * Construct main frame for the application.
	 * 
	 * @param pm progress manager for the frame (to report status).
	 */
	protected void initMainFrame(ProgressStatus pm) {
		// Creates the main application frame.
		m_mainFrame = createMainFrame();
		// initInstance reports a failed initialize.
		m_frameInitialized = m_mainFrame.initialize(pm);
		m_mainFrame.setTitle(getName());
		((JFrame) m_mainFrame).addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Closing the main window ends the JVM through exitInstance.
				exitInstance();
			}
		});
	}

	/**
	 * Initialize the menubar for the main frame. Derived classes are supposed
	 * to override this method if they have default menubar they want to install.
	 * 
	 * @param pm progress monitor for the frame (to report status).
	 */
	protected void initMainMenuBar(ProgressStatus pm) {
		// No default menubar for this class.
	}

	/**
	 * Initialize the system toolbar for the main frame. Derived classes are
	 * supposed to override this method if they have a default toolbar they want
	 * to install.
	 * 
	 * @param pm
	 *            progress monitor for the frame (to report status).
	 */
	protected void initMainToolBar(ProgressStatus pm) {
		// No default toolbar for this class.
	}

	/**
	 * Set the text in the status bar
	 * 
	 * @param message The text message to show in the status bar.
	 */
	public void setStatusMessage(String message) {
		// Show it in the status bar.
		m_mainFrame.setStatusMessage(message);
	}

	/**
	 * The application initialisation method.
	 * 
	 * @param pm
	 *            a progress manager that can display the startup progress. Must
	 *            be non-null;
	 * 
	 * @return true if initialization was successful.
	 * @throws Exception
	 *             the exception (if any) thrown by derived class.
	 * 
	 * @see #initMainFrame(ProgressStatus)
	 * @see #initMainMenuBar(ProgressStatus)
	 * @see #initMainToolBar(ProgressStatus)
	 */
	public boolean initInstance(ProgressStatus pm) throws Exception {
		// Initialize main application components
		initMainFrame(pm);
		if (!m_frameInitialized) {
			return false;
		}
		// The menu bar and toolbar hooks run after the frame exists, so overrides may use
		// m_mainFrame.
		initMainMenuBar(pm);
		initMainToolBar(pm);

		// Creates the window manager and its desktop.
		m_mainFrame.getWindowManager();
		// "Ready" is shown only after all init hooks have returned without throwing.
		m_mainFrame.setStatusMessage("Ready");
		return true;
	}

	/**
	 * Application exit method. Notifies all listeners that the application is
	 * closing, disposes the main frame and exits the JVM.
	 */
	public void exitInstance() {
		// Notify all the listeners 
		fireClosingEvent();
		
		((JFrame) m_mainFrame).setVisible(false);
		((JFrame) m_mainFrame).dispose();
		
		// Listeners have already been notified and the frame disposed. Nothing after a call to
		// exitInstance runs.
		System.exit(0);
	}

	/**
	 * Implementation of a dummy main frame for this class.
	 */
	public static class MainFrame extends JFrame implements ApplicationFrame {
		/**
		 * Every getter returns null and every setter does nothing, the frame's own title and
		 * visibility included. It is a JFrame, as the casts in this class need.
		 */
		public MainFrame() throws HeadlessException {
		}

		public boolean initialize(ProgressStatus pm) {
			return false;
		}

		public JMenuBar getMainMenuBar() {
			return null;
		}

		public JMenuBar getMainToolBar() {
			return null;
		}

		public JMenuBar getToolbar(String toolbar) {
			return null;
		}

		public void addToolbar(JMenuBar toolbar) {
		}

		public void removeToolbar(String toolbar) {
		}

		public void removeToolbar(JMenuBar toolbar) {
		}

		public JStatusBar getStatusBar() {
			return null;
		}

		public WindowManager getWindowManager() {
			return null;
		}

		public void setStatusMessage(String message) {
		}

		public void updateFrame() {
		}

		public MouseListener getMouseOverActionHandler() {
			return null;
		}

		public void setTitle(String title) {
		}

		public String getTitle() {
			return null;
		}

		public void show(boolean show) {
		}

		public boolean close() {
			return false;
		}

		public void repaint() {
		}
	}
}
