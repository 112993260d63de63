package com.dalvefen.framework.ui;

import com.dalvefen.framework.ResourceManager;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JOptionPane;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This is our AWT top level exception handler
 * It is not set up automatically, but rather you must call the setup() method from your
 * program like this: 
 * 
 *                  AWTExceptionHandler.setup();
 *                  
 * Preferably this statement should be the first line of code in your program.
 * After that 
 * a) you can call your own handle() method directly to get some exception handling (see below), or
 * b) any top level AWT or Swing exceptions will be caught and passed to this class.
 * 
 */

public class AWTExceptionHandler {

	private static Logger m_log = LogManager.getLogger(AWTExceptionHandler.class);
	
	/**
	 * This is the method to call to set this class up as the AWT exception handler
	 */
	public static void setup() {
		// Old AWT event threads read this property by class name and create the handler
		// reflectively. Since Java 7 the property is not read, so uncaught exceptions, on the event
		// thread too, also reach handle(Throwable) as the default uncaught exception handler.
		System.setProperty("sun.awt.exception.handler", AWTExceptionHandler.class.getName());
		Thread.setDefaultUncaughtExceptionHandler((thread, t) -> new AWTExceptionHandler().handle(t));
	}
	/*
	 * This is the method that AWT calls for an uncaught exception, so it must be public.
	 */
	public void handle(Throwable t) {
		// No context given in the exception, so start from the top, i.e. call the application frame, and don't put any message.
		handle(Application.getInstance().getFrame(), t, null);
	}
	/**
	 * This handle() method allows you to supply the frame or other window that was active at the time of the exception.
	 * Pass a null message lead in if you want to begin the message with a standard message that says something like
	 * "An unexpected Java error (AWT or Swing) occurred".
	 * The exception stack will be printed to the console and added to 
	 * the log file for diagnostics in any case.
	 * It is legal to call this method, so thrown exceptions can be handled on an individual basis.
	 * 
	 * @param parent    the active window
	 * @param t         the error or exception
	 * @param messageLead text placed before the exception in the message
	 */
	public void handle(Component parent, Throwable t, String messageLead) {
		// The title comes from the resources. A null messageLead is passed on unchanged, so the
		// standard lead is used.
		handle(parent, t, ResourceManager.getResource("AWT_EXCEPTION_TITLE"), messageLead);
	}
	
	/**
	 * This handle() method allows you to supply the frame or other window that was active at the time of the exception.
	 * Pass a null message lead in if you want to begin the message with a standard message that says something like
	 * "An unexpected Java error (AWT or Swing) occurred".
	 * The exception stack will be printed to the console and added to 
	 * the log file for diagnostics in any case.
	 * It is legal to call this method, so thrown exceptions can be handled on an individual basis.
	 * <p>
	 * Offers to copy the stack trace to the clipboard. Has an additional <code>title</code>
	 * param to set the window title separate from the
	 * <code>messageLead</code>.
	 * 
	 * @param parent    the active window
	 * @param t         the error or exception
	 * @param title     the window title of the alert
	 * @param messageLead text placed before the exception in the message
	 */
	public void handle(Component parent, Throwable t, String title, String messageLead) {
		// The trace is logged and printed before the modal dialog opens, so it is recorded
		// whatever the user clicks.
		m_log.error(t);
		t.printStackTrace();
		String combinedMessage;
		// For example, lead "Save failed" gives "Save failed: java.io.IOException: ...". Without a
		// lead, the resource lead is joined with a single space.
		if (messageLead!=null) combinedMessage = messageLead + ": " + t.toString();
		else combinedMessage = ResourceManager.getResource("AWT_EXCEPTION_LEAD") + " " + t.toString();
		// The clipboard button must stay first. The dialog returns the chosen option's index, and
		// index 0 equals YES_OPTION. Closing the window returns CLOSED_OPTION, so nothing is
		// copied.
		Object[] options = {ResourceManager.getResource("AWT_EXCEPTION_CLIPBOARD"), ResourceManager.getResource("BUTTON_CLOSE")};
		// A null parent centres the dialog on the screen.
		int reply = JOptionPane.showOptionDialog(parent, combinedMessage, title, JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[0]);
		if (reply == JOptionPane.YES_OPTION) {
			// Print the stack to the string buffer
			ByteArrayOutputStream baos = new ByteArrayOutputStream(2048);
			t.printStackTrace(new PrintStream(baos));
			String stackTrace = baos.toString();
			// Put the stack trace string on the clipboard
			Clipboard clipBoard = Toolkit.getDefaultToolkit().getSystemClipboard();
			Transferable transferableString = new StringSelection(stackTrace);
			// The application instance is passed as ClipboardOwner and is told when other content
			// replaces the trace.
			clipBoard.setContents(transferableString, Application.getInstance());
		}
	}
}
