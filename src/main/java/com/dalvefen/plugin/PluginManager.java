package com.dalvefen.plugin;

import com.dalvefen.iplugin.IApplication;
import com.dalvefen.iplugin.IPlugin;

import java.util.ArrayList;
import java.util.ServiceLoader;

/**
 * Finds the plug-ins once, through ServiceLoader, and lets each add its menus.
 */
public class PluginManager {

	private static PluginManager m_Instance = null;

	private ArrayList<IPlugin> m_Plugins = new ArrayList<IPlugin>();

	private PluginManager() {
		for (IPlugin plugin : ServiceLoader.load(IPlugin.class)) {
			m_Plugins.add(plugin);
		}
	}

	public static synchronized PluginManager getInstance() {
		if (m_Instance == null) {
			m_Instance = new PluginManager();
		}
		return m_Instance;
	}

	public ArrayList<IPlugin> getAllPlugins() {
		return m_Plugins;
	}

	/** Lets each plug-in add its menus to the application's menu bar. */
	public void addMenuExtensions(IApplication application) {
		for (IPlugin plugin : m_Plugins) {
			plugin.addMenus(application);
		}
	}
}
