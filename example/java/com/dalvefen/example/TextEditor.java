/*
 * Builds a small MDI text viewer on the framework. main runs on the Swing event thread: it shows a
 * splash, registers TextTemplate, initializes the application, shows the frame and opens each
 * command-line path as a "text" document. TextTemplate ties that type name to TextDocument,
 * TextView and TextWindow, which the framework creates together for every document. The File and
 * Window menus come from addMenus, both at start and from each TextWindow's updateMainFrame.
 * StatusLinePlugin adds a Tools menu through the plug-in interfaces.
 */
package com.dalvefen.example;

import com.dalvefen.framework.ResourceManager;
import com.dalvefen.framework.mdi.Document;
import com.dalvefen.framework.mdi.MDIApplication;
import com.dalvefen.framework.mdi.MDIChildWindow;
import com.dalvefen.framework.mdi.MDIDocumentTemplate;
import com.dalvefen.framework.mdi.MDIMainFrame;
import com.dalvefen.framework.mdi.PanelView;
import com.dalvefen.framework.mdi.View;
import com.dalvefen.framework.ui.AWTExceptionHandler;
import com.dalvefen.framework.ui.AboutBox;
import com.dalvefen.framework.ui.Application;
import com.dalvefen.framework.ui.Menubar;
import com.dalvefen.framework.ui.ProgressStatus;
import com.dalvefen.framework.ui.ScigressSplashScreen;
import com.dalvefen.iplugin.IApplication;
import com.dalvefen.iplugin.IMenuItem;
import com.dalvefen.iplugin.IPlugin;
import com.dalvefen.plugin.PluginManager;
import com.scigress.CACheFileType;
import com.scigress.ImportLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionListener;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Example program: a small text viewer built on the framework. Start it with the
 * names of text files to open.
 */
public class TextEditor extends MDIApplication {

	/**
	 * The type name passed to createNewDocument and openDocument; it must equal
	 * TextTemplate.getName for the template to be found, and the tests show an unknown name
	 * throws.
	 */
	static final String TEXT_TYPE = "text";

