/*
 * Callbacks for drag and drop in a tree control, each given the tree path concerned: the first
 * five take drag-source events, the last five take drop-target events.
 */
package com.dalvefen.framework.ui;

import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;

import javax.swing.tree.TreePath;

public interface TreeControlDragAndDropHandler
{
	void dragEnter(TreePath parentPath, DragSourceDragEvent dsde);
	
	void dragOver(TreePath parentPath, DragSourceDragEvent dsde);

	void dropActionChanged(TreePath parentPath, DragSourceDragEvent dsde);
	
	void dragExit(DragSourceEvent dse);

	void dragDropEnd(TreePath parentPath, DragSourceDropEvent dsde);
	
	/**
	 * dragEnter and dropActionChanged are overloaded and told apart only by event type, and the
	 * target-side dragEnter returns a boolean.
	 */
	boolean dragEnter(TreePath parentPath, DropTargetDragEvent dtde);

	void dropActionChanged(TreePath parentPath, DropTargetDragEvent dtde);
	
	void dragExit(TreePath parentPath, DropTargetEvent dte);
	
	boolean drop(TreePath parentPath, DropTargetDropEvent dtde);

	boolean canAcceptDrop(TreePath destinationPath, DropTargetDragEvent dtde);
}
