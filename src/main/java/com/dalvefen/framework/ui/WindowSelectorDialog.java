/*
 * A modal dialog that lists the titles of every desktop frame, hidden or iconified ones included,
 * and selects the frame chosen by double-click or OK. Cancel only disposes of it. showDialog is
 * the only way in, since the constructor is private.
 */
package com.dalvefen.framework.ui;

import com.dalvefen.framework.ResourceManager;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * The "Windows..." dialog: lists every window of the desktop by title, and selects
 * the one chosen.
 */
@SuppressWarnings("serial")
public class WindowSelectorDialog extends JDialog {

	/**
	 * Parallel to the list: entry i of m_List is the title of m_Frames[i], which is how a selected
	 * index maps back to a frame.
	 */
	private JInternalFrame[] m_Frames;
	private JList<String> m_List;

	private WindowSelectorDialog(JFrame owner, MDIDesktopPane desktop) {
		super(owner, ResourceManager.getResource("MENU_WINDOW_WINDOWS"), true);
		m_Frames = desktop.getAllFrames();
		String[] titles = new String[m_Frames.length];
		for (int i = 0; i < m_Frames.length; i++) {
			titles[i] = m_Frames[i].getTitle();
		}
		m_List = new JList<String>(titles);
		m_List.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// The first entry starts selected so OK or Enter works at once; with no frames nothing is
		// selected, and OK just closes.
		m_List.setSelectedIndex(0);
		m_List.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent me) {
				if (me.getClickCount() == 2) {
					selectChosenWindow();
				}
			}
		});

		JButton okButton = new JButton("OK");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				selectChosenWindow();
			}
		});
		JButton cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);

		JScrollPane scroller = new JScrollPane(m_List);
		scroller.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		getContentPane().add(scroller, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		// Enter in the list acts as OK.
		getRootPane().setDefaultButton(okButton);
		pack();
		setLocationRelativeTo(owner);
	}

	/** Selects the chosen window, de-iconifying it, and closes the dialog. */
	private void selectChosenWindow() {
		int index = m_List.getSelectedIndex();
		if (index >= 0) {
			JInternalFrame frame = m_Frames[index];
			try {
				// An iconified frame is restored before it is selected.
				if (frame.isIcon()) {
					frame.setIcon(false);
				}
				// A vetoed change leaves the frame as it is, and the dialog still closes.
				frame.setSelected(true);
			} catch (PropertyVetoException pe) {
			}
		}
		dispose();
	}

	/** Shows the modal dialog over the main frame. */
	public static void showDialog(JFrame owner, MDIDesktopPane desktop) {
		// setVisible blocks here until the modal dialog is disposed.
		new WindowSelectorDialog(owner, desktop).setVisible(true);
	}
}
