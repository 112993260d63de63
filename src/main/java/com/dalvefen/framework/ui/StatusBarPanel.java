package com.dalvefen.framework.ui;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * A named pane of the status bar.
 */
@SuppressWarnings("serial")
public class StatusBarPanel extends JPanel {

	private boolean m_locked = false;

	public StatusBarPanel(LayoutManager layout, String name) {
		super(layout);
		setName(name);
	}

	/** Marks the pane as locked in its place in the status bar. */
	public void setLocked(boolean locked) {
		m_locked = locked;
	}
}
