/*
 * Wraps one Swing menu as a plugin-facing item collection. Items are found by position or by exact
 * caption, and new plain, check, radio or submenu entries are inserted or appended, then returned
 * as wrappers that hold the menu and a position. Radio entries join the shared RadioButtonGroup,
 * and adding a plain or check entry or a separator closes that group. So only radios added back to
 * back, with at most submenus between them, exclude each other. Name-based methods resolve the
 * name with getItemIndex and then use the index form.
 */
package com.dalvefen.framework.ui;

import com.dalvefen.iplugin.IApplication;
import com.dalvefen.iplugin.IMenu;
import com.dalvefen.iplugin.IMenuItem;
import com.dalvefen.iplugin.IMenuItems;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

public class MenuItems implements IMenuItems {
	
	private JMenu m_Menu = null;
	private ApplicationFrame m_Frame = null;
	
	public MenuItems(JMenu menu, ApplicationFrame frame) { 
		m_Menu = menu; 
		m_Frame = frame; 
	}
	
	@Override
	public IApplication getApplication() { return Application.getInstance(); }

	@Override
	public IMenu getParent() { return new Menu(m_Menu, m_Frame); }

	@Override
	public int getCount() {
		return m_Menu.getItemCount();
	}

	@Override
	public IMenuItem getItem(int index) throws IllegalArgumentException {
		// JMenu.getItem gives null for a slot that holds no menu item, such as a separator, so
		// that position returns null rather than a wrapper.
		JMenuItem menuItem = m_Menu.getItem(index);
		
		if (menuItem != null){
			// A submenu (a JMenu, with or without items) gets a PopupMenuItem wrapper.
			// Plain, check and radio entries get a MenuItem wrapper.
			if (menuItem instanceof JMenu){
				return new PopupMenuItem(index, m_Menu, m_Frame);
			} else {
				return new MenuItem(index, m_Menu, m_Frame);
			}
		}
		
		return null;
	}

	@Override
	public IMenuItem getItem(String index)
			throws IllegalArgumentException {
		// An unknown name throws from getItemIndex before any lookup, unlike a separator position,
		// which returns null.
		return getItem(getItemIndex(index));
	}

	@Override
	public int getItemIndex(String name)
			throws IllegalArgumentException {
		// The comparison is exact and case-sensitive, the first matching entry wins, and separator
		// slots are skipped.
		for (int m = 0; m < getCount(); m++){
			JMenuItem menuItem = m_Menu.getItem(m);
			if (menuItem != null){
				if (menuItem.getText().compareTo(name) == 0) return m;
			}
		}
		
		throw new IllegalArgumentException("The menu item " + name
				+ " does not exist");
	}
	
	private IMenuItem addMenuItem(String Caption, String Description, int beforeIndex, IMenuItem.Type type){
		JMenuItem menuItem = null;
		
		if(type == IMenuItem.Type.CHECK){
			menuItem = new JCheckBoxMenuItem(Caption);
			// Closing here means a later radio entry starts a fresh group instead of joining
			// radios placed before this one.
			RadioButtonGroup.getInstance().closeButtonGroup();
		} else if (type == IMenuItem.Type.RADIO) {
			menuItem = new JRadioButtonMenuItem(Caption);
		} else {
			menuItem = new JMenuItem(Caption);
			RadioButtonGroup.getInstance().closeButtonGroup();
		}

		menuItem.setToolTipText(Description);
		
		try {
			// Example: with 3 items, beforeIndex 3 or -1 appends at position 3, while beforeIndex
			// 1 inserts and shifts the old item 1 to position 2.
			if ((beforeIndex < 0) || (beforeIndex >= m_Menu.getItemCount())) {
				m_Menu.add(menuItem);
				// There is one shared group, so this radio joins the radios added since the group
				// was last closed, in any menu.
				if(type == IMenuItem.Type.RADIO) RadioButtonGroup.getInstance().getButtonGroup().add(menuItem);
				// An appended item, as for any index outside the menu, sits at count - 1. The wrapper
				// keeps that number even if later insertions shift the item.
				return (new MenuItem(m_Menu.getItemCount() - 1, m_Menu, m_Frame));
			} else {
				m_Menu.insert(menuItem, beforeIndex);
				if(type == IMenuItem.Type.RADIO) RadioButtonGroup.getInstance().getButtonGroup().add(menuItem);
				return (new MenuItem(beforeIndex, m_Menu, m_Frame));
			}
		} catch (IllegalArgumentException exc) {
			
		}
		return null;
	}
	
	/**
	 * Submenu entries never touch the radio group, so radios on either side of one stay in the
	 * same group.
	 */
	private IMenuItem addSubMenuItem(String Caption, String Description, int beforeIndex){
		JMenu menuItem = new JMenu(Caption);
		menuItem.setToolTipText(Description);
		
		try {
			if ((beforeIndex < 0) || (beforeIndex >= m_Menu.getItemCount())) {
				m_Menu.add(menuItem);
				return (new PopupMenuItem(m_Menu.getItemCount() - 1, m_Menu, m_Frame));
			} else {
				m_Menu.insert(menuItem, beforeIndex);
				return (new PopupMenuItem(beforeIndex, m_Menu, m_Frame));
			}
		} catch (IllegalArgumentException exc) {
			
		}
		return null;
	}

	@Override
	public IMenuItem addItem(String Caption, String Description, int beforeIndex, IMenuItem.Type type) {
		if(type == IMenuItem.Type.POPUP){
			return addSubMenuItem(Caption, Description, beforeIndex);
		} else {
			return addMenuItem(Caption, Description, beforeIndex, type);
		}
	}

	@Override
	public IMenuItem addItem(String Caption, String Description, String beforeIndex, IMenuItem.Type type) {
		try {
			// An unknown before-name prints the stack trace and returns null without adding
			// anything.
			return addItem(Caption, Description, getItemIndex(beforeIndex), type);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void addSepartor() {
		m_Menu.addSeparator();
		RadioButtonGroup.getInstance().closeButtonGroup();
	}

	@Override
	public void insertSeparator(int index) {
		m_Menu.insertSeparator(index);
		RadioButtonGroup.getInstance().closeButtonGroup();
	}

	@Override
	public void removeItem(int index) throws IllegalArgumentException {
		m_Menu.remove(index);
		
	}

	@Override
	public void removeItem(String index) throws IllegalArgumentException {
		removeItem(getItemIndex(index));
	}
}
