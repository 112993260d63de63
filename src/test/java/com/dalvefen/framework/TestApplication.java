/*
 * Builds one shared MDI application for all tests in the JVM. get() registers three templates on
 * the event thread, runs initInstance behind a splash screen and records the status message; it
 * then shows a 1000 by 800 frame, and later calls return the same instance. clean() closes every
 * document so each test starts without windows. Template derives both the view and the window
 * class from the view class it was given, so "grid" documents get GridWindow and all others get
 * TestWindow.
 */
package com.dalvefen.framework;

import com.dalvefen.framework.mdi.Document;
import com.dalvefen.framework.mdi.GriddedPanelView;
import com.dalvefen.framework.mdi.MDIApplication;
import com.dalvefen.framework.mdi.MDIChildWindow;
import com.dalvefen.framework.mdi.MDIDocumentTemplate;
import com.dalvefen.framework.mdi.MDIMainFrame;
import com.dalvefen.framework.mdi.PanelView;
import com.dalvefen.framework.mdi.View;
import com.dalvefen.framework.ui.MDIWindowManager;
import com.dalvefen.framework.ui.SplashScreen;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.Transferable;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JMenu;

/**
 * The program of the tests, started once per JVM the way a program starts it, with
 * three templates: "doc" (PanelView), "grid" (GriddedPanelView, another window
 * class) and "multi" (a multi-document view on Doc).
 */
public class TestApplication extends MDIApplication {

	/**
	 * Assigned only at the end of the start task, after the frame is shown, so a start that throws
	 * leaves it null and the next get() tries again.
	 */
	private static TestApplication m_instance;

	/** The status message right after initInstance. */
	String m_statusAtStart;

	public static class Doc extends Document {
	}

	public static class MultiView extends View {
		public MultiView(Document document) {
			super(document);
		}

		@Override
		public boolean isMultiDocumentView() {
			return true;
		}
	}

	public static class TestWindow extends MDIChildWindow {
		public TestWindow(View view, MDIMainFrame parent) {
			super(view, parent);
		}

		@Override
		public void updateMainFrame(MDIMainFrame frame, boolean activated) {
			// Each call adds a File menu, plus a Window menu whose text comes from the MENU_WINDOW
			// resource, which the window tests expect to read "Window".
			frame.getMainMenuBar().add(new JMenu("File"));
			frame.getMainMenuBar().add(new JMenu(ResourceManager.getResource("MENU_WINDOW")));
		}
	}

	public static class GridWindow extends TestWindow {
		public GridWindow(View view, MDIMainFrame parent) {
			super(view, parent);
		}
	}

	static class Template extends MDIDocumentTemplate {
		private final String m_name;
		private final Class<? extends View> m_viewClass;

		Template(String name, Class<? extends View> viewClass) {
			m_name = name;
			m_viewClass = viewClass;
		}

		public String getName() { return m_name; }
		public String getDocumentName() { return "Doc"; }
		public Class<? extends Document> getDocumentClass() { return Doc.class; }
		public Class<? extends View> getViewClass() { return m_viewClass; }
		public Document createDocument() { return new Doc(); }

		/**
		 * Compares the class by identity, so any view class other than GriddedPanelView and
		 * MultiView yields a plain PanelView.
		 */
		public View createView(Document document) {
			if (m_viewClass == GriddedPanelView.class) return new GriddedPanelView(document);
			if (m_viewClass == MultiView.class) return new MultiView(document);
			return new PanelView(document);
		}

		public MDIChildWindow createWindow(View view, MDIMainFrame parent) {
			return m_viewClass == GriddedPanelView.class ? new GridWindow(view, parent) : new TestWindow(view, parent);
		}
	}

	@Override
	public String getName() {
		return "Test Application";
	}

	@Override
	public void lostOwnership(Clipboard clipboard, Transferable contents) {
	}

	/** Starts the application on the event thread and shows its frame. */
	public static synchronized TestApplication get() throws Exception {
		if (m_instance == null) {
			Gui.edt(() -> {
				TestApplication app = new TestApplication();
				app.addDocumentTemplate(new Template("doc", PanelView.class));
				app.addDocumentTemplate(new Template("grid", GriddedPanelView.class));
				app.addDocumentTemplate(new Template("multi", MultiView.class));
				SplashScreen splash = new SplashScreen(new ImageIcon(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB)));
				// The splash announces a process running from 0 to 10 while initInstance works,
				// and processEnded(true) closes it only after the status has been read.
				splash.processStarted("Starting", 0, 10, false);
				app.initInstance(splash);
				app.m_statusAtStart = app.frame().getStatusBar().getStatusMessage();
				splash.processEnded(true);
				app.getFrame().setSize(1000, 800);
				app.getFrame().setVisible(true);
				m_instance = app;
			});
		}
		return m_instance;
	}

	/** Starts the application, if need be, and closes every document. */
	public static TestApplication clean() throws Exception {
		TestApplication app = get();
		// Runs on the event thread, so a test starting from clean() sees no windows left over from
		// earlier tests.
		Gui.edt(() -> app.closeAllDocuments());
		return app;
	}

	public MDIMainFrame frame() {
		// The cast holds only while initInstance builds an MDIMainFrame; otherwise frame() and
		// windows() throw ClassCastException.
		return (MDIMainFrame) getMainFrame();
	}

	public MDIWindowManager windows() {
		return (MDIWindowManager) frame().getWindowManager();
	}

	public static MDIChildWindow window(Document document) {
		// Takes the window of the document's first view, so the document needs at least one view.
		return (MDIChildWindow) document.getView(0).getWindow();
	}
}
