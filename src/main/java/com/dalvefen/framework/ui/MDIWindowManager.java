package com.dalvefen.framework.ui;

import com.dalvefen.framework.ResourceManager;
import com.dalvefen.framework.mdi.MDIChildWindow;
import com.dalvefen.framework.mdi.MDIMainFrame;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Represents an application child window management interface.
 */
public class MDIWindowManager extends JPanel implements WindowManager {
	private static final long serialVersionUID = 1L;
	
	/** Logger */
	private static Logger m_log = LogManager.getLogger(MDIWindowManager.class);

	// create the desktop pane that contains/manages all the internal frames.
	private MDIDesktopPane m_desktopComponent;

	// State information for managing MDI windows.
	private JMenu m_windowMenu;
	private WindowMenuListener m_windowMenuEvents;
	private boolean m_initialized;

	/** Labels of the window menu entries */
	static final String m_CascadeLabel 			= ResourceManager.getResource("MENU_WINDOW_CASCADE");
	static final String m_TileEvenLabel 		= ResourceManager.getResource("MENU_WINDOW_TILEEVENLY");
	static final String m_TileHorizLabel 		= ResourceManager.getResource("MENU_WINDOW_TILEHORIZONTALLY");
	static final String m_TileVertLabel 		= ResourceManager.getResource("MENU_WINDOW_TILEVERTICALLY");

	static final String m_CloseLabel 			= ResourceManager.getResource("MENU_WINDOW_CLOSE");
	static final String m_CloseAllLabel 		= ResourceManager.getResource("MENU_WINDOW_CLOSEALL");
	static final String m_CloseOthersLabel 		= ResourceManager.getResource("MENU_WINDOW_CLOSEOTHERS");

	static final String m_WindowsLabel 			= ResourceManager.getResource("MENU_WINDOW_WINDOWS") + "...";

	/** Maximal number of window menu entries */
	static final int m_MaxWindowLabels = 5;

    final Point initialWindowPos = new Point( 0, 0 );
    final int m_windowOverlapOffset = 20;

    /**
     * -1 means no window has been handed out or the list is empty; otherwise it is an index into
     * orderedWindowList, brought back into range by the modulo in getNextWindow.
     */
    private int m_getNextCursor = -1;
    /**
     * Holds the hashCode of each window passed to addWindow, in the order added. It stays null
     * until initialize() runs.
     */
    private LinkedList<Integer> orderedWindowList;
    
    /**
     * Calling this again does nothing. It must run before addWindow, removeWindow or
     * getNextWindow, which use orderedWindowList, and before setWindowMenu, which attaches
     * m_windowMenuEvents.
     */
    public void initialize() {
        if (m_initialized) // already initialized
            return;

        m_windowMenu = null;
        m_windowMenuEvents = new WindowMenuListener();
        
        // Ordered window list for getNextWindow implementation 
        orderedWindowList = new LinkedList<Integer> ();
        
        m_initialized = true;
    }

    /**
     * Creates the global desktop for this application.
     *
     * @return JComponent
     */
    private JComponent createDesktopComponent() {
        m_desktopComponent = new MDIDesktopPane();
        return m_desktopComponent;
    }
    
    /**
     * Returns the global desktop for this application, creating it if it
     * does not exist yet.
     *
     * @return JComponent
     */
    public JComponent getDesktopComponent() {
        // addWindow, removeWindow and the layout methods use m_desktopComponent directly, so this
        // must be called once before any of them.
        if ( m_desktopComponent == null )
            createDesktopComponent();
        return m_desktopComponent;
    }


     /**
     * Returns the main JMenu used for placing a list of the open windows.
     *
     * @return JMenu
     *
     * @see #setWindowMenu
     */
    public JMenu getWindowMenu() {
        return m_windowMenu;
    }

