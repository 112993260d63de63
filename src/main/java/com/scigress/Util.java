package com.scigress;

/**
 * Platform checks, from the os.name system property.
 */
public class Util {

	public static boolean isWindowsPlatform() {
		return System.getProperty("os.name", "").startsWith("Windows");
	}

	public static boolean isMacOSXPlatform() {
		return System.getProperty("os.name", "").startsWith("Mac OS X");
	}
}
