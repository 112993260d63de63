package com.dalvefen.iplugin;

/**
 * The entries of a menu, addressed by index or by caption.
 */
public interface IMenuItems {

	public IApplication getApplication();

	public IMenu getParent();

	public int getCount();

	/** Returns null for a separator. */
	public IMenuItem getItem(int index) throws IllegalArgumentException;

	public IMenuItem getItem(String index) throws IllegalArgumentException;

	public int getItemIndex(String name) throws IllegalArgumentException;

	/** Adds an entry before the given index; an index outside the menu appends it. */
	public IMenuItem addItem(String Caption, String Description, int beforeIndex, IMenuItem.Type type);

	public IMenuItem addItem(String Caption, String Description, String beforeIndex, IMenuItem.Type type);

	public void addSepartor();

	public void insertSeparator(int index);

	public void removeItem(int index) throws IllegalArgumentException;

	public void removeItem(String index) throws IllegalArgumentException;
}
