package com.jidesoft.action;

/**
 * Stand-in for the commercial command bar: a dockable bar for toolbar buttons.
 */
public class CommandBar extends DockableBar
{
    private static final long serialVersionUID = 1L;

    public CommandBar( String key )
    {
        super( key );
    }
}
