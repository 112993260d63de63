package com.dalvefen.iplugin;

/**
 * The application as a plug-in sees it.
 */
public interface IApplication {

	/** Returns the name of the application. */
	public String getName();

	/** Returns the main menu bar of the application. */
	public IMenubar getMenubar();
}
