package com.dalvefen.framework.mdi;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * Simple Panel as document view.
 * 
 */
public class PanelView extends View {

    private JPanel m_Form = null;

    public PanelView(Document document) {
        super(document);
    }

    /** Initializes this view by adding a panel to its window. */
    @Override
    public void initialize() {
        // The base initialization runs first. The window must already be set and must be an
        // MDIChildWindow, or the next lines fail.
        super.initialize();
        // add the panel to the center
        // of this window
        m_Form = new JPanel();
        ((MDIChildWindow) getWindow()).getContentPane().add(m_Form, BorderLayout.CENTER);
    }

    /**
     * Null until initialize() has run.
     */
    public JPanel getPanel() {
        return m_Form;
    }
}
