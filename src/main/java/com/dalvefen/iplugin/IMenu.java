/*
 * How plug-ins see one menu: its application, the IMenus holding it, its entries, and its caption
 * and enabled state.
 */
package com.dalvefen.iplugin;

/**
 * One menu of the menu bar.
 */
public interface IMenu {

	public IApplication getApplication();

	public IMenus getParent();

	public IMenuItems getMenuItems();

	public String getCation();

	public void setCaption(String caption);

	public boolean getEnabled();

	public void setEnabled(boolean enable);
}
