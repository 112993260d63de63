package com.dalvefen.framework.mdi;

import com.dalvefen.framework.ui.GriddedPanel;

import java.awt.BorderLayout;

public class GriddedPanelView extends View {

    // Form shown in the window
    protected GriddedPanel m_Form = null;

	public GriddedPanelView(Document document) {
		super(document);
	}

	/**
	 * initialize
	 * 
	 * Override the parent and then add a form to the window content pane.
	 */
	@Override
	public void initialize() {
		// The parent setup runs first. getWindow() must then return an MDIChildWindow, because the
		// form goes into its content pane.
		super.initialize();
		m_Form  = new GriddedPanel();
		((MDIChildWindow)getWindow()).getContentPane().add(m_Form, BorderLayout.CENTER);
	}

	public GriddedPanel getPanel() {
		return m_Form;
	}

}
