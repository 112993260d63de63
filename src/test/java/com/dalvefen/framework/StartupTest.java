package com.dalvefen.framework;

import static org.junit.jupiter.api.Assertions.*;

import com.dalvefen.framework.mdi.MDIMainFrame;
import com.dalvefen.framework.ui.MDIDesktopPane;

import java.awt.Component;
import java.awt.Container;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

public class StartupTest {

	@Test
	public void initInstanceBuildsTheMainFrame() throws Exception {
		TestApplication app = TestApplication.get();
		SwingUtilities.invokeAndWait(() -> {
			MDIMainFrame frame = app.frame();
			assertEquals("Test Application", frame.getTitle());
			assertTrue(isInside(frame.getMainMenuBar(), frame));
			assertNotNull(frame.getDockableBarManager().getDockableBar("Standard"));
			assertEquals("Ready", frame.getStatusBar().getStatusMessage());
			assertTrue(isInside(frame.getStatusBar(), frame));
			assertTrue(isInside(find(frame.getContentPane(), MDIDesktopPane.class), frame));
		});
	}

	static boolean isInside(Component c, Container root) {
		for (Component p = c; p != null; p = p.getParent()) {
			if (p == root) return true;
		}
		return false;
	}

	static <T> T find(Container root, Class<T> type) {
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) return type.cast(c);
			if (c instanceof Container) {
				T t = find((Container) c, type);
				if (t != null) return t;
			}
		}
		return null;
	}
}
