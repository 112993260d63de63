package com.jidesoft.docking;

import com.jidesoft.docking.event.DockableFrameDropListener;
import com.jidesoft.docking.event.DockableFrameEvent;
import com.jidesoft.docking.event.DockableFrameListener;

import java.awt.BorderLayout;
import java.awt.Container;
import java.util.HashMap;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Stand-in for the commercial docking manager. The workspace fills the centre of
 * its main container; dockable frames are stacked along the side that their
 * context names. Frames that listen for docking events hear of being added, shown
 * and hidden. Frames are not dragged here, so drop listeners are never asked,
 * and heavyweight mixing needs no setting.
 */
public class DockingManager
{
    private JPanel m_mainContainer = new JPanel( new BorderLayout() );
    private JPanel m_workspace = new JPanel();
    private HashMap<String, DockableFrame> m_frames = new HashMap<>();
    private HashMap<String, JPanel> m_sides = new HashMap<>();

    public DockingManager()
    {
        m_mainContainer.add( m_workspace, BorderLayout.CENTER );
    }

    /** The container that holds the workspace and the docked frames. */
    public Container getMainContainer()
    {
        return m_mainContainer;
    }

    public JPanel getWorkspace()
    {
        return m_workspace;
    }

    public void setHeavyweightComponentEnabled( boolean enabled )
    {
    }

    public void addDockableFrameDropListener( DockableFrameDropListener listener )
    {
    }

    /** Docks the frame at the side that its context names. */
    public void addFrame( DockableFrame frame )
    {
        String side;
        switch( frame.getContext().getInitSide() )
        {
            case DockContext.DOCK_SIDE_NORTH: side = BorderLayout.NORTH; break;
            case DockContext.DOCK_SIDE_SOUTH: side = BorderLayout.SOUTH; break;
            case DockContext.DOCK_SIDE_EAST: side = BorderLayout.EAST; break;
            default: side = BorderLayout.WEST;
        }
        JPanel panel = m_sides.get( side );
        if( panel == null )
        {
            panel = new JPanel();
            panel.setLayout( new BoxLayout( panel, BoxLayout.Y_AXIS ) );
            m_sides.put( side, panel );
            m_mainContainer.add( panel, side );
        }
        panel.add( frame );
        frame.setDockingManager( this );
        m_frames.put( frame.getKey(), frame );
        notifyFrame( frame, true );
        m_mainContainer.revalidate();
    }

    public void showFrame( String key )
    {
        setFrameVisible( key, true );
    }

    public void hideFrame( String key )
    {
        setFrameVisible( key, false );
    }

    private void setFrameVisible( String key, boolean visible )
    {
        DockableFrame frame = m_frames.get( key );
        if( frame != null )
        {
            frame.setVisible( visible );
            notifyFrame( frame, visible );
            m_mainContainer.revalidate();
        }
    }

    private void notifyFrame( DockableFrame frame, boolean shown )
    {
        if( frame instanceof DockableFrameListener )
        {
            DockableFrameEvent event = new DockableFrameEvent( frame );
            if( shown )
                ((DockableFrameListener) frame).dockableFrameShown( event );
            else
                ((DockableFrameListener) frame).dockableFrameHidden( event );
        }
    }
}
