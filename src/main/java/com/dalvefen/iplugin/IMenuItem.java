package com.dalvefen.iplugin;

import java.awt.event.ActionListener;

/**
 * One entry of a menu.
 */
public interface IMenuItem {

	/** The kinds of entry: plain, check box, radio button and submenu. */
	public enum Type { NORMAL, CHECK, RADIO, POPUP }

	public IApplication getApplication();

	public IMenuItems getParent();

	public String getCation();

	public void setCaption(String caption);

	public boolean getEnabled();

	public void setEnabled(boolean enable);

	public boolean getChecked();

	public void setChecked(boolean checked);

	public boolean isPopup();

	/** Returns the submenu of a popup entry, otherwise null. */
	public IMenu getMenu();

	/** The listener hears each click on the entry. */
	public void addActionListener(ActionListener l);

	/** The listener is asked to update the entry each time its menu opens. */
	public void addUpdateListener(MenuItemUpdateListener l);
}
