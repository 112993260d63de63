/*
 * Adapts a Swing JMenu to the plugin IMenu interface. Caption and enabled state go straight to the
 * wrapped menu, while getParent and getMenuItems build new wrappers over the same menu and frame
 * on each call.
 */
package com.dalvefen.framework.ui;

import com.dalvefen.iplugin.IApplication;
import com.dalvefen.iplugin.IMenu;
import com.dalvefen.iplugin.IMenuItems;
import com.dalvefen.iplugin.IMenus;

import javax.swing.JMenu;

public class Menu implements IMenu{

	private JMenu m_Menu = null;
	
	private ApplicationFrame m_Frame = null;
	
	public Menu(JMenu menu, ApplicationFrame frame){
		
		m_Menu = menu;
		
		m_Frame = frame;
	}
	
	@Override
	public IApplication getApplication() {
		
		return Application.getInstance();
		
	}

	@Override
	public IMenus getParent() {

		return new Menus(m_Frame);
	}

	@Override
	public IMenuItems getMenuItems() {

		return new MenuItems(m_Menu, m_Frame);
	}

	/**
	 * Returns the live menu text, so a change made directly on the JMenu shows here too.
	 */
	@Override
	public String getCation() {

		return m_Menu.getText();
	}

	@Override
	public void setCaption(String caption) {

		m_Menu.setText(caption);

	}

	@Override
	public boolean getEnabled() {

		return m_Menu.isEnabled();
	}

	@Override
	public void setEnabled(boolean enable) {

		m_Menu.setEnabled(enable);

	}

}
