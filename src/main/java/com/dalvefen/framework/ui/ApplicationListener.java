package com.dalvefen.framework.ui;

/**
 * This is the interface for handling application window events.  To handle the incoming events implement
 * all the methods in this interface.  The class implementing this must then be added as a listener using
 * the <code>Application.addListener(ApplicationListener)</code> method.
 * @see Application
 */
public interface ApplicationListener {
	/**
	 * All eleven callbacks must be implemented. Extend the adapter to handle only some of them.
	 */
	public void onMinimized(ApplicationEvent event);
	public void onMaximized(ApplicationEvent event);
	public void onRestored(ApplicationEvent event);
	public void onDocumentCreated(ApplicationEvent event);
	public void onDocumentTypeChanged(ApplicationEvent event);
	public void onDocumentRenamed(ApplicationEvent event);
	public void onDocumentOpened(ApplicationEvent event);
	/**
	 * Application calls this with a sourceless event, before the frame is disposed and the JVM
	 * exits.
	 */
	public void onClosing(ApplicationEvent event);
	public void onDocumentAboutToClose(ApplicationEvent event);
	public void onDocumentClosed(ApplicationEvent event);
	/**
	 * Application calls this for every event passed to fireEvent.
	 */
	public void onEventFired(ApplicationEvent event);
}
