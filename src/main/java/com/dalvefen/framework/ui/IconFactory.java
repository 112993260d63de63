package com.dalvefen.framework.ui;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Loads the images shipped with the framework by key.
 */
public class IconFactory {

	/** The product logo of the About box. */
	public static final String SCIGRESS_LOGO = "images/logo.png";
	/** The company logo of the About box. */
	public static final String FUJITSU_LOGO = "images/company-logo.png";
	/** The bitmap of the splash screen. */
	public static final String SPLASH_SCREEN = "images/splash.png";

	/**
	 * Returns the image at the key's path beside this class, or null if there is
	 * none.
	 */
	public static ImageIcon getImageIcon(String key) {
		URL url = IconFactory.class.getResource(key);
		return (url != null ? new ImageIcon(url) : null);
	}
}
