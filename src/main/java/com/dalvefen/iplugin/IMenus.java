package com.dalvefen.iplugin;

/**
 * The menus of a menu bar, addressed by index or by caption.
 */
public interface IMenus {

	public IApplication getApplication();

	public IMenubar getParent();

	public int getCount();

	public IMenu getMenu(int index) throws IllegalArgumentException;

	public int getMenuIndex(String name) throws IllegalArgumentException;

	public IMenu getMenu(String menuName) throws IllegalArgumentException;

	/** Adds a menu before the given index; an index outside the bar appends it. */
	public IMenu addMenu(String Caption, String Description, int beforeIndex);

	/** Adds a menu before the named menu; a null or empty name appends it. */
	public IMenu addMenu(String Caption, String Description, String beforeIndex);

	public void removeMenu(int index) throws IllegalArgumentException;

	public void removeMenu(String menuName) throws IllegalArgumentException;
}
