package com.jidesoft.docking;

/**
 * Stand-in for the commercial dock context: where a dockable frame starts out.
 * Sides are bits: 1 north, 2 south, 4 east, 8 west. Every frame here starts
 * docked, so the mode has no effect.
 */
public class DockContext
{
    public static final int DOCK_SIDE_NORTH = 1;
    public static final int DOCK_SIDE_SOUTH = 2;
    public static final int DOCK_SIDE_EAST = 4;
    public static final int DOCK_SIDE_WEST = 8;

    private int m_initSide = DOCK_SIDE_WEST;

    public void setInitSide( int side )
    {
        m_initSide = side;
    }

    public int getInitSide()
    {
        return m_initSide;
    }

    public void setInitMode( int mode )
    {
    }
}
