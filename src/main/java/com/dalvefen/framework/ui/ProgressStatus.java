package com.dalvefen.framework.ui;

import java.awt.Component;

/**
 * Contract between long-running work and a progress display. Work is bracketed by processStarted
 * and processEnded, and the processInProgress calls report whether the user cancelled.
 */
public interface ProgressStatus {
	/**Signal begin of processing and possible allocation of resources*/
	public boolean processStarted(String title, int minimum, int maximum, boolean cancellable);

	/**Signal end of processing and release of resources*/
	public void processEnded(boolean success);

	/**Query whether the use has canceled the processing*/
	public boolean processInProgress();

	/**Update status/progress. Return true if user has 
	 * canceled processing.*/
	public boolean processInProgress(int progress);

	/**Update status/progress. Return true if user has 
	 * canceled processing.*/
	public boolean processInProgress(String statusMessage, int progress);

	/**Update status message. Return true if user has 
	 * canceled processing.*/
	public boolean processInProgress(String statusMessage);

	/**Set progress window status. */
	public void setVisible(boolean visible);

	/**Get the component on which the progress dialog appears */
	public Component getUIComponent();
}
