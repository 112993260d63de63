/*
 * Tests the menu interfaces that plug-ins use, run on the event thread against the real main menu
 * bar. start clears the bar and adds File and Help, so each test begins from exactly those two
 * menus. Entries are placed either by index, where -1, the current count and any index past the
 * end append, or by the caption of an existing entry to insert before, where null appends and an
 * unknown caption adds nothing and returns null. The tests cover menus, then items with check,
 * radio and popup types, then the click and update listeners.
 */
package com.dalvefen.framework;

import static org.junit.jupiter.api.Assertions.*;

import com.dalvefen.iplugin.IMenu;
import com.dalvefen.iplugin.IMenuItem;
import com.dalvefen.iplugin.IMenuItem.Type;
import com.dalvefen.iplugin.IMenuItems;
import com.dalvefen.iplugin.IMenus;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 11: the menu API for plug-ins. */
public class MenuApiTest {

	private TestApplication app;
	private IMenus menus;

	/**
	 * Runs before every test; the captions added here through the API are the only menus each test
	 * starts with.
	 */
	@BeforeEach
	public void start() throws Exception {
		app = TestApplication.clean();
		Gui.edt(() -> {
			// Clears the menus the application built, so the indices used in the tests are
			// predictable.
			app.frame().getMainMenuBar().removeAll();
			menus = app.getMenubar().getMenus();
			menus.addMenu("File", "", -1);
			menus.addMenu("Help", "", -1);
		});
	}

	/**
	 * Reads the captions through the menu API rather than from Swing, so they show what plug-ins
	 * see.
	 */
	private List<String> captions() {
		List<String> captions = new ArrayList<>();
		for (int i = 0; i < menus.getCount(); i++) captions.add(menus.getMenu(i).getCation());
		return captions;
	}

	@Test
	public void menusAreAddedFoundAndRemovedByIndexOrCaption() throws Exception {
		Gui.edt(() -> {
			// With [File, Help], getCount() - 1 is 1, so Tools lands before Help, and its
			// description becomes the Swing menu's tooltip.
			IMenu tools = menus.addMenu("Tools", "Plug-in tools", menus.getCount() - 1);
			assertEquals(List.of("File", "Tools", "Help"), captions());
			assertEquals("Plug-in tools", ((JMenu) app.frame().getMainMenuBar().getMenu(1)).getToolTipText());
			assertEquals(1, menus.getMenuIndex("Tools"));
			assertEquals("Tools", tools.getCation());
			// Placement trace: Edit goes before Tools, giving File, Edit, Tools, Help; View at 0
			// goes first; Last at the count (5), Past at 99 and Plain with null all append.
			menus.addMenu("Edit", "", "Tools");
			menus.addMenu("View", "", 0);
			menus.addMenu("Last", "", menus.getCount());
			menus.addMenu("Past", "", 99);
			menus.addMenu("Plain", "", null);
			assertEquals(List.of("View", "File", "Edit", "Tools", "Help", "Last", "Past", "Plain"), captions());
			assertNull(menus.addMenu("Lost", "", "nothing"));
			menus.removeMenu("Edit");
			// Edit is removed by caption, then View by index 0, leaving the list below.
			menus.removeMenu(0);
			assertEquals(List.of("File", "Tools", "Help", "Last", "Past", "Plain"), captions());
			// A missing caption throws IllegalArgumentException here rather than returning null.
			assertThrows(IllegalArgumentException.class, () -> menus.getMenu("Edit"));
			menus.getMenu("Tools").setEnabled(false);
			// The state set through a lookup by caption shows through a lookup by index, since
			// both refer to the same menu.
			assertFalse(menus.getMenu(1).getEnabled());
		});
	}

