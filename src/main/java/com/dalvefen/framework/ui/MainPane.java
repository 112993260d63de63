/*
 * Abstract Swing panel whose subclasses must supply their own initialize step.
 */
package com.dalvefen.framework.ui;

import javax.swing.JPanel;

public abstract class MainPane extends JPanel {
	
	public abstract void initialize();
	
}
