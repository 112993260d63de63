package com.dalvefen.framework.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * 
 * This class shows a Message or Error box on the frame instead of the main application.
 * 
 *
 */

public class MessageDialog {
	/**
	 * The dialog of the latest call. A second box shown while one is open replaces it, so the OK
	 * button closes the dialog it sits in.
	 */
	private static JDialog m_Dialog;

	public static void showMessageBox (Component parent, String title, String message) {
		init(parent, title, message, false, false, JOptionPane.INFORMATION_MESSAGE);
	}
	public static void showMessageBox (Component parent, String title, String message, boolean alwaysOnTop) {
		init(parent, title, message, false, alwaysOnTop, JOptionPane.INFORMATION_MESSAGE);
	}
	public static void showMessageBox (Component parent, String title, String message, boolean scrollable, boolean alwaysOnTop) {
		init(parent, title, message, scrollable, alwaysOnTop, JOptionPane.INFORMATION_MESSAGE);
	}
	public static void showErrorDialog (Component parent, String title, String message) {
		init(parent, title, message, false, false, JOptionPane.ERROR_MESSAGE);
	}
	public static void showErrorDialog (Component parent, String title, String message, boolean alwaysOnTop) {
		init(parent, title, message, false, alwaysOnTop, JOptionPane.ERROR_MESSAGE);
	}
	public static void showErrorDialog (Component parent, String title, String message, boolean scrollable, boolean alwaysOnTop) {
		init(parent, title, message, scrollable, alwaysOnTop, JOptionPane.ERROR_MESSAGE);
	}
	
	public static void showMessageBox (String title, String message) {
		// These overloads use the application's main frame as the parent, cast to Frame.
		Frame parent = (Frame) Application.getInstance().getMainFrame();
		init(parent, title, message, false, false, JOptionPane.INFORMATION_MESSAGE);
	}
	public static void showMessageBox (String title, String message, boolean alwaysOnTop) {
		Frame parent = (Frame) Application.getInstance().getMainFrame();
		init(parent, title, message, false, alwaysOnTop, JOptionPane.INFORMATION_MESSAGE);
	}
	public static void showMessageBox (String title, String message, boolean scrollable, boolean alwaysOnTop) {
		Frame parent = (Frame) Application.getInstance().getMainFrame();
		init(parent, title, message, scrollable, alwaysOnTop, JOptionPane.INFORMATION_MESSAGE);
	}
	public static void showErrorDialog (String title, String message) {
		Frame parent = (Frame) Application.getInstance().getMainFrame();
		init(parent, title, message, false, false, JOptionPane.ERROR_MESSAGE);
	}
	public static void showErrorDialog (String title, String message, boolean alwaysOnTop) {
		Frame parent = (Frame) Application.getInstance().getMainFrame();
		init(parent, title, message, false, alwaysOnTop, JOptionPane.ERROR_MESSAGE);
	}
	public static void showErrorDialog (String title, String message, boolean scrollable, boolean alwaysOnTop) {
		Frame parent = (Frame) Application.getInstance().getMainFrame();
		init(parent, title, message, scrollable, alwaysOnTop, JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Create a JDialog and display the correct type of message or error box 
	 * @param parent the parent component
	 * @param title the title of the message box
	 * @param message the message that is displayed 
	 * @param scrollable is the message box scrollable
	 * @param alwaysOnTop should the message box always be on top
	 * @param messageType the JOptionPane message type to display: Information or Error
	 */
    private static void init (Component parent, String title, String message, boolean scrollable, boolean alwaysOnTop, int messageType) {
        try {
        	if (scrollable) {
        		// Create a text area for the message
    			JTextArea messageArea = new JTextArea(message);
    			messageArea.setMaximumSize(new Dimension(300, 200));
    			// Both scrollbars are always shown, and long lines wrap.
    			JScrollPane scroller = new JScrollPane(messageArea, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
    			messageArea.setLineWrap(true);
    	        
    	        // Create a panel for the message
    	        JPanel messagePanel = new JPanel(new BorderLayout());
    	        messagePanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    	        messagePanel.add("Center", scroller);
    	        
    			// Create a panel for the buttons
    			JButton okButton = new JButton("OK");
    			okButton.addActionListener(new ActionListener() {
    				public void actionPerformed(ActionEvent ae) {
    					SwingUtilities.getWindowAncestor((Component) ae.getSource()).dispose();
    				}
    			});

    			// Set up a panel as the button bar
    			JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 5));
    			buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    			buttonPanel.add(okButton);

    			// Show a modal dialog with the information to the user
    			Window window = UIUtils.getWindowForComponent(parent);
    			// JDialog needs a Dialog or Frame owner. Any non-Frame window is treated as a
    			// Dialog. A null window goes to the Frame constructor, which leaves the dialog
    			// without a visible owner.
    			if (window != null && !(window instanceof Frame)) {
    				// The dialog is modal, so setVisible(true) below blocks until OK closes it.
    				m_Dialog = new JDialog((Dialog)window, title, true);
    			}
    			else {
    				m_Dialog = new JDialog((Frame)window, title, true);
    			}
    			m_Dialog.setLayout(new BorderLayout());
    			m_Dialog.add(messagePanel, BorderLayout.CENTER);
    			m_Dialog.add(buttonPanel, BorderLayout.SOUTH);
    			// The scrollable box has a fixed 320 by 240 size, regardless of message length.
    			m_Dialog.setSize(320, 240);
    			// Pressing Enter triggers OK.
    			m_Dialog.getRootPane().setDefaultButton(okButton);
        	} else {
	            JOptionPane optionPane = new JOptionPane(message, messageType);
	            // JOptionPane builds a modal dialog with its own OK button and the icon for
	            // messageType.
	            m_Dialog = optionPane.createDialog(parent, title);
        	}
        	m_Dialog.setLocationRelativeTo(parent);
        	m_Dialog.setAlwaysOnTop(alwaysOnTop);
        	// Because the dialog is modal, this call returns only after the user dismisses it.
        	m_Dialog.setVisible(true);
        	m_Dialog.toFront();
        	m_Dialog.dispose();
        } catch (Exception ex) {
            // Failures are printed and not rethrown, so callers get no signal.
            ex.printStackTrace();
        }

    }
}
