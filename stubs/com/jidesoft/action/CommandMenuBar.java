package com.jidesoft.action;

/**
 * Stand-in for the commercial command menu bar: a command bar that holds menus.
 */
public class CommandMenuBar extends CommandBar
{
    private static final long serialVersionUID = 1L;

    public CommandMenuBar( String key )
    {
        super( key );
    }
}
