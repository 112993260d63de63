/*
 * Mouse callbacks for a tree control, with separate click, press and release methods for the right
 * button, each given a tree path and the raw event.
 */
package com.dalvefen.framework.ui;

import java.awt.event.MouseEvent;

import javax.swing.tree.TreePath;

public interface TreeControlMouseHandler
{
	void onMouseClicked(TreePath parentPath, MouseEvent e);
	void onMousePressed(TreePath parentPath, MouseEvent e);
	void onMouseReleased(TreePath parentPath, MouseEvent e);
	
	void onMouseRightClicked(TreePath parentPath, MouseEvent e);
	void onMouseRightPressed(TreePath parentPath, MouseEvent e);
	void onMouseRightReleased(TreePath parentPath, MouseEvent e);	
}
