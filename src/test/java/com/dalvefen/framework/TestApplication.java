package com.dalvefen.framework;

import com.dalvefen.framework.mdi.MDIApplication;
import com.dalvefen.framework.mdi.MDIMainFrame;
import com.dalvefen.framework.ui.SplashScreen;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

/**
 * The application of the tests, started once per JVM the way a program starts it.
 */
public class TestApplication extends MDIApplication {

	private static TestApplication m_instance;

	@Override
	public String getName() {
		return "Test Application";
	}

	@Override
	public void lostOwnership(java.awt.datatransfer.Clipboard clipboard, java.awt.datatransfer.Transferable contents) {
	}

	/** Starts the application on the event thread and shows its frame. */
	public static synchronized TestApplication get() throws Exception {
		if (m_instance == null) {
			SwingUtilities.invokeAndWait(() -> {
				try {
					TestApplication app = new TestApplication();
					SplashScreen splash = new SplashScreen(new ImageIcon(new java.awt.image.BufferedImage(200, 100, java.awt.image.BufferedImage.TYPE_INT_RGB)));
					splash.processStarted("Starting", 0, 10, false);
					app.initInstance(splash);
					splash.processEnded(true);
					app.getFrame().setSize(1000, 800);
					app.getFrame().setVisible(true);
					m_instance = app;
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
		}
		return m_instance;
	}

	public MDIMainFrame frame() {
		return (MDIMainFrame) getMainFrame();
	}
}
