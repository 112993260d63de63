/*
 * Tests the two splash screens and the status pane's progress bar. The splash screens take
 * progress steps from the test thread and from the event thread; an empty or asserting Gui.edt
 * call is used as a barrier so that queued steps have landed before values are read. A step with
 * only a message advances a splash by one, while on StatusProcessBar it leaves the value alone.
 * The status pane test also watches for a StatusPane background thread by scanning every thread's
 * stack.
 */
package com.dalvefen.framework;

import static org.junit.jupiter.api.Assertions.*;

import com.dalvefen.framework.ui.JMFPanel;
import com.dalvefen.framework.ui.ScigressSplashScreen;
import com.dalvefen.framework.ui.SplashScreen;
import com.dalvefen.framework.ui.StatusPane;
import com.dalvefen.framework.ui.StatusProcessBar;

import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

import org.junit.jupiter.api.Test;

/** Jobs 14 and 15: splash screens and the status pane's progress bar. */
public class ProgressTest {

	/**
	 * Collects the text of every label in the container, depth first, for containment checks.
	 */
	private static List<String> texts(Container container) {
		List<String> texts = new ArrayList<>();
		for (JLabel label : Gui.all(container, JLabel.class)) texts.add(label.getText());
		return texts;
	}

	@Test
	public void splashScreenShowsItsImageProgressAndMessage() throws Exception {
		// The splash takes the image's size, so the window is 300 wide.
		SplashScreen splash = new SplashScreen(new ImageIcon(new BufferedImage(300, 150, BufferedImage.TYPE_INT_RGB)));
		Gui.edt(() -> splash.processStarted("Loading", 0, 10, false));
		Window window = (Window) splash.getUIComponent();
		// These steps run off the event thread and are read only after the Gui.edt barrier: 4,
		// then plus one gives 5, then 9 with the message.
		splash.processInProgress(4);
		splash.processInProgress();
		splash.processInProgress("Almost", 9);
		Gui.edt(() -> {
			assertTrue(window.isShowing());
			assertEquals(300, window.getWidth());
			assertEquals(9, Gui.all(window, JProgressBar.class).get(0).getValue());
			assertTrue(texts(window).contains("Almost"));
			// steps taken on the event thread count the values still queued
			splash.processInProgress(2);
			splash.processInProgress();
			splash.processInProgress("Last");
		});
		Gui.edt(() -> {
			// Trace: 2, then plus one gives 3, and the message-only step gives 4.
			assertEquals(4, Gui.all(window, JProgressBar.class).get(0).getValue());
			assertTrue(texts(window).contains("Last"));
		});
		splash.processEnded(true);
		assertFalse(window.isVisible());
	}

	@Test
	public void bitmapSplashShowsLicenceLinesAndProgress() throws Exception {
		ScigressSplashScreen splash = new ScigressSplashScreen("Test", "Ann", "Acme", "2030-01-01", "2.0", "7", ".");
		// processStarted is called on the event thread and must return true.
		assertTrue(Gui.call(() -> splash.processStarted("Starting", 0, 10, false)));
		Window window = (Window) splash.getUIComponent();
		splash.processInProgress(3);
		// The empty call waits until step 3 is applied, so "Menus" then advances it to 4.
		Gui.edt(() -> { });
		splash.processInProgress("Menus");
		Gui.edt(() -> {
			assertTrue(window.isShowing());
			assertEquals(480, window.getWidth());
			assertEquals(4, Gui.all(window, JProgressBar.class).get(0).getValue());
			List<String> texts = texts(window);
			assertTrue(texts.contains("Menus"), texts.toString());
			// Licence and version lines built from the constructor arguments.
			assertTrue(texts.contains("Licensed to Ann of Acme. Expries: 2030-01-01"), texts.toString());
			assertTrue(texts.contains("Test: Version 2.0 build 7"), texts.toString());
			// The arguments are company, person, then date, which give "Bob of Beta Ltd".
			splash.setLicenseDetails("Beta Ltd", "Bob", "2031-01-01");
			assertTrue(texts(window).contains("Licensed to Bob of Beta Ltd. expires 2031-01-01\n\n"), texts(window).toString());
			splash.processInProgress("Lists");
			splash.processInProgress("Views");
		});
		// Menus gave 4, and Lists and Views raise it to 6.
		Gui.edt(() -> assertEquals(6, Gui.all(window, JProgressBar.class).get(0).getValue()));
		splash.processEnded(true);
		assertFalse(window.isVisible());
		// the movie splash falls back to the bitmap when the movie can't be opened
		assertThrows(Exception.class, () -> new JMFPanel("no-such-movie.mov"));
	}

	/**
	 * True when any live thread has a frame of a method named construct in a class whose name
	 * contains StatusPane.
	 */
	private static boolean progressThreadRunning() {
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : stack) {
				if (frame.getMethodName().equals("construct") && frame.getClassName().contains("StatusPane")) return true;
			}
		}
		return false;
	}

	@Test
	public void statusPaneShowsProgressUntilStopped() throws Exception {
		TestApplication app = TestApplication.get();
		StatusPane pane = app.frame().getStatusBar().getStatusPane();
		Gui.edt(() -> {
			app.setStatusMessage("Idle");
			// Showing the bar must give it a real width.
			pane.showProgressBar(true);
			StatusProcessBar bar = pane.getProgressBar();
			assertTrue(bar.getWidth() > 0);
			// Range 0 to 4; the bar is expected to be determinate.
			bar.processStarted("Copying", 0, 4, true);
			assertEquals("Copying", bar.getProgressLabel().getText());
			assertFalse(bar.getProgressBar().isIndeterminate());
			bar.processInProgress("Step", 3);
			assertEquals(3, bar.getProgressBar().getValue());
			bar.processInProgress(1);
			bar.processInProgress("Last");
			// Unlike the splash screens, a message-only step leaves the value at 1.
			assertEquals(1, bar.getProgressBar().getValue());
			assertEquals("Last", bar.getProgressLabel().getText());
			assertTrue(bar.isShowing());
			// The bar shows a stop button while it runs.
			assertTrue(Gui.all(bar, JButton.class).get(0).isShowing());
		});
		// Gives the background thread time to start before the stack scan.
		Thread.sleep(300);
		assertTrue(progressThreadRunning());
		Gui.edt(() -> {
			// Stopping hides the bar and brings back the label with the message from before,
			// "Idle".
			Gui.all(pane.getProgressBar(), JButton.class).get(0).doClick();
			assertFalse(pane.getProgressBar().isShowing());
			JLabel label = Gui.all(pane, JLabel.class).get(0);
			assertTrue(label.isShowing());
			assertEquals("Idle", label.getText());
		});
		// Gives the thread time to finish, so the scan finds no such frame.
		Thread.sleep(300);
		assertFalse(progressThreadRunning());
	}
}
