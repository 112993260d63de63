package com.dalvefen.iplugin;

import javax.swing.JPanel;

/**
 * A plug-in, found through java.util.ServiceLoader: a provider names its class in
 * META-INF/services/com.dalvefen.iplugin.IPlugin.
 */
public interface IPlugin {

	public String getName();

	public String getVersion();

	public String getDescription();

	/** The plug-in's own panel for the About box, or null for a generic one. */
	public JPanel getAboutPanel();

	/** Adds the plug-in's menus; called each time the main menu bar is rebuilt. */
	public void addMenus(IApplication application);
}
