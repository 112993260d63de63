package com.dalvefen.framework.ui;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.event.DockableFrameEvent;
import com.jidesoft.docking.event.DockableFrameListener;

import javax.swing.Icon;

/**
 * Extension of the JIDE <code>DockableFrame</code> class that controls
 * which sides the frame may be docked to.
 */
public class DockableFrameEx extends DockableFrame implements DockableFrameListener {
	/**
	 * Keep this value fixed so serialized forms of the class stay compatible.
	 */
	private static final long serialVersionUID = 1133376886585764904L;

	/** Bit mask of the sides this frame may be docked to */
	private int m_dockSide;
	
	/**
	 * Construct Dockable Frame with no title and no icon
	 */
	public DockableFrameEx() {
		super();
		// 31 is binary 11111, setting every bit from 1 through 16, so all sides start allowed.
		m_dockSide = 31;
	}

	/**
	 * Modeled after {@link com.jidesoft.docking.DockableFrame#DockableFrame(String) DockableFrame(String)}.
	 * 
	 * Constructor with a title.
	 * 
	 * @param title The given title
	 */
	public DockableFrameEx(String title) {
		super(title);
		
		m_dockSide = 31;
	}

	/**
	 * Modeled after {@link com.jidesoft.docking.DockableFrame#DockableFrame(Icon) DockableFrame(Icon)}.
	 * 
	 * Constructor with an icon.
	 * 
	 * @param icon The icon for the dockable frame.
	 */
	public DockableFrameEx(Icon icon) {
		super(icon);
		
		m_dockSide = 31;
	}

	/**
	 * Modeled after {@link com.jidesoft.docking.DockableFrame#DockableFrame(String, Icon) DockableFrame(String, Icon)}.
	 * 
	 * Constructor with title and icon.
	 * 
	 * @param title The title of the dockable frame.
	 * @param icon The icon of the dockable frame.
	 */
	public DockableFrameEx(String title, Icon icon) {
		super(title, icon);
		
		m_dockSide = 31;
	}

	
	/**
	 * Sets the sides this frame may be docked to, as a bit mask of dock sides.
	 * 
	 * @param side bit mask of allowed dock sides
	 */
	public void setDockable(int side) {
		// This replaces the whole mask rather than adding to it.
		m_dockSide = side;
	}
	/**
	 * Returns whether the frame may be docked to the given side. Side 16 is always allowed.
	 */
	public boolean isDockable(int side) {
		// Side 16 passes whatever the mask. Otherwise any shared bit is enough. With mask 12, side
		// 4 and side 5 pass, side 1 fails.
		return ((side == 16)||((m_dockSide&side)>0));
	}
	
	@Override
	public boolean isDockable() {
		// The no-argument form ignores the mask and always answers true.
		return true;
	}
	
	public boolean isSideDockAllowed() {
		return true;
	}
	
	public boolean isTabDockAllowed() {
		return true;
	}
	
	/**
     * A method available to clients to toggle the visibility of the docking frame.
     * @param show <CODE>true</CODE> if to show; <CODE>false</CODE> to hide.
     */
    public void showFrame(boolean show) {
    	// Without a docking manager the call does nothing, whether showing or hiding.
    	if (show && (getDockingManager() != null)) {
    		getDockingManager().showFrame(getKey());
    	} else if (getDockingManager() != null) {
			getDockingManager().hideFrame(getKey());
    	} 
    }

	/**
	 * These listener callbacks are empty. The frame reacts to no docking events unless a subclass
	 * overrides them.
	 */
	public void dockableFrameAdded(DockableFrameEvent event) {
		
	}

	public void dockableFrameRemoved(DockableFrameEvent event) {
		
	}

	public void dockableFrameShown(DockableFrameEvent event) {
		
	}

	public void dockableFrameHidden(DockableFrameEvent event) {
		
	}

	public void dockableFrameDocked(DockableFrameEvent event) {
		
	}

	public void dockableFrameFloating(DockableFrameEvent event) {
		
	}

	public void dockableFrameAutohidden(DockableFrameEvent event) {
		
	}

	public void dockableFrameAutohideShowing(DockableFrameEvent event) {
		
	}

	public void dockableFrameActivated(DockableFrameEvent event) {
		
	}

	public void dockableFrameDeactivated(DockableFrameEvent event) {
		
	}

	public void dockableFrameTabShown(DockableFrameEvent event) {
		
	}

	public void dockableFrameTabHidden(DockableFrameEvent event) {
		
	}

	public void dockableFrameMaximized(DockableFrameEvent event) {
		
	}

	public void dockableFrameRestored(DockableFrameEvent event) {
		
	}

	public void dockableFrameMoved(DockableFrameEvent event) {
		
	}

	public void dockableFrameTransferred(DockableFrameEvent event) {
		
	}

}
