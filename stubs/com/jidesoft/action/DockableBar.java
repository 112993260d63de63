package com.jidesoft.action;

import javax.swing.JMenuBar;

/**
 * Stand-in for the commercial dockable bar, which no registry serves. A menu bar
 * known by its key (also its component name), with the initial place that
 * DockableBarManager lays it out by, a hidden flag and the look settings. Every
 * bar is docked at the top and none floats, so side, mode and floatable have no
 * effect here.
 */
public class DockableBar extends JMenuBar
{
    private static final long serialVersionUID = 1L;

    private String  m_key;
    private int     m_initIndex;
    private int     m_initSubindex;
    private boolean m_hidden = false;
    private boolean m_stretch = false;

    public DockableBar( String key )
    {
        m_key = key;
        setName( key );
    }

    public String getKey()
    {
        return m_key;
    }

    public void setInitSide( int side )
    {
    }

    public void setInitIndex( int index )
    {
        m_initIndex = index;
    }

    public int getInitIndex()
    {
        return m_initIndex;
    }

    public void setInitSubindex( int subindex )
    {
        m_initSubindex = subindex;
    }

    public int getInitSubindex()
    {
        return m_initSubindex;
    }

    public void setInitMode( int mode )
    {
    }

    /** A hidden bar stays registered with its manager but is not shown. */
    public void setHidden( boolean hidden )
    {
        m_hidden = hidden;
        setVisible( !hidden );
    }

    public boolean isHidden()
    {
        return m_hidden;
    }

    /** Without a painted background the bar shows its container through. */
    public void setPaintBackground( boolean paint )
    {
        setOpaque( paint );
    }

    /** A stretched bar takes the whole width of its row. */
    public void setStretch( boolean stretch )
    {
        m_stretch = stretch;
    }

    public boolean isStretch()
    {
        return m_stretch;
    }

    public void setFloatable( boolean floatable )
    {
    }
}
