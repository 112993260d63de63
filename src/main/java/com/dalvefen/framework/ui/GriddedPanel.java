package com.dalvefen.framework.ui;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

/**
 * A panel on a GridBagLayout whose components are placed by row and column.
 */
@SuppressWarnings("serial")
public class GriddedPanel extends JPanel {

	public GriddedPanel() {
		super(new GridBagLayout());
	}

	/**
	 * Adds the component at the given cell, spanning width columns and height rows.
	 */
	public void addComponent(Component component, int row, int column, int width, int height, int anchor, int fill) {
		add(component, new GridBagConstraints(column, row, width, height, 1.0, 1.0, anchor, fill,
				new Insets(2, 2, 2, 2), 0, 0));
	}
}