    /**
     * Sets the main JMenu used for placing a list of the open windows.
     *
     * @see #getWindowMenu
     */
    public void setWindowMenu( JMenu windowMenu ) {
        JMenu windowMenuOld = m_windowMenu;
        // The listener moves from the old menu to the new one, so only the current menu is rebuilt
        // on open. Setting the same menu again fires no property change.
        if ( windowMenuOld != windowMenu ) {
            if ( windowMenuOld != null ) {
                windowMenuOld.removeMenuListener( m_windowMenuEvents );
            }

            m_windowMenu = windowMenu;

            if ( m_windowMenu != null ) {
                m_windowMenu.addMenuListener( m_windowMenuEvents );
            }

            firePropertyChange( new String("windowMenu"), windowMenuOld, m_windowMenu );
        }
    }


    /**
     * add a child window to the the MDI component.
     *
     * @param window
     * @param visible - true to make initially visible
     */
    public void addWindow( MDIChildWindow window, boolean visible ) {
        window.setVisible(visible);
        // A new window gets its preferred size, placed a little below and right of the last one.
        int offset = m_windowOverlapOffset * (m_desktopComponent.getFrameCount() % 10);
        window.setBounds( initialWindowPos.x + offset, initialWindowPos.y + offset,
                window.getPreferredDimension().width, window.getPreferredDimension().height );
        m_desktopComponent.add( window, visible );
        // Windows are identified by hashCode only. If two windows share a code, getNextWindow can
        // only return the one added to the desktop later.
        orderedWindowList.add(window.hashCode());
        // The cursor points at the newest window, so the next getNextWindow wraps to the oldest.
        // With 3 windows the cursor is 2, and (2+1)%3 = 0.
        m_getNextCursor = orderedWindowList.size() - 1;
    }

	/**
	 * Remove a child window from the MDI desktop context.
	 *
	 * @param window
	 */
	public void removeWindow( MDIChildWindow window ) {
		// The frame is taken off the desktop here even if its default close operation does
		// nothing.
		window.doDefaultCloseAction();
		m_desktopComponent.remove( window );
		m_desktopComponent.repaint();
		
        // Boxed as Object so that remove(Object) is used, not remove(int index)
        Object code = window.hashCode();
        // This removes only the first matching code and leaves the cursor alone. With 3 windows
        // and cursor 2, removing one gives (2+1)%2 = 1 on the next call.
        orderedWindowList.remove(code);
	}

	/**
	 * Return the MDI window interface containing the active forms.
	 *
	 * @return MDIChildWindow.
	 */
	public MDIChildWindow getActiveWindow() {
		return (MDIChildWindow) m_desktopComponent.getSelectedFrame();
	}
    
	/**
	 * Returns the number of windows on the desktop.
	 *
	 * @return int
	 */
	public int getWindowCount() {
		return m_desktopComponent.getFrameCount();
	}

    /**
     * Remove all active windows
     */
    public void removeAllWindows() {
        MDIChildWindow frames[] = getAllWindows();
        // The code list is cleared afterwards; the cursor is reset to -1 by the next
        // getNextWindow.
        for (int i = frames.length - 1; i >= 0; i--) {
            removeWindow( frames[i] );
        }
        
        orderedWindowList.clear();
    }

    /**
     * Remove the active window
     */
    public void removeActiveWindow() {
        MDIChildWindow window = getActiveWindow();

        // Don't attempt to remove null windows.
        if ( window != null )
            removeWindow( window );
    }

    /**
     * Remove all windows except the active one.
     */
    public void removeNonActiveWindows() {
        // If no frame is selected, activeWindow is null and every window is removed.
        MDIChildWindow activeWindow = getActiveWindow();
        MDIChildWindow windows[] = getAllWindows();
        for (int i = windows.length - 1; i >= 0; i--) {
            if ( windows[i] != activeWindow )
                removeWindow( windows[i] );
        }
    }

    /**
     * method getSelectedWindow
     * @return MDIChildWindow
     */
    public MDIChildWindow getSelectedWindow() {
        return (MDIChildWindow) m_desktopComponent.getSelectedFrame();
    }

