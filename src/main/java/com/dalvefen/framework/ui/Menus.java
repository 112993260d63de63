/*
 * Manages the frame's top-level menus by position or exact caption, reaching the bar each time
 * through the frame's main menu bar cast to Menubar. Adding a menu either appends it or rebuilds
 * the bar in a new order. Each result comes back as a Menu wrapper over the JMenu.
 */
package com.dalvefen.framework.ui;

import com.dalvefen.iplugin.IApplication;
import com.dalvefen.iplugin.IMenu;
import com.dalvefen.iplugin.IMenubar;
import com.dalvefen.iplugin.IMenus;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Menus implements IMenus {
	private static Logger m_log = LogManager.getLogger(Menus.class);
	private ApplicationFrame m_Frame = null;
	/**
	 * A null frame yields null, which getParent checks for.
	 */
	private Menubar getMenubar(){ 
		if(m_Frame == null) return null;
		return (Menubar) m_Frame.getMainMenuBar(); 
	}
	
	public Menus(ApplicationFrame frame) { m_Frame = frame; }
	
	@Override
	public IApplication getApplication() { return Application.getInstance(); }
	
	@Override
	public IMenubar getParent(){
		if(getMenubar() == null) return null;
		return (IMenubar) m_Frame.getMainMenuBar(); 
	}
	
	@Override
	public int getCount() { 
		return getMenubar().getMenuCount(); 
	}
	@Override
	public IMenu getMenu(int index) throws IllegalArgumentException {
		return new Menu(getMenubar().getMenu(index), m_Frame);
	}

	@Override
	public int getMenuIndex(String name) throws IllegalArgumentException {
		// Unlike Menubar.findMenu, this match is exact and case-sensitive, and a miss throws
		// instead of returning null.
		for(int m = 0; m < getCount(); m++){
			JMenu menu = getMenubar().getMenu(m);
			if(menu.getText().compareTo(name) == 0) return m;
		}

		throw new IllegalArgumentException("The menu " + name + " does not exist");
	}

	@Override
	public IMenu getMenu(String menuName) throws IllegalArgumentException {
		return new Menu(getMenubar().getMenu(getMenuIndex(menuName)), m_Frame);
	}
	
	@Override
	public IMenu addMenu(String Caption, String Description, int beforeIndex) {
		JMenu newMenu = null;
		
		// An index outside the bar takes the append path below. Any other index rebuilds the
		// whole bar.
		if((beforeIndex >= 0) && (beforeIndex < getCount())) {
			JMenuBar menuBar = getMenubar();
			
			//track the menu before placing a new menu
			JMenu[] menuList = new JMenu[getCount() + 1];
			
			for(int m = 0; m < beforeIndex; m++){
				menuList[m] = menuBar.getMenu(m);
			}

			// Caption is both the component name and the displayed text.
			newMenu = getMenubar().createMenu(Caption, Caption);
			
			menuList[beforeIndex] = newMenu;
			
			// getCount still reports the old size here because the new menu is not on the bar yet,
			// so each old menu from beforeIndex on moves up one slot. Example: [File, Edit, Help]
			// with beforeIndex 1 becomes [File, new, Edit, Help].
			for(int m = beforeIndex; m < getCount(); m++){
				menuList[m + 1] = menuBar.getMenu(m);
			}
		
			// The bar is emptied and refilled in array order, and revalidate then lays it out
			// again.
			menuBar.removeAll();
			
			for(int m = 0; m < menuList.length; m++){
				menuBar.add(menuList[m]);
			}

			menuBar.revalidate();
			
			
		} else {

			newMenu = getMenubar().createMenu(Caption, Caption);
			getMenubar().add(newMenu);
			getMenubar().revalidate();
			
		}

		newMenu.setToolTipText(Description);
		return new Menu(newMenu, m_Frame);
	}

	@Override
	public IMenu addMenu(String Caption, String Description, String beforeIndex) {
		int index = 0;
		
		// A null or empty name appends through index -1, while an unknown name prints the stack
		// trace and returns null.
		if((beforeIndex == null) || (beforeIndex.length() == 0)) return addMenu(Caption, Description, -1);
		
		try {
			index = getMenuIndex(beforeIndex);
			return addMenu(Caption, Description, index);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return null;
		}

	}

	@Override
	public void removeMenu(int index) throws IllegalArgumentException {
		getMenubar().remove(index);
		
	}

	@Override
	public void removeMenu(String menuName) throws IllegalArgumentException {
		 removeMenu(getMenuIndex(menuName));
	}

}
