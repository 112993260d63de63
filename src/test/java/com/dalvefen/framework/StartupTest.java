/*
 * Checks that starting TestApplication builds the main frame with its menu bar, "Standard"
 * toolbar, status bar and one desktop pane. It also checks that an Application on the default
 * frame reports a failed initInstance. Closing the main window must end the JVM, so that check
 * runs main in a child Java process and reads back the markers main prints.
 */
package com.dalvefen.framework;

import static org.junit.jupiter.api.Assertions.*;

import com.dalvefen.framework.mdi.MDIMainFrame;
import com.dalvefen.framework.ui.Application;
import com.dalvefen.framework.ui.ApplicationEvent;
import com.dalvefen.framework.ui.ApplicationListenerAdapter;
import com.dalvefen.framework.ui.MDIDesktopPane;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.Transferable;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/** Job 1: starting the application, and leaving it through the main window's close box. */
public class StartupTest {

	@Test
	public void initInstanceBuildsTheMainFrame() throws Exception {
		TestApplication app = TestApplication.get();
		Gui.edt(() -> {
			MDIMainFrame frame = app.frame();
			assertEquals("Test Application", frame.getTitle());
			assertTrue(Gui.isInside(frame.getMainMenuBar(), frame));
			assertTrue(Gui.isInside(frame.getToolbar("Standard"), frame));
			// The status text is captured inside get() right after initInstance, before the test
			// can change it.
			assertEquals("Ready", app.m_statusAtStart);
			assertTrue(Gui.isInside(frame.getStatusBar(), frame));
			assertEquals(1, Gui.all(frame.getContentPane(), MDIDesktopPane.class).size());
		});
	}

	@Test
	public void anApplicationWithTheDefaultFrameReportsItsFailedStart() throws Exception {
		TestApplication.get();
		Application plain = new Application() {
			public String getName() { return "Plain"; }
			public void lostOwnership(Clipboard clipboard, Transferable contents) { }
		};
		// the default frame does not initialize: no ClassCastException, and no success
		assertFalse(Gui.call(() -> plain.initInstance(null)));
		// initInstance fails, yet a frame object has still been created.
		assertNotNull(plain.getFrame());
	}

	/** Run in a child JVM: starts the application and closes its main window. */
	public static void main(String[] args) throws Exception {
		TestApplication app = TestApplication.get();
		app.addListener(new ApplicationListenerAdapter() {
			@Override
			public void onClosing(ApplicationEvent event) {
				System.out.println("onClosing");
			}
		});
		// The hook runs while the JVM exits, so its line shows whether the frame had been disposed
		// by then.
		Runtime.getRuntime().addShutdownHook(new Thread(() ->
				System.out.println("displayable=" + app.getFrame().isDisplayable())));
		Gui.edt(() -> app.getFrame().dispatchEvent(new WindowEvent(app.getFrame(), WindowEvent.WINDOW_CLOSING)));
		// If closing the window did not exit within ten seconds, "still running" is printed, and
		// the parent test fails on it.
		Thread.sleep(10000);
		System.out.println("still running");
	}

	@Test
	public void closingTheMainWindowExitsTheProgram() throws Exception {
		File out = File.createTempFile("exit", ".txt");
		// Uses the same Java home and class path, with this class as the main class; stderr is
		// merged into the file so a failure shows up in the assertion message.
		Process child = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"), StartupTest.class.getName())
				.redirectErrorStream(true).redirectOutput(out).start();
		// waitFor gives false if the child is still alive after 60 seconds.
		assertTrue(child.waitFor(60, TimeUnit.SECONDS));
		String output = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
		assertEquals(0, child.exitValue(), output);
		assertTrue(output.contains("onClosing"), output);
		assertTrue(output.contains("displayable=false"), output);
		assertFalse(output.contains("still running"), output);
		out.delete();
	}
}