	public static void main(final String[] args) {
		// Installed before any window exists, so exceptions thrown later on the event thread are
		// reported by the handler.
		AWTExceptionHandler.setup();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				ScigressSplashScreen splash = new ScigressSplashScreen("Text Editor", "a user", "an example company",
						"", "1.0", "1", System.getProperty("user.dir"));
				splash.processStarted("Starting...", 0, 2, false);
				TextEditor app = new TextEditor();
				// The template must be registered before initInstance and before any openDocument,
				// which looks it up by TEXT_TYPE.
				app.addDocumentTemplate(new TextTemplate());
				try {
					app.initInstance(splash);
					splash.processInProgress("Opening files...");
					// A window is only selected while the frame is showing
					app.getFrame().setSize(900, 700);
					app.getFrame().setVisible(true);
					for (String path : args) {
						// true shows the new window; the tests show false leaves it hidden. The
						// catch is outside the loop, so a file that fails to open skips every path
						// after it.
						app.openDocument(path, TEXT_TYPE, true);
					}
				} catch (Exception e) {
					// Failures in start-up or opening are reported rather than ending the
					// event-thread task, so the splash below is still closed.
					new AWTExceptionHandler().handle(e);
				}
				splash.processEnded(true);
			}
		});
	}

	@Override
	public String getName() {
		return "Text Editor";
	}

	@Override
	public void lostOwnership(Clipboard clipboard, Transferable contents) {
	}

	@Override
	protected void initMainMenuBar(ProgressStatus pm) {
		pm.processInProgress("Building menus...");
		// The File and Window menus are built first, so the plug-ins' menus added next come after
		// them.
		addMenus((MDIMainFrame) getMainFrame());
		PluginManager.getInstance().addMenuExtensions(this);
	}

	/** The File and Window menus, built at start and again whenever a window is activated. */
	static void addMenus(MDIMainFrame frame) {
		// Taken from the application singleton; the cast holds only while the running application
		// is a TextEditor.
		final TextEditor app = (TextEditor) Application.getInstance();
		Menubar menuBar = (Menubar) frame.getMainMenuBar();
		JMenu file = menuBar.createMenu("File", "File");
		// Wrapped in run so that an exception from the framework goes to the error handler instead
		// of escaping the listener.
		addItem(file, "New", e -> run(() -> app.createNewDocument(TEXT_TYPE, true)));
		addItem(file, "Open...", e -> {
			JFileChooser chooser = new JFileChooser(System.getProperty("user.dir"));
			if (chooser.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION) {
				// Opens the file only on approval; cancelling the chooser does nothing.
				run(() -> app.openDocument(chooser.getSelectedFile().getPath(), TEXT_TYPE, true));
			}
		});
		addItem(file, "Close", e -> {
			// Close does nothing when no document is active.
			if (app.getActiveDocument() != null) {
				app.closeDocument(app.getActiveDocument());
			}
		});
		file.addSeparator();
		addItem(file, "About...", e -> new AboutBox(frame, "About " + app.getName(), app.getName(), "a user",
				"an example company", "Demo mode", "1.0", null, "none").setVisible(true));
		addItem(file, "Exit", e -> app.exitInstance());
		menuBar.add(file);
		menuBar.add(menuBar.createMenu("Window", ResourceManager.getResource("MENU_WINDOW")));
	}

	private static void addItem(JMenu menu, String caption, ActionListener listener) {
		JMenuItem item = new JMenuItem(caption);
		item.addActionListener(listener);
		menu.add(item);
	}

	/**
	 * A Runnable whose body may throw checked exceptions, so lambdas can call framework methods
	 * declared to throw Exception.
	 */
	private interface Command {
		void run() throws Exception;
	}

	private static void run(Command action) {
		try {
			action.run();
		} catch (Exception e) {
			new AWTExceptionHandler().handle(e);
		}
	}

	/** A text file: open reads it into its view, a new one is empty. */
	public static class TextDocument extends Document {

		@Override
		public boolean createNew() {
			// Nothing is loaded, so a new document starts with an empty text area.
			return true;
		}

		@Override
		public boolean open(Component progressParent, String filepath, CACheFileType type, ImportLog log) throws Exception {
			super.open(progressParent, filepath, type, log);
			// Reads the whole file into memory as UTF-8; a read error propagates out of open to
			// the caller of openDocument.
			String text = new String(Files.readAllBytes(new File(filepath).toPath()), StandardCharsets.UTF_8);
			((TextView) getView(0)).m_Text.setText(text);
			// The name becomes the file's last path element, for example /tmp/notes.txt gives
			// "notes.txt", and the window title is set to match.
			setName(getFilePath().getName());
			getView(0).getWindow().setTitle(getName());
			return true;
		}
	}

	/** A text area in the view's panel. */
	public static class TextView extends PanelView {
		/**
		 * Package-private so that TextDocument.open can fill it directly.
		 */
		final JTextArea m_Text = new JTextArea();

		public TextView(Document document) {
			super(document);
		}

		@Override
		public void initialize() {
			// The base initialize runs before getPanel is laid out here.
			super.initialize();
			JPanel panel = getPanel();
			panel.setLayout(new BorderLayout());
			panel.add(new JScrollPane(m_Text), BorderLayout.CENTER);
		}
	}

	/** Rebuilds the menus when it is activated. */
	public static class TextWindow extends MDIChildWindow {
		public TextWindow(View view, MDIMainFrame parent) {
			super(view, parent);
		}

		@Override
		public void updateMainFrame(MDIMainFrame parentFrame, boolean activated) {
			// Rebuilds the menus on every call, whether the window is being activated or
			// deactivated.
			addMenus(parentFrame);
		}
	}

	/**
	 * Factory for the "text" type: the framework gets the document, view and window classes and
	 * instances from these methods.
	 */
	public static class TextTemplate extends MDIDocumentTemplate {
		public String getName() { return TEXT_TYPE; }
		public String getDocumentName() { return "Text"; }
		public Class<? extends Document> getDocumentClass() { return TextDocument.class; }
		public Class<? extends View> getViewClass() { return TextView.class; }
		public Document createDocument() { return new TextDocument(); }
		public View createView(Document document) { return new TextView(document); }
		public MDIChildWindow createWindow(View view, MDIMainFrame parent) { return new TextWindow(view, parent); }
	}

	/** The plug-in: a Tools menu whose item writes a line to the status bar. */
	public static class StatusLinePlugin implements IPlugin {
		public String getName() { return "Status Line"; }
		public String getVersion() { return "1.0"; }
		public String getDescription() { return "Adds Tools > Say Hello, which writes a line to the status bar."; }
		public JPanel getAboutPanel() { return null; }

		public void addMenus(IApplication application) {
			// An index of -1 lies outside the bar and the menu, so the Tools menu is appended
			// after Window and the item is appended to it.
			IMenuItem item = application.getMenubar().getMenus().addMenu("Tools", "Plug-in tools", -1)
					.getMenuItems().addItem("Say Hello", "Writes a line to the status bar", -1, IMenuItem.Type.NORMAL);
			// Each click replaces the status bar text with the greeting.
			item.addActionListener(e -> Application.getInstance().setStatusMessage("Hello from the plug-in"));
		}
	}
}
