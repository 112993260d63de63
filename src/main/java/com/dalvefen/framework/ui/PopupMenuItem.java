package com.dalvefen.framework.ui;

import com.dalvefen.iplugin.IApplication;
import com.dalvefen.iplugin.IMenu;
import com.dalvefen.iplugin.IMenuItem;
import com.dalvefen.iplugin.IMenuItems;
import com.dalvefen.iplugin.MenuItemUpdateListener;

import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.EventListenerList;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Wraps a submenu entry by its index in the parent menu. The JMenu is looked up again on every
 * call, so the wrapper tracks whatever now sits at that index.
 */
public class PopupMenuItem implements IMenuItem, MenuListener {
	
	private JMenu m_Menu = null;
	private ApplicationFrame m_Frame = null;
	private int m_Index;
	protected EventListenerList listenerList = new EventListenerList();
	
	private JMenu getMenuItem(){ 
		// The cast throws if the entry at m_Index is not a JMenu, and the result is null for a
		// separator.
		return (JMenu) m_Menu.getItem(m_Index); 
	}
	
	public PopupMenuItem(int index, JMenu menu, ApplicationFrame frame) {
		m_Index = index;
		m_Menu = menu;
		m_Frame = frame;
		
		JMenuItem menuItem = null;
		
		// A failed lookup is only printed, so construction still completes.
		try {
			menuItem = getMenuItem();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Hovering the submenu notifies the main frame's mouse-over handler.
		MenuItem.addMouseOverHandler(menuItem);
	}
	
	@Override
	public IApplication getApplication() { return Application.getInstance(); }

	@Override
	public IMenuItems getParent() { return new MenuItems(m_Menu, m_Frame); }

	@Override
	public String getCation() { return getMenuItem().getText(); }

	@Override
	public void setCaption(String caption) {
		getMenuItem().setText(caption); 
	}

	@Override
	public boolean getEnabled() { return getMenuItem().isEnabled(); }

	@Override
	public void setEnabled(boolean enable) { getMenuItem().setEnabled(enable); }

	@Override
	public boolean getChecked() { return getMenuItem().isSelected(); }

	@Override
	public void setChecked(boolean checked) {
		getMenuItem().setSelected(checked);
	}

	@Override
	public boolean isPopup() { return true; }

	@Override
	public IMenu getMenu() { return new Menu(getMenuItem(), m_Frame); }

	@Override
	public void addActionListener(ActionListener l) { listenerList.add(ActionListener.class, l); }

	@Override
	public void addUpdateListener(MenuItemUpdateListener l) {
		// The first update listener registers this wrapper on the parent menu, so update listeners
		// run each time the parent menu opens, before its entries are shown.
		if (listenerList.getListenerCount(MenuItemUpdateListener.class) == 0) {
			m_Menu.addMenuListener(this);
		}
		listenerList.add(MenuItemUpdateListener.class, l);
	}
	
	protected void fireUpdateEvent() {
		// Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying those
        // that are interested in this event
        for (int i = listeners.length-2; i>=0; i-=2) {
            // EventListenerList stores class/listener pairs, which is why i steps by two from the
            // last pair. Each update listener gets this wrapper.
            if (listeners[i]==MenuItemUpdateListener.class) {
            	MenuItemUpdateListener updateListener = (MenuItemUpdateListener) listeners[i+1];
            	updateListener.updateRequired(this);
            }	     
        }
    }

	@Override
	public void menuCanceled(MenuEvent event) {
		//Do Nothing
	}

	@Override
	public void menuDeselected(MenuEvent event) {
		//Do Nothing
	}

	@Override
	public void menuSelected(MenuEvent event) {
		fireUpdateEvent();
		
	}

}
