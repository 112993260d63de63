package com.jidesoft.docking.event;

import com.jidesoft.docking.DockableFrame;

import java.util.EventObject;

/**
 * Stand-in for the commercial dockable frame event: the frame whose state changed.
 */
public class DockableFrameEvent extends EventObject
{
    private static final long serialVersionUID = 1L;

    public DockableFrameEvent( DockableFrame frame )
    {
        super( frame );
    }
}
