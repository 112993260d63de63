package com.dalvefen.framework;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/**
 * Runs test code on the event thread and finds and answers dialogs.
 */
final class Gui {

	interface Block {
		void run() throws Exception;
	}

	/** Runs the block on the event thread and rethrows what it threw. */
	static void edt(Block block) throws Exception {
		call(() -> {
			block.run();
			return null;
		});
	}

	/** Calls on the event thread, directly when already there, and rethrows what it threw. */
	static <T> T call(Callable<T> callable) throws Exception {
		if (SwingUtilities.isEventDispatchThread()) return callable.call();
		Object[] result = new Object[2];
		SwingUtilities.invokeAndWait(() -> {
			try {
				result[0] = callable.call();
			} catch (Throwable t) {
				result[1] = t;
			}
		});
		if (result[1] instanceof Exception) throw (Exception) result[1];
		if (result[1] instanceof Error) throw (Error) result[1];
		@SuppressWarnings("unchecked")
		T value = (T) result[0];
		return value;
	}

	/** Runs the block later on the event thread, for calls that open a modal dialog. */
	static void later(Block block) {
		SwingUtilities.invokeLater(() -> {
			try {
				block.run();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	/** Waits for a showing dialog with the given title. */
	static Dialog dialog(String title) throws Exception {
		for (int i = 0; i < 100; i++) {
			Dialog found = call(() -> {
				for (Window window : Window.getWindows()) {
					if (window instanceof Dialog && window.isShowing() && title.equals(((Dialog) window).getTitle()))
						return (Dialog) window;
				}
				return null;
			});
			if (found != null) return found;
			Thread.sleep(50);
		}
		throw new AssertionError("No dialog titled " + title);
	}

	/** Presses the button with the given text inside the container; a dialog it opens may stay open. */
	static void press(Container container, String text) throws Exception {
		AbstractButton pressed = call(() -> {
			for (AbstractButton button : all(container, AbstractButton.class)) {
				if (text.equals(button.getText().trim())) return button;
			}
			throw new AssertionError("No button " + text);
		});
		later(() -> pressed.doClick());
		edt(() -> { });
	}

	/** Every component of the type inside the container, depth first. */
	static <T> List<T> all(Container container, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component c : container.getComponents()) {
			if (type.isInstance(c)) found.add(type.cast(c));
			if (c instanceof Container) found.addAll(all((Container) c, type));
		}
		return found;
	}

	static boolean isInside(Component component, Container root) {
		for (Component c = component; c != null; c = c.getParent()) {
			if (c == root) return true;
		}
		return false;
	}
}
