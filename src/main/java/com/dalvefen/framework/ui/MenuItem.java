package com.dalvefen.framework.ui;

import com.dalvefen.iplugin.IApplication;
import com.dalvefen.iplugin.IMenu;
import com.dalvefen.iplugin.IMenuItem;
import com.dalvefen.iplugin.IMenuItems;
import com.dalvefen.iplugin.MenuItemUpdateListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.util.Arrays;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.EventListenerList;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Refers to the entry at a fixed index of m_Menu and looks it up on every call. Inserting or
 * removing items before that index makes it act on a different entry.
 */
public class MenuItem implements IMenuItem, MenuListener {
	
	private static Logger m_log = LogManager.getLogger(MenuItem.class);

	private JMenu m_Menu = null;
	
	private ApplicationFrame m_Frame = null;

	
	private int m_Index = 0;
	
	private JMenuItem getMenuItem(){
		
		// Returns null when the entry is a separator; the getters and setters below then throw
		// NullPointerException.
		return m_Menu.getItem(m_Index);
	}

	/**
	 * Event listener list.  This is where all the event listeners
	 * are stored.
	 */
	protected EventListenerList listenerList =
			new EventListenerList();
	
	public MenuItem(int index, JMenu menu, ApplicationFrame frame) {
		
		this.m_Index = index;
		
		this.m_Menu = menu;
		
		this.m_Frame = frame;
		
		JMenuItem menuItem = null;
		// A bad index is only printed, so construction still succeeds, but the item gets no mouse
		// listener.
		try {
			menuItem = getMenuItem();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		addMouseOverHandler(menuItem);
	}

	/**
	 * Gives the entry the main frame's mouse-over handler, once per entry however many wrappers
	 * look it up. The application's main frame must already exist. A null entry is skipped.
	 */
	static void addMouseOverHandler(JMenuItem menuItem) {
		MouseListener handler = Application.getInstance().getMainFrame().getMouseOverActionHandler();
		if (menuItem != null && !Arrays.asList(menuItem.getMouseListeners()).contains(handler)) {
			menuItem.addMouseListener(handler);
		}
	}

	@Override
	public IApplication getApplication() {
		
		return Application.getInstance();
	}

	@Override
	public IMenuItems getParent() {
		
		return new MenuItems(m_Menu, m_Frame);
	}

	@Override
	public String getCation() {
		
		return getMenuItem().getText();
	}

	@Override
	public void setCaption(String caption) {
		
		getMenuItem().setText(caption);
	}

	@Override
	public boolean getEnabled() {
		
		return getMenuItem().isEnabled();
	}

	@Override
	public void setEnabled(boolean enable) {
		
		getMenuItem().setEnabled(enable);

	}

	@Override
	public boolean getChecked() {
		
		return getMenuItem().isSelected();
	}

	@Override
	public void setChecked(boolean checked) {
		
		getMenuItem().setSelected(checked);

	}

	@Override
	public boolean isPopup() {
		
		return false;
	}

	@Override
	public IMenu getMenu() {
		
		return null;
	}
	
	
	public void addActionListener(ActionListener l) {
		// The first listener connects this wrapper to the entry, so a wrapper made only to look
		// the entry up adds no listeners to it.
		if (listenerList.getListenerCount(ActionListener.class) == 0) {
			getMenuItem().addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					// The event source is this wrapper.
					ActionEvent e = new ActionEvent(
							MenuItem.this,
							ActionEvent.ACTION_PERFORMED,
							evt.getActionCommand(),
							evt.getWhen(),
							evt.getModifiers());
					
					fireMenuClick(e);
				}
			});
		}
		listenerList.add(ActionListener.class, l);
	}
	
		
	protected void fireMenuClick(ActionEvent e) {
		// The array holds pairs of (listener class, listener). With two listeners its length is 4,
		// visiting i = 2 and then 0, newest first.
		Object[] listeners = listenerList.getListenerList();
		
		// Process the listeners last to first,
		// notifying those that are interested in this event.
		for (int i = listeners.length-2; i >= 0; i -= 2) {
			if (listeners[i] == ActionListener.class) {
				((ActionListener)listeners[i+1]).actionPerformed(e);
			}
		}
	}
	
	public void addUpdateListener(MenuItemUpdateListener l) {
		
		/* The first update listener adds this wrapper as menu listener to handle menuSelected event*/
		if (listenerList.getListenerCount(MenuItemUpdateListener.class) == 0) {
			m_Menu.addMenuListener(this);
		}
		listenerList.add(MenuItemUpdateListener.class, l);
	}
	
	protected void fireUpdateEvent() {
		Object[] listeners = listenerList.getListenerList();
		
		// Process the listeners last to first,
		// notifying those that are interested in this event.
		for (int i = listeners.length-2; i >= 0; i -= 2) {
			if (listeners[i] == MenuItemUpdateListener.class) {
				((MenuItemUpdateListener)listeners[i+1]).updateRequired(this);
			}
		}
	}
	
	/* MenuListener Interface Implementation */
	
	@Override
	public void menuSelected(MenuEvent e) {
		
		// Fires each time the parent menu opens, so listeners can adjust caption, enabled or
		// checked state before it is shown.
		fireUpdateEvent();		
	}

	/** Necessary but not implemented */
	@Override
	public void menuDeselected(MenuEvent e) {
		
	}
	
	/** Necessary but not implemented */
	@Override
	public void menuCanceled(MenuEvent e) {
		
	}

}