	@Test
	public void itemsAreAddedCheckedGroupedAndRemoved() throws Exception {
		Gui.edt(() -> {
			IMenuItems items = menus.getMenu("File").getMenuItems();
			// Index trace for the items: New goes before Open, then Wrap 2, separator 3, Small 4,
			// Large 5, separator 6, Red 7, Plain 8, Blue 9, Recent 10, and the appended Past 11
			// and Later 12.
			items.addItem("Open", "Opens a file", -1, Type.NORMAL);
			items.addItem("New", "", "Open", Type.NORMAL);
			IMenuItem wrap = items.addItem("Wrap", "", -1, Type.CHECK);
			items.addSepartor();
			IMenuItem small = items.addItem("Small", "", -1, Type.RADIO);
			IMenuItem large = items.addItem("Large", "", -1, Type.RADIO);
			items.addSepartor();
			IMenuItem red = items.addItem("Red", "", -1, Type.RADIO);
			items.addItem("Plain", "", -1, Type.NORMAL);
			IMenuItem blue = items.addItem("Blue", "", -1, Type.RADIO);
			IMenuItem recent = items.addItem("Recent", "", -1, Type.POPUP);
			// an index past the end appends, and the wrapper points at the new entry
			assertEquals("Past", items.addItem("Past", "", 99, Type.NORMAL).getCation());
			assertEquals("Later", items.addItem("Later", "", 99, Type.POPUP).getCation());
			assertTrue(items.getItem("Later").isPopup());
			assertEquals(0, items.getItemIndex("New"));
			// Index 3 is the separator, and asking for a separator gives null.
			assertNull(items.getItem(3));
			assertNull(items.addItem("Lost", "", "nothing", Type.NORMAL));

			wrap.setChecked(true);
			assertTrue(items.getItem("Wrap").getChecked());
			small.setChecked(true);
			large.setChecked(true);
			// Small and Large share a group, so checking Large unchecks Small.
			assertFalse(small.getChecked());
			// a separator ends a radio group, and so does a plain item
			red.setChecked(true);
			blue.setChecked(true);
			// Large and Red stay checked because Large, Red and Blue each sit in a different
			// group.
			assertTrue(large.getChecked());
			assertTrue(red.getChecked());

			assertTrue(recent.isPopup());
			assertFalse(items.getItem("Open").isPopup());
			// A popup item's getMenu gives an IMenu over its submenu, and a later lookup by
			// caption reaches the same submenu.
			recent.getMenu().getMenuItems().addItem("a.txt", "", -1, Type.NORMAL);
			assertEquals("a.txt", items.getItem("Recent").getMenu().getMenuItems().getItem(0).getCation());

			// The separator goes in after New, so index 1 is null until removeItem(1) takes it out
			// again.
			items.insertSeparator(1);
			assertNull(items.getItem(1));
			items.removeItem(1);
			items.removeItem("New");
			assertEquals("Open", items.getItem(0).getCation());
			// A missing caption throws here, unlike getItem on a separator index, which returns
			// null.
			assertThrows(IllegalArgumentException.class, () -> items.getItemIndex("New"));
		});
	}

	@Test
	public void itemsTellTheirClickAndUpdateListeners() throws Exception {
		Gui.edt(() -> {
			IMenu file = menus.getMenu("File");
			IMenuItem open = file.getMenuItems().addItem("Open", "", -1, Type.NORMAL);
			IMenuItem recent = file.getMenuItems().addItem("Recent", "", -1, Type.POPUP);
			List<Object> heard = new ArrayList<>();
			// Records the event source, which the assert below shows is the IMenuItem itself and
			// not the Swing item.
			open.addActionListener(e -> heard.add(e.getSource()));
			// The update listener disables its own item, which shows that update listeners are
			// given the IMenuItem they were added to.
			open.addUpdateListener(item -> {
				item.setEnabled(false);
				heard.add(item);
			});
			recent.addUpdateListener(item -> heard.add(item));
			JMenu menu = app.frame().getMainMenuBar().getMenu(0);
			// File has no other items in this test, so component 0 is the Swing item for Open.
			JMenuItem openItem = (JMenuItem) menu.getMenuComponent(0);
			int menuListeners = menu.getMenuListeners().length;
			openItem.doClick();
			openItem.doClick();
			// Clicks reach only action listeners; update listeners have not run yet.
			assertEquals(List.of(open, open), heard);
			menu.setSelected(true);
			// Opening the menu runs one update listener for Open and one for the popup, giving 4
			// entries; containsAll is used so that their order is not fixed.
			assertEquals(4, heard.size());
			assertTrue(heard.containsAll(List.of(open, recent)));
			assertFalse(open.getEnabled());
			menu.setSelected(false);
			// clicks and openings add no listeners
			assertEquals(1, openItem.getActionListeners().length);
			assertEquals(menuListeners, menu.getMenuListeners().length);
			// nor do lookups
			int mouseListeners = openItem.getMouseListeners().length;
			file.getMenuItems().getItem("Open");
			file.getMenuItems().getItem("Recent");
			assertEquals(1, openItem.getActionListeners().length);
			assertEquals(mouseListeners, openItem.getMouseListeners().length);
			assertEquals(menuListeners, menu.getMenuListeners().length);
		});
	}
}
