package com.dalvefen.framework;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * ResourceManager.java
 * 
 * Helper class to obtain the message resources of an application.
 * 
 */

public class ResourceManager {
	private static Logger m_log = LogManager.getLogger(ResourceManager.class);

	// resource bundle for common platform resources
	private static ResourceBundle m_ResourceBundle = null;
	private static Locale m_locale;

	// resource filenames
	private static final String BUNDLE = "com.dalvefen.framework.resources.Resources";

	/**
	 * Default resource bundle initialiser.
	 * 
	 * @param locale
	 */
	public static void initialize(Locale locale) {

		// Only the first successful load counts: once the bundle is set, later locales are
		// ignored. If loading failed, the bundle stays null and every later call tries again.
		if (m_ResourceBundle != null) {
			return;
		}

		try {
			m_locale = locale;
			m_ResourceBundle = ResourceBundle.getBundle(BUNDLE, m_locale);
		} catch (Exception e) {
			m_log.error("Could not resolve PropertyBundle for name " + BUNDLE + " and locale " + m_locale.toString());
		}
	}

	/**
	 * get common platform resource.
	 *
	 * @param labelKey
	 * @return
	 */
	public static String getResource(String labelKey) {

		// initialise bundles
		initialize(Locale.getDefault());
		return getResourceValue(m_ResourceBundle, labelKey);
	}

	/**
	 * get resource with variable elements
	 * 
	 * @param labelKey
	 * @param substitutions
	 * @return
	 */
	public static String getResource(String labelKey, String[] substitutions) {

		// initialise bundles
		initialize(Locale.getDefault());
		return getSubstitutedMessage(m_ResourceBundle, labelKey, substitutions);
	}

	private static String getResourceValue(ResourceBundle resources,
			String labelKey) {

		// The key is the fallback. It is returned unchanged when there is no bundle, when the key
		// is null, or when no entry matches.
		String value = labelKey;

		if (resources != null && value != null) {
			try {
				value = resources.getString(labelKey);
			} catch (MissingResourceException mre) {

				// determine if this resource key contains any selection
				// criteria
				int index = labelKey.indexOf("[");
				// A key such as "LABEL[2]" is looked up as "LABEL" and the bracketed suffix is
				// appended. If LABEL maps to "Atoms", the result is "Atoms[2]".
				if (index > -1) {
					String newKey = labelKey.substring(0, index);
					try {
						value = resources.getString(newKey);
						value = value + labelKey.substring(index);
					} catch (Exception e) {
						value = labelKey;
					}
				} else {
					value = labelKey;
				}
			}

			// drop single '&' markers, "&&" stands for a literal '&'
			if (value.indexOf("&") > -1) {
				// A single '&' is dropped and a pair gives one '&', so "&Save && Exit" becomes
				// "Save & Exit".
				StringBuffer newString = new StringBuffer();

				for (int i = 0; i < value.length(); i++) {
					char c = value.charAt(i);

					if (c == '&') {
						if (i + 1 < value.length() && value.charAt(i + 1) == '&') {
							newString.append('&');
						}
					} else {
						newString.append(c);
					}
				}

				value = newString.toString();
			}
		}
		else {
			// This branch is also taken for a null key, which then returns null.
			m_log.error("The ResourceManager has not been properly initialized!!!");
		}
		return value;
	}

	public static String getMessage(String labelKey, String[] substitutions) {
		// initialise bundles
		initialize(Locale.getDefault());
		return getSubstitutedMessage(m_ResourceBundle, labelKey, substitutions);
	}

	/**
	 * The module argument is not used, so this gives the same result as getMessage(labelKey,
	 * substitutions).
	 */
	public static String getMessage(int module, String labelKey, String[] substitutions) {
		String value = labelKey;

		// initialise bundles
		initialize(Locale.getDefault());

		value = getSubstitutedMessage(m_ResourceBundle, labelKey, substitutions);

		return value;
	}

	private static String getSubstitutedMessage(ResourceBundle resources, String labelKey, String[] substitutions) {
		// Without a bundle the key is the pattern.
		String value = labelKey;

		if (resources != null) {
			try {
				// There is no "[...]" suffix fallback here, so a missing key is itself used as the
				// pattern.
				value = resources.getString(labelKey);
			} catch (MissingResourceException mre) {
				value = labelKey;
			}

			// drop single '&' markers, "&&" stands for a literal '&'
			if (value.indexOf("&") > -1) {
				StringBuffer newString = new StringBuffer();

				for (int i = 0; i < value.length(); i++) {
					char c = value.charAt(i);

					if (c == '&') {
						if (i + 1 < value.length() && value.charAt(i + 1) == '&') {
							newString.append('&');
						}
					} else {
						newString.append(c);
					}
				}

				value = newString.toString();
			}
		}
		else {
			m_log.error("The ResourceManager has not been properly initialized!!!");
		}

		// The text is applied as a MessageFormat pattern after '&' stripping. {0}, {1}... take the
		// substitutions by index, and a single quote starts quoting, so a literal apostrophe needs
		// ''. "Open {0}" with {"a.mol"} gives "Open a.mol".
		MessageFormat formatter = new MessageFormat("");
		formatter.applyPattern(value);
		value = formatter.format(substitutions);

		return value;
	}

}
