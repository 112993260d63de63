package com.jidesoft.docking.event;

import com.jidesoft.docking.DockableFrame;

import java.awt.Component;

/**
 * Stand-in for the commercial drop listener, asked whether a dragged dockable
 * frame may dock in the given mode.
 */
public interface DockableFrameDropListener
{
    boolean isDockingAllowed( DockableFrame frame, Component dragInitiator, int dockingMode );
}
