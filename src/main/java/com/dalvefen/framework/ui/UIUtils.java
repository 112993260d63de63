package com.dalvefen.framework.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Helpers for placing components on the screen.
 */
public class UIUtils {

	/**
	 * Returns the component itself when it is a window, else the window that holds
	 * it, or null.
	 */
	public static Window getWindowForComponent(Component component) {
		if (component == null || component instanceof Window) {
			return (Window) component;
		}
		return SwingUtilities.getWindowAncestor(component);
	}

	/**
	 * Centres the component over its parent, or on the screen when the parent is
	 * null.
	 */
	public static void centerComponent(Component component, Component parent) {
		Rectangle area;
		if (parent == null) {
			Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
			area = new Rectangle(0, 0, screen.width, screen.height);
		} else {
			area = new Rectangle(parent.getLocationOnScreen(), parent.getSize());
		}
		Dimension size = component.getSize();
		component.setLocation(area.x + (area.width - size.width) / 2, area.y + (area.height - size.height) / 2);
	}
}
