package com.jidesoft.docking;

import java.awt.BorderLayout;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Stand-in for the commercial dockable frame: a panel known by its key, with a
 * title line showing the key and icon, and the context that tells where it docks.
 * The program's content goes into the centre.
 */
public class DockableFrame extends JPanel
{
    private static final long serialVersionUID = 1L;

    private String m_key;
    private DockContext m_context = new DockContext();
    private DockingManager m_dockingManager;

    public DockableFrame()
    {
        this( null, null );
    }

    public DockableFrame( String key )
    {
        this( key, null );
    }

    public DockableFrame( Icon icon )
    {
        this( null, icon );
    }

    public DockableFrame( String key, Icon icon )
    {
        super( new BorderLayout() );
        m_key = key;
        if( key != null || icon != null )
            add( new JLabel( key, icon, JLabel.LEFT ), BorderLayout.NORTH );
    }

    public String getKey()
    {
        return m_key;
    }

    public DockContext getContext()
    {
        return m_context;
    }

    /** The manager this frame was added to, or null. */
    public DockingManager getDockingManager()
    {
        return m_dockingManager;
    }

    void setDockingManager( DockingManager manager )
    {
        m_dockingManager = manager;
    }

    /** Every frame of this stand-in can be docked. */
    public boolean isDockable()
    {
        return true;
    }
}