    /**
     * Return all the active MDI windows (as an Array).
     *
     * @return an array of the active MDIChildWindow(s).
     */
    public MDIChildWindow[] getAllWindows() {
        // Every frame on the desktop must be an MDIChildWindow, or the cast below throws
        // ClassCastException.
        JInternalFrame frames[] = m_desktopComponent.getAllFrames();
        Vector<MDIChildWindow> vframes = new Vector<MDIChildWindow>( frames.length ); 
        for (int i = 0; i < frames.length; i++)
            vframes.addElement( (MDIChildWindow) frames[i] );
        MDIChildWindow windows[] = new MDIChildWindow[ vframes.size() ];
        vframes.copyInto( windows );
        return windows;
    }
    
	/* Return next available window */

	public MDIChildWindow getNextWindow() {
		// Map of hashCode - JInternalFrame : used for
		// - Provide next JInternalFrame to be set as visible (ordered by orderedWindowList)
		// - Remove all unwanted codes from orderedWindowList : first line
		Map<Integer, JInternalFrame> codesActuallyPresent = new HashMap<Integer, JInternalFrame>();
		// Codes of frames that left the desktop without removeWindow, for example closed from
		// their own title bar, are dropped by retainAll. Frames added without addWindow are never
		// returned.
		for (JInternalFrame frame : m_desktopComponent.getAllFrames()) {
			codesActuallyPresent.put(frame.hashCode(), frame);
		}
		
		orderedWindowList.retainAll(codesActuallyPresent.keySet());
    	
		MDIChildWindow next = null;
		if (orderedWindowList.size() > 0) {
			// A cursor of -1 becomes 0, so the step below picks index 1. With two windows, (0+1)%2
			// = 1; with one, it is always index 0.
			if (m_getNextCursor < 0)
			    m_getNextCursor = 0;

			// Wraps around, so repeated calls cycle through all listed windows in the order they
			// were added.
			m_getNextCursor = (m_getNextCursor + 1) % orderedWindowList.size();

			next = (MDIChildWindow)codesActuallyPresent.get(orderedWindowList.get(m_getNextCursor));
		} else {
			// Nothing is listed, so null is returned.
			m_getNextCursor = -1;
	    }

		return next;
	}
    
    /**
     * Return all the open MDI (visible) windows (as an Array).
     *
     * @return an array of the visible MDIChildWindow(s).
     */
    public MDIChildWindow[] getVisibleWindow() {
        JInternalFrame frames[] = m_desktopComponent.getVisibleFrames();
        Vector<MDIChildWindow> vframes = new Vector<MDIChildWindow>( frames.length ); 
        for (int i = 0; i < frames.length; i++)
            vframes.addElement( (MDIChildWindow) frames[i] );
        MDIChildWindow windows[] = new MDIChildWindow[ vframes.size() ];
        vframes.copyInto( windows );
        return windows;
    }
	/**
     * Raise this window to be visible.
	 *
	 * @param path - used to find the window in the current MDI context
	 * @param deIconize boolean value (true automatically shows the window if it is iconized)
	 */
	
    public void makeWindowVisible( String path, boolean deIconize ) {
        JInternalFrame[] intFrames = m_desktopComponent.getVisibleFrames();
        for (JInternalFrame intFrame : intFrames) {
            MDIChildWindow window = (MDIChildWindow) intFrame;
            // Matches on a substring of the title, so every visible frame whose title contains
            // path is raised, not only the first.
            if ( window.getTitle().indexOf( path ) >= 0 ) {
                m_desktopComponent.makeFrameVisible( window );
                try {
                    if ( window.isIcon() && deIconize )
                        window.setIcon( false );
                    window.setSelected( true );
                } catch ( PropertyVetoException ex ) {
                }
                window.toFront();
            }
        }
    }
    
    public void makeWindowVisible(MDIChildWindow window) {
    	m_desktopComponent.makeFrameVisible(window);
    }
    
    public void maximizeWindow(MDIChildWindow window) {
    	m_desktopComponent.maximizeWindow(window);
    }
    
    public void restoreWindow(MDIChildWindow window) {
    	m_desktopComponent.restoreWindow(window);
    }
    
    /**
     * method cascadeWindows
     */
    public void cascadeWindows() {
        m_desktopComponent.cascadeFrames();
    }


