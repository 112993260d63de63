package com.dalvefen.framework.ui;

import java.awt.BorderLayout;
import java.io.File;

import javax.media.Manager;
import javax.media.MediaLocator;
import javax.media.Player;
import javax.swing.JPanel;

/**
 * A panel that plays a movie through the Java Media Framework. Its preferred size
 * is that of the player's picture.
 */
@SuppressWarnings("serial")
public class JMFPanel extends JPanel {

	private Player m_Player;
	private float m_PreferredRate;

	/**
	 * @throws Exception when the movie cannot be opened or realized
	 */
	public JMFPanel(String moviePath) throws Exception {
		super(new BorderLayout());
		m_Player = Manager.createRealizedPlayer(new MediaLocator(new File(moviePath).toURI().toURL()));
		m_PreferredRate = m_Player.getRate();
		if (m_Player.getVisualComponent() == null) {
			throw new Exception("The movie " + moviePath + " has no picture");
		}
		add(m_Player.getVisualComponent(), BorderLayout.CENTER);
	}

	/** The rate the movie was made to play at. */
	public float getPreferredRate() {
		return m_PreferredRate;
	}

	public void setRate(float rate) {
		m_Player.setRate(rate);
	}

	public void play() {
		m_Player.start();
	}
}
