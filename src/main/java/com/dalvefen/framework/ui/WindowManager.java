package com.dalvefen.framework.ui;

/**
 * Implemented by windows that build their UI elements in one initialize() call.
 */
public interface WindowManager
{
	/**
	 * Initializes all ui elements of the window
	 */
	void initialize();
}
