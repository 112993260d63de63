package com.dalvefen.framework.ui;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * The status bar of the main frame: a panel holding a StatusPane.
 */
@SuppressWarnings("serial")
public class JStatusBar extends JPanel {

	private StatusPane m_statusPane = new StatusPane();

	/** The message shown before the last one set, for resetStatusMessage. */
	private String m_previousMessage = null;

	public JStatusBar() {
		super(new BorderLayout());
		setBorder(BorderFactory.createEtchedBorder());
		add(m_statusPane, BorderLayout.CENTER);
	}

	public StatusPane getStatusPane() {
		return m_statusPane;
	}

	public void setStatusMessage(String message) {
		m_previousMessage = m_statusPane.getText();
		m_statusPane.setText(message);
	}

	public String getStatusMessage() {
		return m_statusPane.getText();
	}

	/** Shows again the message that the last setStatusMessage replaced. */
	public void resetStatusMessage() {
		m_statusPane.setText(m_previousMessage);
	}
}
