/*
 * Tests the message dialogs, the uncaught-exception handler and StickyDialog. Each dialog is
 * opened through Gui.later, found by its title with Gui.dialog, checked through its components and
 * then answered with Gui.press. The checks after a press confirm that the dialog has closed and
 * what it reported.
 */
package com.dalvefen.framework;

import static org.junit.jupiter.api.Assertions.*;

import com.dalvefen.framework.ui.AWTExceptionHandler;
import com.dalvefen.framework.ui.MessageDialog;
import com.dalvefen.framework.ui.StickyDialog;

import java.awt.Dialog;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

/** Jobs 16, 17 and 18: message dialogs, the AWT exception handler and the sticky dialog. */
public class DialogTest {

	@Test
	public void messageDialogsShowTheirMessageUntilAnswered() throws Exception {
		TestApplication.get();
		// The dialog is opened on the event thread and then found by its title.
		Gui.later(() -> MessageDialog.showErrorDialog("Failed", "Disk full"));
		Dialog plain = Gui.dialog("Failed");
		JOptionPane pane = Gui.call(() -> Gui.all(plain, JOptionPane.class).get(0));
		assertEquals("Disk full", pane.getMessage());
		assertEquals(JOptionPane.ERROR_MESSAGE, pane.getMessageType());
		Gui.press(plain, "OK");
		// Pressing OK hides the dialog.
		assertFalse(Gui.call(() -> plain.isVisible()));

		Gui.later(() -> MessageDialog.showMessageBox(null, "Log", "line 1\nline 2", true, false));
		Dialog scrollable = Gui.dialog("Log");
		// The message appears unchanged in a text area, newline included.
		assertEquals("line 1\nline 2", Gui.call(() -> Gui.all(scrollable, JTextArea.class).get(0).getText()));
		Gui.press(scrollable, "OK");
		assertFalse(Gui.call(() -> scrollable.isVisible()));
	}

	@Test
	public void uncaughtExceptionsAreShownAndTheirTraceCopied() throws Exception {
		TestApplication.get();
		// The handler is installed before the exception is thrown from a later event-thread task,
		// so it catches it.
		AWTExceptionHandler.setup();
		Gui.later(() -> {
			throw new IllegalStateException("boom");
		});
		Dialog dialog = Gui.dialog("Unexpected Error");
		String message = Gui.call(() -> (String) Gui.all(dialog, JOptionPane.class).get(0).getMessage());
		assertTrue(message.contains("IllegalStateException: boom"), message);
		Gui.press(dialog, "Copy to Clipboard");
		String copied = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
		assertTrue(copied.contains("IllegalStateException: boom"), copied);
		// The copied text holds the stack trace, down to this test's frame, and not only the
		// message.
		assertTrue(copied.contains("at com.dalvefen.framework.DialogTest"), copied);
	}

	/**
	 * Counts onClose calls and copies m_dontAskAgain as it is at that moment.
	 */
	static class AskDialog extends StickyDialog {
		int closes = 0;
		boolean dontAskAgain;

		AskDialog() throws Exception {
			super(TestApplication.get().getFrame(), "Ask");
			setMessage("Replace the file? Its old contents will be lost for good and cannot be brought back.");
		}

		@Override
		protected void onClose() {
			closes++;
			dontAskAgain = m_dontAskAgain;
		}
	}

	@Test
	public void stickyDialogAnswersAndRemembersNotToAskAgain() throws Exception {
		AskDialog ask = Gui.call(() -> {
			AskDialog dialog = new AskDialog();
			// sized to its message
			JTextArea message = Gui.all(dialog, JTextArea.class).get(0);
			// The text area is at least its preferred height, so the long message is shown without
			// clipping.
			assertTrue(message.getHeight() >= message.getPreferredSize().height);
			return dialog;
		});
		Gui.later(() -> ask.setVisible(true));
		Gui.dialog("Ask");
		// Ticks the check box before the answer is given.
		Gui.edt(() -> Gui.all(ask, JCheckBox.class).get(0).doClick());
		Gui.press(ask, "No");
		// "No" gives result 1, one onClose call and the ticked flag.
		assertEquals(1, ask.getResult());
		assertEquals(1, ask.closes);
		assertTrue(ask.dontAskAgain);

		AskDialog cancelled = Gui.call(AskDialog::new);
		Gui.later(() -> cancelled.setVisible(true));
		Gui.dialog("Ask");
		Gui.press(cancelled, "Cancel");
		// Cancel gives result 2 and makes no onClose call, so the flag stays false.
		assertEquals(2, cancelled.getResult());
		assertEquals(0, cancelled.closes);
		assertFalse(cancelled.dontAskAgain);
	}
}
