/*
 * A JIDE command menu bar that keeps the application frame, finds top-level menus by caption and
 * hands out Menus wrappers over the frame's main bar.
 */
package com.dalvefen.framework.ui;

import com.dalvefen.iplugin.IApplication;
import com.dalvefen.iplugin.IMenubar;
import com.dalvefen.iplugin.IMenus;
import com.jidesoft.action.CommandMenuBar;
import com.jidesoft.swing.JideMenu;

import javax.swing.JMenu;

public class Menubar extends CommandMenuBar implements IMenubar {
	
	ApplicationFrame m_Frame;

	public Menubar(ApplicationFrame frame) { super(""); m_Frame = frame; }
	public Menubar(ApplicationFrame frame, String name) { super(name); m_Frame = frame; }
	
	/**
	 * Matching ignores case and returns the first hit, or null when no menu matches.
	 */
	public JMenu findMenu(String name) { 
		for(int i = 0; i< getMenuCount(); i++){
			JMenu menu = getMenu(i);
			if(menu.getText().equalsIgnoreCase(name)) return menu;
		}
		
		return null; 
	}
	
	/**
	 * The menu is only built here; callers such as Menus.addMenu place it on the bar.
	 */
	public final JMenu createMenu(String name, String text) {
		JideMenu menu = new JideMenu();
        menu.setName(name);
        menu.setText(text);
        return menu;	
    }
	
	@Override
	public IApplication getApplication() { return Application.getInstance(); }

	@Override
	public IMenus getMenus() { return new Menus(m_Frame); }
}
