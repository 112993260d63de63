package com.jidesoft.action;

import com.jidesoft.docking.DockingManager;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Stand-in for the commercial frame that holds dockable bars and dockable frames:
 * the bars at the top of the content pane, the docking area in the centre.
 */
public class DefaultDockableBarDockableHolder extends JFrame
{
    private static final long serialVersionUID = 1L;

    private DockableBarManager m_barManager;
    private DockingManager m_dockingManager;

    public DefaultDockableBarDockableHolder( String title )
    {
        super( title );
        JPanel bars = new JPanel();
        m_barManager = new DockableBarManager( bars );
        m_dockingManager = new DockingManager();
        getContentPane().add( bars, BorderLayout.NORTH );
        getContentPane().add( m_dockingManager.getMainContainer(), BorderLayout.CENTER );
    }

    public DockableBarManager getDockableBarManager()
    {
        return m_barManager;
    }

    public DockingManager getDockingManager()
    {
        return m_dockingManager;
    }
}