    /**
     * method tileWindowsEvenly
     */
    public void tileWindowsEvenly() {
        m_desktopComponent.tileFramesEvenly();
    }
    
    /**
     * method tileWindowsHorizontally
     */
    public void tileWindowsHorizontally() {
        m_desktopComponent.tileFramesHorizontally();
    }

    /**
     * method tileWindowsVertically
     */
    public void tileWindowsVertically() {
        m_desktopComponent.tileFramesVertically();
    }

    

    /**
     * WindowMenuListener
     *
     * Detect when the window menu is selected and update it to reflect
     * the current state of the children windows.
     */
    private class WindowMenuListener implements MenuListener {
        public void menuSelected( MenuEvent e ) {
            updateWindowMenu();
        }

		/** Necessary implementation for interface */
        public void menuDeselected( MenuEvent e ) {}
        public void menuCanceled( MenuEvent e ) {}
    }

    /**
     * If the Window menu is active, then update it to reflect the current
     * state of the children windows.
     * This method is implemented by completely rebuilding the WINDOW
     * menu on the fly each time it is displayed.
     */
    private void updateWindowMenu() {
        // With no menu set, there is nothing to rebuild.
        if ( m_windowMenu == null )
            return;

        // Reset the menu contents...
        //
        int deleteAfter = 0;
        
        // Items above the first separator (getItem returns null for it) or above the Cascade item
        // belong to the caller and are kept. If neither is found, deleteAfter ends at the item
        // count and nothing is removed.
        for ( deleteAfter = 0; deleteAfter < m_windowMenu.getItemCount(); deleteAfter++ ) {
        	
        	JMenuItem item = m_windowMenu.getItem(deleteAfter);
        	if (item == null || item.getText().compareTo(m_CascadeLabel) == 0 ) {
                break;
        	}
        }

        if (deleteAfter > m_windowMenu.getItemCount()) {
            m_windowMenu.removeAll();
        } else {
            // Remove the first separator or cascade item and everything after it.
            while ( m_windowMenu.getItemCount() > deleteAfter ) {
                m_windowMenu.remove( deleteAfter );
            }           
            if ( m_windowMenu.getItemCount() > 0 )
            	m_windowMenu.addSeparator();
        }

        // Add all the open windows...
        //
        JInternalFrame[] visibleFrames = m_desktopComponent.getSortedFrames();
        
        /* Cascade */
        JMenuItem cascadeMenuItem = new JMenuItem(m_CascadeLabel);
        cascadeMenuItem.setMnemonic('C');
        // Layout and Close Others need at least two frames; Close and Close All need one.
        cascadeMenuItem.setEnabled(visibleFrames.length > 1);
        
        cascadeMenuItem.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent e) {
        		cascadeWindows();
        	}
        });
        
        m_windowMenu.add(cascadeMenuItem);
        
        /* Tile Evenly */
        JMenuItem tileEMenuItem = new JMenuItem(m_TileEvenLabel);
        tileEMenuItem.setMnemonic('E');
        tileEMenuItem.setEnabled(visibleFrames.length > 1);
        
        tileEMenuItem.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent e) {
        		tileWindowsEvenly();
        	}
        });
        
        m_windowMenu.add(tileEMenuItem);
        
        /* Tile Horizontally */
        JMenuItem tileHMenuItem = new JMenuItem(m_TileHorizLabel);
        tileHMenuItem.setMnemonic('H');
        tileHMenuItem.setEnabled(visibleFrames.length > 1);
        
        tileHMenuItem.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent e) {
        		tileWindowsHorizontally();
        	}
        });
        
        m_windowMenu.add(tileHMenuItem);
        
        /* Tile Vertically */
        JMenuItem tileVMenuItem = new JMenuItem(m_TileVertLabel);
        tileVMenuItem.setMnemonic('V');
        tileVMenuItem.setEnabled(visibleFrames.length > 1);
        
        tileVMenuItem.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent e) {
        		tileWindowsVertically();
        	}
        });
        
        m_windowMenu.add(tileVMenuItem);

        m_windowMenu.addSeparator();

        /* Close */
        JMenuItem closeMenuItem = new JMenuItem(m_CloseLabel);
        closeMenuItem.setMnemonic('l');
        closeMenuItem.setEnabled(visibleFrames.length > 0);
        
        closeMenuItem.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent e) {
        		removeActiveWindow();
        	}
        });
        
        m_windowMenu.add(closeMenuItem);
        
        /* Close All But This */
        JMenuItem closeOthersMenuItem = new JMenuItem(m_CloseOthersLabel);
        closeOthersMenuItem.setMnemonic('O');
        closeOthersMenuItem.setEnabled(visibleFrames.length > 1);
        
        closeOthersMenuItem.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent e) {
        		removeNonActiveWindows();
        	}
        });
        
        m_windowMenu.add(closeOthersMenuItem);
        
        /* Close All */
        JMenuItem closeAllMenuItem = new JMenuItem(m_CloseAllLabel);
        closeAllMenuItem.setMnemonic('A');
        closeAllMenuItem.setEnabled(visibleFrames.length > 0);
        
        closeAllMenuItem.addActionListener(new ActionListener() {
       		public void actionPerformed(ActionEvent e) {
        		removeAllWindows();
        	}
        });
        
        m_windowMenu.add(closeAllMenuItem);
        
        /* Explicitly Name of Windows */
        if (visibleFrames.length > 0) {
        	
            m_windowMenu.addSeparator();
        	
        	// At most m_MaxWindowLabels frames are listed, in getSortedFrames order; more than
        	// that adds the Windows... entry below.
        	int maxWindows = Math.min(m_MaxWindowLabels, visibleFrames.length);
        	
        	for (int i = 0; i < maxWindows; i++) {
        		final JInternalFrame frame = visibleFrames[i];
        		
        		int windowNo = i + 1;
        		
        		// Window 3 gets label and mnemonic '3'. The cap of 5 keeps it a single digit.
        		char mnemonic = (char) ('0' + windowNo);
	            JCheckBoxMenuItem selectMenuItem = new JCheckBoxMenuItem(mnemonic + " " + frame.getTitle());
	            
	            // The check mark goes on the frame that is currently selected, compared by
	            // identity.
	            selectMenuItem.setSelected(frame == getSelectedWindow());
        		
        		selectMenuItem.setMnemonic(mnemonic);
        		
        		selectMenuItem.addActionListener(new ActionListener() {
        			public void actionPerformed(ActionEvent e) {
        				try {
        					// If selection is vetoed, the frame stays iconified because setIcon is
        					// skipped.
        					frame.setSelected(true);
        					
        					if (frame.isIcon()) {
        						frame.setIcon(false);
        					}
	        			} catch (PropertyVetoException pe) {
	        			}
        			}
        		});    

            	m_windowMenu.add(selectMenuItem);
        	}
        }
        
        if (visibleFrames.length > m_MaxWindowLabels) {
        	final JMenuItem windowsMenuItem = new JMenuItem(m_WindowsLabel);
        	
        	windowsMenuItem.setMnemonic('W');
        	windowsMenuItem.setEnabled(visibleFrames.length > 0);
        	
        	windowsMenuItem.addActionListener(new ActionListener() {
        		public void actionPerformed(ActionEvent e) {
        			// The main frame must be an MDIMainFrame, or this cast throws.
        			MDIMainFrame frame = (MDIMainFrame)Application.getInstance().getMainFrame();
        			
        			WindowSelectorDialog.showDialog(frame, m_desktopComponent);
        		}
        	});
        	
            m_windowMenu.addSeparator();
        	m_windowMenu.add(windowsMenuItem);
        }
    }

    /**
     * Scroll pane wrapping the desktop pane.
     */
    class DesktopScroller extends JScrollPane {
		private static final long serialVersionUID = 1L;

        private MDIDesktopPane desktop;

        /**
         * Keeps its own reference so callers can reach the wrapped desktop without going through
         * the viewport.
         */
        public DesktopScroller( MDIDesktopPane desktop ) {
            super(desktop);
            this.desktop = desktop;
        }

        public MDIDesktopPane getDesktop(){
            return desktop;
        }
    }
}
