/*
 * Drives the Window menu and the window manager of the shared TestApplication, starting each test
 * from clean() with no documents. Menus are read and clicked on the event thread through the Gui
 * helpers. The Windows dialog is opened with Gui.later rather than Gui.edt, and the test thread
 * then finds the dialog by its title and answers it.
 */
package com.dalvefen.framework;

import static org.junit.jupiter.api.Assertions.*;

import com.dalvefen.framework.mdi.Document;
import com.dalvefen.framework.mdi.MDIChildWindow;
import com.dalvefen.framework.ui.MDIWindowManager;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 8: the Window menu and window management. */
public class WindowManagementTest {

	private TestApplication app;

	@BeforeEach
	public void start() throws Exception {
		app = TestApplication.clean();
	}

	/** Opens the Window menu, which rebuilds it, and returns its entries' texts (null: separator). */
	private List<String> openWindowMenu() throws Exception {
		return Gui.call(() -> {
			JMenu menu = app.windows().getWindowMenu();
			assertEquals("Window", menu.getText());
			// Selecting the menu fires its selection listeners, which rebuild the entries before
			// they are read; deselecting closes it again.
			menu.setSelected(true);
			menu.setSelected(false);
			List<String> texts = new ArrayList<>();
			for (int i = 0; i < menu.getItemCount(); i++) {
				texts.add(menu.getItem(i) == null ? null : menu.getItem(i).getText());
			}
			return texts;
		});
	}

	/** The entry whose text ends with the given text. */
	private JMenuItem entry(String text) throws Exception {
		return Gui.call(() -> {
			JMenu menu = app.windows().getWindowMenu();
			for (int i = 0; i < menu.getItemCount(); i++) {
				// Matches by suffix, so " " plus a document name finds a numbered entry such as "1
				// name"; the first match in menu order wins.
				if (menu.getItem(i) != null && menu.getItem(i).getText().endsWith(text)) return menu.getItem(i);
			}
			throw new AssertionError("No entry " + text);
		});
	}

	@Test
	public void windowMenuListsWindowsAndEnablesItsEntries() throws Exception {
		Document first = Gui.call(() -> app.createNewDocument("doc", true));
		List<String> one = openWindowMenu();
		// Entries are checked by position: arrange entries at 0 to 3, close entries at 5 to 7, and
		// the first window at 9; entries 4 and 8 are not checked.
		assertEquals(List.of("Cascade", "Tile Evenly", "Tile Horizontally", "Tile Vertically"), one.subList(0, 4));
		assertEquals(List.of("Close", "Close Others", "Close All"), one.subList(5, 8));
		assertEquals("1 " + first.getName(), one.get(9));
		// With a single window there is nothing to arrange and no other window to close, but Close
		// still applies.
		assertFalse(entry("Cascade").isEnabled());
		assertFalse(entry("Close Others").isEnabled());
		assertTrue(entry("Close").isEnabled());
		assertTrue(entry(" " + first.getName()).isSelected());

		Document second = Gui.call(() -> app.createNewDocument("doc", true));
		List<String> two = openWindowMenu();
		// A second window adds exactly one numbered entry.
		assertEquals(one.size() + 1, two.size());
		assertTrue(entry("Cascade").isEnabled());
		assertTrue(entry("Close Others").isEnabled());
		// choosing an entry selects its window
		Gui.edt(() -> entry(" " + first.getName()).doClick());
		assertTrue(TestApplication.window(first).isSelected());
		openWindowMenu();
		Gui.edt(() -> entry("Close Others").doClick());
		// Close Others leaves only the first window and takes every view of the second document
		// with it.
		assertArrayEquals(new Object[] { TestApplication.window(first) }, app.frame().getAllChildWindows());
		assertEquals(0, second.getViewCount(true));
	}

	@Test
	public void moreThanFiveWindowsArePickedInTheWindowsDialog() throws Exception {
		List<Document> documents = new ArrayList<>();
		for (int i = 0; i < 6; i++) documents.add(Gui.call(() -> app.createNewDocument("doc", true)));
		List<String> texts = openWindowMenu();
		// With six windows, the third-from-last entry is numbered 5, so only five windows are
		// listed; the last entry opens the dialog.
		assertEquals("5 ", texts.get(texts.size() - 3).substring(0, 2));
		assertEquals("Windows...", texts.get(texts.size() - 1));
		// Clicked later rather than waited on, so the test thread is free to wait for the dialog.
		Gui.later(() -> entry("Windows...").doClick());
		Dialog dialog = Gui.dialog("Windows");
		MDIChildWindow wanted = TestApplication.window(documents.get(2));
		Gui.edt(() -> {
			JList<?> list = Gui.all(dialog, JList.class).get(0);
			assertEquals(6, list.getModel().getSize());
			// The wanted window is iconified first, so pressing OK must both restore it and select
			// it.
			wanted.setIcon(true);
			for (int i = 0; i < list.getModel().getSize(); i++) {
				// Picks the entry by window title, so it relies on the six titles being distinct.
				if (list.getModel().getElementAt(i).equals(wanted.getTitle())) list.setSelectedIndex(i);
			}
		});
		Gui.press(dialog, "OK");
		Gui.edt(() -> {
			assertTrue(wanted.isSelected());
			assertFalse(wanted.isIcon());
		});
	}

