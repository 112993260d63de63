/*
 * Builds a modal dialog that lists the Java runtime version, the specification vendor and the
 * operating system name, all read from system properties, with an OK button that closes it.
 */
package com.dalvefen.framework.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;

@SuppressWarnings("serial")
public class SystemInfoDialog extends JDialog {

	public SystemInfoDialog(Component parent) {
		// The parent must be a JDialog, otherwise this cast throws ClassCastException.
		super((JDialog) parent, "System Information", true);
		
		// the JPanel to hold the button
		JPanel buttonPanel = new JPanel(new BorderLayout());
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		JButton okButton = new JButton(" OK ");

		okButton.addActionListener(new ActionListener () {
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		
		buttonPanel.add("East", okButton);

		// the JTextArea to hold system info
		JTextArea infoText = new JTextArea();
		infoText.setEditable(false);
		infoText.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		
		// the Java Run Time Version
		infoText.append("Java Runtime Version: " + System.getProperty("java.runtime.version") + "\n\n");
		
		// Java Vendor
		infoText.append("Provided by: " + System.getProperty("java.specification.vendor") + "\n\n");
		
		// the operating system
		infoText.append("On " + System.getProperty("os.name") + " " + System.getProperty("sun.os.patch.level"));
		
		
		this.add("North", infoText);
		this.add("South", buttonPanel);
		this.getRootPane().setDefaultButton(okButton);
		// Packing first fixes the final size, so setLocationRelativeTo centres the dialog over the
		// parent using that size.
		this.pack();
		this.setLocationRelativeTo(parent);
		this.setResizable(false);
	}
}
