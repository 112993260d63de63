/*
 * Callbacks for dockable frame state changes; the stub DockingManager calls only
 * dockableFrameShown and dockableFrameHidden.
 */
package com.jidesoft.docking.event;

import java.util.EventListener;

/**
 * Stand-in for the commercial listener of dockable frame state changes.
 */
public interface DockableFrameListener extends EventListener
{
    void dockableFrameAdded( DockableFrameEvent event );
    void dockableFrameRemoved( DockableFrameEvent event );
    void dockableFrameShown( DockableFrameEvent event );
    void dockableFrameHidden( DockableFrameEvent event );
    void dockableFrameDocked( DockableFrameEvent event );
    void dockableFrameFloating( DockableFrameEvent event );
    void dockableFrameAutohidden( DockableFrameEvent event );
    void dockableFrameAutohideShowing( DockableFrameEvent event );
    void dockableFrameActivated( DockableFrameEvent event );
    void dockableFrameDeactivated( DockableFrameEvent event );
    void dockableFrameTabShown( DockableFrameEvent event );
    void dockableFrameTabHidden( DockableFrameEvent event );
    void dockableFrameMaximized( DockableFrameEvent event );
    void dockableFrameRestored( DockableFrameEvent event );
    void dockableFrameMoved( DockableFrameEvent event );
    void dockableFrameTransferred( DockableFrameEvent event );
}