	@Test
	public void arrangingWindowsKeepsThemInTheDesktop() throws Exception {
		Gui.edt(() -> {
			MDIChildWindow a = TestApplication.window(app.createNewDocument("doc", true));
			MDIChildWindow b = TestApplication.window(app.createNewDocument("doc", true));
			Component desktop = a.getDesktopPane();
			// Expected bounds come from the desktop size. With a 1000 by 800 desktop, for example,
			// vertical tiling gives a and b 500-wide columns at x 0 and 500, and integer division
			// drops an odd pixel.
			int width = desktop.getWidth(), height = desktop.getHeight();
			app.windows().tileWindowsVertically();
			assertEquals(new Rectangle(0, 0, width / 2, height), a.getBounds());
			assertEquals(new Rectangle(width / 2, 0, width / 2, height), b.getBounds());
			app.windows().tileWindowsHorizontally();
			assertEquals(new Rectangle(0, height / 2, width, height / 2), b.getBounds());
			app.windows().tileWindowsEvenly();
			assertEquals(new Rectangle(width / 2, 0, width / 2, height), b.getBounds());
			app.windows().cascadeWindows();
			// Cascading leaves a at (0,0) and offsets b by 20, and both are sized width-20 by
			// height-20, as the bounds after restoring show for a.
			assertEquals(new Rectangle(20, 20, width - 20, height - 20), b.getBounds());
			// maximize and restore
			a.setMaximum(true);
			assertEquals(new Rectangle(0, 0, width, height), a.getBounds());
			assertTrue(a.isSelected());
			a.setMaximum(false);
			// Restoring gives back the cascaded bounds from before maximizing.
			assertEquals(new Rectangle(0, 0, width - 20, height - 20), a.getBounds());
			// a window outside the desktop is brought back
			b.setLocation(width + 100, -50);
			app.windows().makeWindowVisible(b);
			// A window past the right edge is moved so that its right side meets the desktop's,
			// and a negative y becomes 0.
			assertEquals(width - b.getWidth(), b.getX());
			assertEquals(0, b.getY());
			b.setIcon(true);
			// The title overload with true also deiconifies the window and selects it.
			app.windows().makeWindowVisible(b.getTitle(), true);
			assertFalse(b.isIcon());
			assertTrue(b.isSelected());
		});
	}

	@Test
	public void nextWindowCyclesThroughTheWindowsLeft() throws Exception {
		Gui.edt(() -> {
			MDIChildWindow a = TestApplication.window(app.createNewDocument("doc", true));
			MDIChildWindow b = TestApplication.window(app.createNewDocument("doc", true));
			MDIChildWindow c = TestApplication.window(app.createNewDocument("doc", true));
			MDIWindowManager windows = app.windows();
			// Three calls must visit all three windows; a set is compared, so the visiting order
			// is not fixed.
			Set<MDIChildWindow> cycle = new HashSet<>(List.of(windows.getNextWindow(), windows.getNextWindow(), windows.getNextWindow()));
			assertEquals(Set.of(a, b, c), cycle);
			app.frame().closeWindow(b);
			Set<MDIChildWindow> next = new HashSet<>(List.of(windows.getNextWindow(), windows.getNextWindow()));
			assertEquals(Set.of(a, c), next);
			// a window closed from its own close box is dropped too
			c.doDefaultCloseAction();
			assertSame(a, windows.getNextWindow());
			assertSame(a, windows.getNextWindow());
			app.frame().closeWindow(a);
			// With no windows left, getNextWindow gives null.
			assertNull(windows.getNextWindow());
		});
	}

	@Test
	public void aWatchedWindowShowsItsMessageWhenClosed() throws Exception {
		MDIChildWindow window = Gui.call(() -> TestApplication.window(app.createNewDocument("doc", true)));
		MDIChildWindow other = Gui.call(() -> TestApplication.window(app.createNewDocument("doc", true)));
		Gui.edt(() -> {
			// The notice is tied to window alone, so closing other shows nothing and the
			// Information dialog comes from closing window.
			app.frame().notifyOnClosed(window, "The window is gone");
			other.doDefaultCloseAction();
			window.doDefaultCloseAction();
		});
		Dialog dialog = Gui.dialog("Information");
		Gui.edt(() -> {
			// The notice is not modal, so it blocks nothing; it is disposed here so that later
			// tests do not find it.
			assertFalse(dialog.isModal());
			assertEquals("The window is gone", Gui.all(dialog, JOptionPane.class).get(0).getMessage());
			dialog.dispose();
		});
	}
}
