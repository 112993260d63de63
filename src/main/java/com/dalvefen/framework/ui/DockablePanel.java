package com.dalvefen.framework.ui;

import com.jidesoft.docking.DockContext;

import java.awt.Dimension;

import javax.swing.Icon;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A dockable panel for the application to use. Uses JIDE controls
 * to set docking functionality and context
 */

public class DockablePanel extends DockableFrameEx  {
	private static Logger m_log = LogManager.getLogger(DockablePanel.class);
	
	/**
	 * Modeled after {@link com.jidesoft.docking.DockableFrame#DockableFrame(String, Icon) DockableFrame(String, Icon)}.
	 * Extension constructor.
	 *             
	 * @param key - DockableFrame key
	 * @param icon The icon of the dockable frame.
	 */
	public DockablePanel(String key, Icon icon) {
		super(key, icon);
		
		init();
	}
	
	/**
	 * Modeled after {@link com.jidesoft.docking.DockableFrame#DockableFrame(String) DockableFrame(String)}.  
	 * 
	 * Extension constructor.
	 * 
	 * @param key - DockableFrame key
	 */
	public DockablePanel(String key) {
		super(key);
		
		init();
	}
	
	/**
	 * Runs after the superclass constructor has set the full mask of 31.
	 */
	private void init() {
		getContext().setInitMode(4);
		getContext().setInitSide(DockContext.DOCK_SIDE_WEST);
		// 12 keeps only bits 4 and 8. Side 16 stays allowed because isDockable always accepts it.
		setDockable(12);
		setPreferredSize(new Dimension(200, 600));
		// Panels are visible as soon as they are constructed.
		this.setVisible(true);
	}
}
