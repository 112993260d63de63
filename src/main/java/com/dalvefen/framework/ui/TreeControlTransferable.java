/*
 * Carries an array of tree paths through a drag under a single data flavor, handing back the same
 * array from getTreePath and getTransferData.
 */
package com.dalvefen.framework.ui;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.tree.TreePath;

public class TreeControlTransferable implements Transferable
{
	public static final DataFlavor INFO_FLAVOR =
	new DataFlavor(TreeControlTransferable.class, "TreePath");

	/**
	 * A single static array shared by every instance and returned as is by getTransferDataFlavors.
	 */
	static DataFlavor[] m_Flavors = {INFO_FLAVOR};
	protected TreePath[] m_TreePath;
	
	public TreeControlTransferable(TreePath[] path)
	{
		m_TreePath = path;
	}
	
	public TreePath[] getTreePath()
	{
		return m_TreePath;
	}

	public DataFlavor[] getTransferDataFlavors()
	{
		return m_Flavors;
	}

	public boolean isDataFlavorSupported(DataFlavor flavor)
	{
		return(flavor.equals(INFO_FLAVOR));
	}

	public Object getTransferData(DataFlavor flavor)
	throws UnsupportedFlavorException, IOException
	{
		// Any flavor not equal to INFO_FLAVOR throws UnsupportedFlavorException instead of
		// returning null.
		if(flavor.equals(INFO_FLAVOR))
			return m_TreePath;
		else
			throw new UnsupportedFlavorException(flavor);
	}
}
