/*
 * Tests for the MDI main frame, each run on the event thread through Gui.edt against the frame of
 * a freshly cleaned test application. They check that selecting a child window of another class
 * rebuilds the menu bar and hides toolbars, while a window of the same class keeps them. They also
 * check that toolbars can be found, shown, hidden and removed by object or by name. The last test
 * covers status-line messages and the hover handler that copies a toolbar button's tooltip into
 * the status line. Toolbars and buttons a test adds are removed before it ends.
 */
package com.dalvefen.framework;

import static org.junit.jupiter.api.Assertions.*;

import com.dalvefen.framework.mdi.MDIChildWindow;
import com.dalvefen.framework.mdi.MDIMainFrame;
import com.dalvefen.framework.ui.ToolBarButton;
import com.jidesoft.action.CommandBar;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.SwingConstants;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 9, 10 and 23: child-window activation, toolbars, the status line and toolbar buttons. */
public class MainFrameTest {

	private TestApplication app;
	private MDIMainFrame frame;

	/**
	 * Runs before every test, so each test works on the frame of the application that clean() has
	 * just returned.
	 */
	@BeforeEach
	public void start() throws Exception {
		app = TestApplication.clean();
		frame = app.frame();
	}

	/**
	 * Reads the captions live from the bar in bar order, so one List.of comparison checks the
	 * whole layout; call it on the event thread after the change being tested.
	 */
	private List<String> menus() {
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < frame.getMainMenuBar().getMenuCount(); i++) texts.add(frame.getMainMenuBar().getMenu(i).getText());
		return texts;
	}

	@Test
	public void activationRebuildsTheMenusAndHidesToolbarsOnAClassChange() throws Exception {
		Gui.edt(() -> {
			// Two "doc" windows are created so that selecting the first one later switches between
			// windows of the same class.
			MDIChildWindow first = TestApplication.window(app.createNewDocument("doc", true));
			app.createNewDocument("doc", true);
			// The stale menu and extra toolbar are added before the switch; the asserts then show
			// that the menu bar is rebuilt without "Stale" while the toolbar survives.
			frame.getMainMenuBar().add(new JMenu("Stale"));
			CommandBar extra = new CommandBar("Extra");
			frame.addToolbar(extra);
			// the same window class keeps the toolbars
			first.setSelected(true);
			assertEquals(List.of("File", "Window", "Tools"), menus());
			assertTrue(frame.isToolbarVisible(extra));
			JMenu windowMenu = app.windows().getWindowMenu();
			// The window menu sits at index 1; after a class change it is a new object at the same
			// index, so a reference to it must not be kept across such a switch.
			assertSame(frame.getMainMenuBar().getMenu(1), windowMenu);
			// another class hides them, but not the main menu bar
			MDIChildWindow grid = TestApplication.window(app.createNewDocument("grid", true));
			assertTrue(grid.isSelected());
			assertFalse(frame.isToolbarVisible(extra));
			assertFalse(frame.isToolbarVisible("Standard"));
			// The main menu bar counts as a toolbar for isToolbarVisible, and unlike the others it
			// stays visible.
			assertTrue(frame.isToolbarVisible(frame.getMainMenuBar()));
			assertTrue(frame.getMainMenuBar().isShowing());
			assertNotSame(windowMenu, app.windows().getWindowMenu());
			assertSame(frame.getMainMenuBar().getMenu(1), app.windows().getWindowMenu());
			assertSame(grid, frame.getActiveChildWindow());
			frame.removeToolbar(extra);
		});
	}

	@Test
	public void toolbarsAreAddedShownHiddenAndRemoved() throws Exception {
		Gui.edt(() -> {
			JMenuBar standard = frame.getMainToolBar();
			assertSame(standard, frame.getToolbar("Standard"));
			// isInside walks the parent chain, so this only passes once the toolbar is placed
			// somewhere in the frame.
			assertTrue(Gui.isInside(standard, frame));
			CommandBar extra = new CommandBar("Extra");
			frame.addToolbar(extra);
			assertSame(extra, frame.getToolbar("Extra"));
			assertTrue(frame.isToolbarVisible("Extra"));
			// Hiding by object and showing by name must both reach the component's own visibility.
			frame.showToolbar(extra, false);
			assertFalse(frame.isToolbarVisible(extra));
			assertFalse(extra.isVisible());
			frame.showToolbar("Extra", true);
			assertTrue(extra.isVisible());
			frame.removeToolbar("Extra");
			assertNull(frame.getToolbar("Extra"));
			assertFalse(frame.isToolbarVisible("Extra"));
			// Removing by name both unregisters the toolbar and detaches it from its parent.
			assertNull(extra.getParent());
		});
	}

	@Test
	public void statusLineShowsMessagesAndButtonDescriptions() throws Exception {
		Gui.edt(() -> {
			app.setStatusMessage("Working");
			assertEquals("Working", frame.getStatusBar().getStatusMessage());
			frame.hideStatusLine();
			// canHideStatusLine reports whether the line can be hidden now, so it is false while
			// the line is hidden and true once it is shown again.
			assertFalse(frame.canHideStatusLine());
			frame.showStatusLine();
			assertTrue(frame.canHideStatusLine());

			ToolBarButton button = new ToolBarButton(new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB)));
			button.setToolTipText("Opens a file");
			// The frame's shared mouse-over handler puts the tooltip on the line on enter and
			// brings back the earlier message on exit.
			button.addMouseListener(frame.getMouseOverActionHandler());
			frame.getMainToolBar().add(button);
			// Zero margins and text below the icon are what a new ToolBarButton is expected to
			// carry.
			assertEquals(0, button.getMargin().left + button.getMargin().top);
			assertEquals(SwingConstants.BOTTOM, button.getVerticalTextPosition());
			hover(button, MouseEvent.MOUSE_ENTERED);
			assertEquals("Opens a file", frame.getStatusBar().getStatusMessage());
			hover(button, MouseEvent.MOUSE_EXITED);
			// Exit restores "Working", the message from before the hover, not an empty line.
			assertEquals("Working", frame.getStatusBar().getStatusMessage());
			// a button with no description leaves the line as it is
			app.setStatusMessage("Done");
			button.setToolTipText(null);
			hover(button, MouseEvent.MOUSE_ENTERED);
			hover(button, MouseEvent.MOUSE_EXITED);
			assertEquals("Done", frame.getStatusBar().getStatusMessage());
			frame.getMainToolBar().remove(button);
		});
	}

	/**
	 * Builds an enter or exit event at (1,1) with no modifiers and no clicks, and dispatches it
	 * straight to the button, so no real mouse or showing window is needed.
	 */
	private static void hover(AbstractButton button, int id) {
		button.dispatchEvent(new MouseEvent(button, id, System.currentTimeMillis(), 0, 1, 1, 0, false));
	}
}
