package com.dalvefen.iplugin;

/**
 * The main menu bar of the application.
 */
public interface IMenubar {

	public IApplication getApplication();

	/** Returns the menus of this bar. */
	public IMenus getMenus();
}
