/*
 * Implements every tree drag and drop callback as a no-op, and the three boolean callbacks return
 * false, so a subclass overrides only the events it needs.
 */
package com.dalvefen.framework.ui;

import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;

import javax.swing.tree.TreePath;

public class TreeControlDragAndDropAdapter implements TreeControlDragAndDropHandler
{
	public void dragEnter(TreePath parentPath, DragSourceDragEvent dsde){}
	
	public void dragOver(TreePath parentPath, DragSourceDragEvent dsde){}

	public void dropActionChanged(TreePath parentPath, DragSourceDragEvent dsde){}

	/**
	 * Unlike the other callbacks, the source-side dragExit receives no tree path.
	 */
	public void dragExit(DragSourceEvent dse){}

	public void dragDropEnd(TreePath parentPath, DragSourceDropEvent dsde){}

	/**
	 * Returns false, as drop and canAcceptDrop also do, until a subclass overrides it.
	 */
	public boolean dragEnter(TreePath parentPath, DropTargetDragEvent dtde)
	{
		return false;
	}

	public void dropActionChanged(TreePath parentPath, DropTargetDragEvent dtde){}
	
	public void dragExit(TreePath parentPath, DropTargetEvent dte){}
	
	public boolean drop(TreePath parentPath, DropTargetDropEvent dtde)
	{
		return false;
	}

	public boolean canAcceptDrop(TreePath destinationPath, DropTargetDragEvent dtde)
	{
		return false;
	}
}
