package com.dalvefen.framework.ui;

/**
 * Implemented by code that must react when the user stops a monitored task.
 */
public interface ProgressMonitorListener {
	/**
	 * Called when the stop button (if present) is pressed 
	 * on the progress monitor.
	 */
	public void onStop();
}
