package com.scigress.install;

/**
 * Licence check. No licence can be verified in this build, so it always answers
 * demo mode, and nothing may switch that off: documents are never saveable.
 */
public class SCIGRESSLicense {

	public static boolean isDemoMode() {
		return true;
	}
}
