package com.dalvefen.framework.ui;

import java.awt.event.MouseListener;

import javax.swing.JMenuBar;

/**
 * Interface that defines mainframe of the <code>Application</code> class.  The frame 
 * includes the main menu bar for the aplication.  It is common between 
 * all different kinds of the applications.
 */
public interface ApplicationFrame extends Frame {
	/**
	 * Initialise the application window and components.
	 * @param progressMonitor Monitor to display initialization progress
	 * @return True if successful, otherwise False
	 */
	public boolean initialize(ProgressStatus progressMonitor);
	/**
	 * Returns main menubar of the application.
	 * @return Main menubar
	 */
	public JMenuBar getMainMenuBar();
	
	/**
	 * Returns main toolbar of the application
	 * @return Main toolbar
	 */
	public JMenuBar getMainToolBar();
	
	/**
	 * Returns called <code>name</code> toolbar of the application.
	 * @param name Name of toolbar
	 * @return Toolbar with 'name'
	 */
	public JMenuBar getToolbar(String name);
	/**
	 * Add given toolbar <code>toolbar</code> to the application.
	 * @param toolbar Toolbar to add
	 */
	public void addToolbar(JMenuBar toolbar);
	/**
	 * Remove toolbar called <code>name</code> from applciation.
	 * @param name Name of toolbar to remove
	 */
	public void removeToolbar(String name);
	/**
	 * Remove the given <code>toolbar</code> from the applicaton.
	 * @param toolbar Toolbar to remove
	 */
	public void removeToolbar(JMenuBar toolbar);
	
	/**
	 * Returns the status bar frame of the application.
	 * @return Status bar frame
	 */
	public JStatusBar getStatusBar();
	/**
	 * Returns the application window manager.
	 * @return Window manager
	 */
	public WindowManager getWindowManager();
	/**
	 * Sets given message <code>message</code> to status bar.
	 * @param message Message to show in status bar
	 */
	public void setStatusMessage(String message);
	/**
	 * Updates frame and its components.
	 */
	public void updateFrame();
	/**
	 * Returns the default mouse over handler.
	 * @return Default mouse handler
	 */
	public MouseListener getMouseOverActionHandler();
}
