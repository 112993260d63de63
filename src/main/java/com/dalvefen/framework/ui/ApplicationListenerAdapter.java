/*
 * Supplies an empty body for every ApplicationListener callback, so a subclass overrides only the
 * events it needs and then registers through Application.addListener.
 */
package com.dalvefen.framework.ui;

/**
 * This is a default implementation of the <code>ApplicationListener</code> interface that provides empty overriding
 * methods for cleaner derivation.
 * @see ApplicationListener
 */
public class ApplicationListenerAdapter implements ApplicationListener {

	@Override
	public void onMinimized(ApplicationEvent event) {
		;
	}

	@Override
	public void onMaximized(ApplicationEvent event) {
		;
	}

	@Override
	public void onRestored(ApplicationEvent event) {
		;
	}

	@Override
	public void onDocumentCreated(ApplicationEvent event) {
		;
	}

	@Override
	public void onDocumentTypeChanged(ApplicationEvent event) {
		;
	}

	@Override
	public void onDocumentRenamed(ApplicationEvent event) {
		;
	}

	@Override
	public void onDocumentOpened(ApplicationEvent event) {
		;
	}

	/**
	 * Application.exitInstance reaches this through fireClosingEvent before it disposes the frame
	 * and exits the JVM, so an override must finish its work here.
	 */
	@Override
	public void onClosing(ApplicationEvent event) {
		;
	}

	@Override
	public void onDocumentAboutToClose(ApplicationEvent event) {
		;	
	}

	@Override
	public void onDocumentClosed(ApplicationEvent event) {
		;
	}

	/**
	 * Application.fireEvent passes its event here, one listener after another in registration
	 * order.
	 */
	@Override
	public void onEventFired(ApplicationEvent event) {
		;
	}
}
