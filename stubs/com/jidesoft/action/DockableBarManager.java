package com.jidesoft.action;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Stand-in for the commercial dockable bar manager. It keeps the bars by key and
 * lays them out one per row in the container at the top of the frame, in the
 * order of their initial index and subindex. Hidden bars keep their place.
 */
public class DockableBarManager
{
    private Container m_container;
    private LinkedHashMap<String, DockableBar> m_bars = new LinkedHashMap<>();
    private boolean m_hidable = true;

    public DockableBarManager( Container container )
    {
        m_container = container;
        m_container.setLayout( new GridBagLayout() );
    }

    /** Whether bars may be hidden at all. */
    public void setHidable( boolean hidable )
    {
        m_hidable = hidable;
    }

    public void addDockableBar( DockableBar bar )
    {
        m_bars.put( bar.getKey(), bar );
        loadLayoutData();
    }

    public DockableBar getDockableBar( String key )
    {
        return m_bars.get( key );
    }

    public void removeDockableBar( String key )
    {
        DockableBar bar = m_bars.remove( key );
        if( bar != null )
        {
            m_container.remove( bar );
            loadLayoutData();
        }
    }

    public void showDockableBar( String key )
    {
        DockableBar bar = m_bars.get( key );
        if( bar != null )
            bar.setHidden( false );
    }

    public void hideDockableBar( String key )
    {
        DockableBar bar = m_bars.get( key );
        if( bar != null && m_hidable )
            bar.setHidden( true );
    }

    public Collection<DockableBar> getAllDockableBars()
    {
        return new ArrayList<>( m_bars.values() );
    }

    /** Lays the bars out from their initial settings, as no saved layout is kept. */
    public void loadLayoutData()
    {
        List<DockableBar> bars = new ArrayList<>( m_bars.values() );
        bars.sort( Comparator.comparingInt( DockableBar::getInitIndex )
                .thenComparingInt( DockableBar::getInitSubindex ) );
        m_container.removeAll();
        for( int row = 0; row < bars.size(); row++ )
        {
            DockableBar bar = bars.get( row );
            m_container.add( bar, new GridBagConstraints( 0, row, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                    bar.isStretch() ? GridBagConstraints.HORIZONTAL : GridBagConstraints.NONE,
                    new Insets( 0, 0, 0, 0 ), 0, 0 ) );
        }
        m_container.revalidate();
        m_container.repaint();
    }
}
