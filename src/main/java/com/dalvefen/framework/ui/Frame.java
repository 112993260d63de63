package com.dalvefen.framework.ui;

/**
 * The members common to every frame of the framework: the main frame and the
 * child windows.
 */
public interface Frame {

	public void setTitle(String title);

	public String getTitle();

	/** Shows or hides the frame. */
	public void show(boolean show);

	/** Closes the frame; returns whether it was closed. */
	public boolean close();

	public void repaint();
}
