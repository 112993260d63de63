/*
 * Tests the plug-ins registered with the PluginManager singleton and the About box that lists
 * them. The first test expects the "Status Line" plug-in as the only one, with a Tools menu item
 * that writes a status message. The second test registers PanelPlugin for its own run and opens
 * the About box and its child dialogs with Gui.later, because each is modal. It finds the dialogs
 * by title with Gui.dialog and closes them with Gui.press. PanelPlugin is taken out again in
 * finally.
 */
package com.dalvefen.framework;

import static org.junit.jupiter.api.Assertions.*;

import com.dalvefen.framework.ui.AboutBox;
import com.dalvefen.iplugin.IApplication;
import com.dalvefen.iplugin.IPlugin;
import com.dalvefen.plugin.PluginManager;

import java.awt.Dialog;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

/** Jobs 12 and 13: plug-ins, found as a program registers them, and the About box. */
public class PluginTest {

	@Test
	public void pluginsAreFoundAndAddTheirMenus() throws Exception {
		TestApplication app = TestApplication.clean();
		List<IPlugin> plugins = PluginManager.getInstance().getAllPlugins();
		assertEquals(List.of("Status Line"), names(plugins));
		Gui.edt(() -> {
			app.createNewDocument("doc", true);
			// After a doc window opens, the menus are File, Window and Tools, so Tools is at index
			// 2.
			javax.swing.JMenu tools = app.frame().getMainMenuBar().getMenu(2);
			assertEquals("Tools", tools.getText());
			tools.getItem(0).doClick();
			assertEquals("Hello from the plug-in", app.frame().getStatusBar().getStatusMessage());
		});
	}

	private static List<String> names(List<IPlugin> plugins) {
		List<String> names = new ArrayList<>();
		for (IPlugin plugin : plugins) names.add(plugin.getName());
		return names;
	}

	/** A plug-in with its own About panel. */
	static class PanelPlugin implements IPlugin {
		public String getName() { return "Panel"; }
		public String getVersion() { return ""; }
		public String getDescription() { return ""; }
		/**
		 * A non-null panel is shown in place of the generic About panel.
		 */
		public JPanel getAboutPanel() {
			JPanel panel = new JPanel();
			panel.add(new JLabel("Own panel"));
			return panel;
		}
		/**
		 * Adds nothing, so this plug-in contributes no menus.
		 */
		public void addMenus(IApplication application) { }
	}

	/**
	 * Selects the row, then dispatches a click with count 2 at (5,5) directly to the list; callers
	 * go through Gui.later because the handler opens a modal dialog.
	 */
	private static void doubleClick(JList<?> list, int index) {
		list.setSelectedIndex(index);
		list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 2, false));
	}

	@Test
	public void aboutBoxShowsTheProductAndThePlugins() throws Exception {
		TestApplication app = TestApplication.get();
		// Appended after Status Line at index 1, which is the index that finally removes.
		PluginManager.getInstance().getAllPlugins().add(new PanelPlugin());
		try {
			// setVisible on this modal dialog blocks until it closes, so it is queued rather than
			// awaited.
			Gui.later(() -> new AboutBox(app.getFrame(), "About Test", "Test", "Ann", "Acme", "Demo licence", "2.0", "7",
					"42").setVisible(true));
			Dialog about = Gui.dialog("About Test");
			JList<?> list = Gui.call(() -> {
				List<String> labels = new ArrayList<>();
				for (JLabel label : Gui.all(about, JLabel.class)) labels.add(label.getText());
				// The version label carries two trailing newlines; the label list is the failure
				// message.
				assertTrue(labels.containsAll(List.of("Version 2.0 build 7\n\n", "Ann", "Acme", "Customer Serial #: 42", "Demo licence")), labels.toString());
				return Gui.all(about, JList.class).get(0);
			});
			assertEquals(List.of("Status Line", "Panel"), List.of(list.getModel().getElementAt(0), list.getModel().getElementAt(1)));

			// a plug-in without a panel gets a generic one
			Gui.later(() -> doubleClick(list, 0));
			Dialog generic = Gui.dialog("About Status Line");
			Gui.edt(() -> {
				// The generic panel's second label is the name, "Version: ", the version and a
				// trailing space.
				assertEquals("Status Line Version: 1.0 ", Gui.all(generic, JLabel.class).get(1).getText());
				assertTrue(Gui.all(generic, JTextArea.class).get(0).getText().contains("status bar"));
			});
			// press clicks later and then waits one event-thread round trip, so the dialog has its
			// click before the next step.
			Gui.press(generic, "OK");
			Gui.later(() -> doubleClick(list, 1));
			Dialog own = Gui.dialog("About Panel");
			assertEquals("Own panel", Gui.call(() -> Gui.all(own, JLabel.class).get(0).getText()));
			Gui.press(own, "OK");

			Gui.press(about, "System Info...");
			Dialog info = Gui.dialog("System Information");
			assertTrue(Gui.call(() -> Gui.all(info, JTextArea.class).get(0).getText())
					.contains("Java Runtime Version: " + System.getProperty("java.runtime.version")));
			Gui.press(info, "OK");
			Gui.press(about, "OK");
			// After OK the About dialog is no longer displayable.
			assertFalse(Gui.call(() -> about.isDisplayable()));
		} finally {
			PluginManager.getInstance().getAllPlugins().remove(1);
		}
	}
}
