package com.jidesoft.utils;

/**
 * Stand-in for the commercial licence check, which no registry serves. No licence
 * can be verified in this build: it accepts no key, says so on stderr and returns.
 */
public class Lm
{
    public static void verifyLicense( String company, String product, String key )
    {
        System.err.println( "Licence of " + product + " for " + company + " was not verified." );
    }
}
