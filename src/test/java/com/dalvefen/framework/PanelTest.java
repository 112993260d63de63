/*
 * Tests for dockable panels, views that carry a panel, and drag and drop data. The docking test
 * checks the side values a DockablePanel allows, how the main frame's isDockingAllowed uses them,
 * and showFrame before and after the panel joins the docking manager. The view test checks where
 * PanelView and GriddedPanelView put their panels and how grid positions map to constraints. The
 * transfer test touches no components, so it runs off the event thread.
 */
package com.dalvefen.framework;

import static org.junit.jupiter.api.Assertions.*;

import com.dalvefen.framework.mdi.Document;
import com.dalvefen.framework.mdi.GriddedPanelView;
import com.dalvefen.framework.mdi.MDIChildWindow;
import com.dalvefen.framework.mdi.PanelView;
import com.dalvefen.framework.ui.DockablePanel;
import com.dalvefen.framework.ui.TreeControlTransferable;
import com.jidesoft.docking.DockableFrame;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;

import javax.swing.JLabel;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;

/** Jobs 20, 21 and 22: dockable panels, views with a panel, and drag and drop data. */
public class PanelTest {

	@Test
	public void dockablePanelsDockAtAllowedSidesAndShowOrHide() throws Exception {
		TestApplication app = TestApplication.get();
		Gui.edt(() -> {
			DockablePanel panel = new DockablePanel("Tree");
			// By default sides 4, 8 and 16 are allowed and side 1 is not.
			assertTrue(panel.isDockable(4));
			assertTrue(panel.isDockable(8));
			assertTrue(panel.isDockable(16));
			assertFalse(panel.isDockable(1));
			assertFalse(app.frame().isDockingAllowed(panel, null, 1));
			// 12 combines the 4 and 8 bits, both allowed by default.
			assertTrue(app.frame().isDockingAllowed(panel, null, 12));
			// A plain DockableFrame is accepted at side 1, which the panel refused, so the refusal
			// comes from the panel's own setting.
			assertTrue(app.frame().isDockingAllowed(new DockableFrame("Plain"), null, 1));
			// setDockable replaces the allowed set rather than adding to it, so side 4 is refused
			// afterwards.
			panel.setDockable(1);
			assertTrue(app.frame().isDockingAllowed(panel, null, 1));
			assertFalse(panel.isDockable(4));

			// without a docking manager showFrame does nothing
			panel.showFrame(false);
			assertTrue(panel.isVisible());
			app.frame().getDockingManager().addFrame(panel);
			assertSame(app.frame().getDockingManager(), panel.getDockingManager());
			assertTrue(panel.isShowing());
			// Once added, the panel is expected to sit wholly left of the workspace, with its
			// right edge at or before the workspace's x.
			assertTrue(panel.getX() + panel.getWidth() <= app.frame().getDockingManager().getWorkspace().getX());
			panel.showFrame(false);
			assertFalse(panel.isVisible());
			panel.showFrame(true);
			assertTrue(panel.isVisible());
			// Left hidden so the panel does not show in the frame used by later tests.
			panel.showFrame(false);
		});
	}

	@Test
	public void panelViewsPutTheirPanelIntoTheirWindow() throws Exception {
		TestApplication app = TestApplication.clean();
		Gui.edt(() -> {
			// The first view of a "doc" document is a PanelView, and its panel fills the CENTER of
			// the child window's BorderLayout content pane.
			PanelView view = (PanelView) app.createNewDocument("doc", true).getView(0);
			MDIChildWindow window = (MDIChildWindow) view.getWindow();
			assertSame(view.getPanel(), ((BorderLayout) window.getContentPane().getLayout()).getLayoutComponent(BorderLayout.CENTER));
			GriddedPanelView gridded = (GriddedPanelView) app.createNewDocument("grid", true).getView(0);
			assertTrue(Gui.isInside(gridded.getPanel(), (MDIChildWindow) gridded.getWindow()));
			JLabel label = new JLabel("x");
			// The first grid number is the row and the second the column, so (2, 3) gives gridx 3
			// and gridy 2.
			gridded.getPanel().addComponent(label, 2, 3, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE);
			GridBagConstraints placed = ((GridBagLayout) gridded.getPanel().getLayout()).getConstraints(label);
			assertEquals(3, placed.gridx);
			assertEquals(2, placed.gridy);
		});
	}

	@Test
	public void documentsAndTreePathsAreTransferable() throws Exception {
		Document document = new Document();
		assertTrue(document.isDataFlavorSupported(Document.INFO_FLAVOR));
		// A Document is its own transfer data for its first flavor, and flavors it does not
		// support throw.
		assertSame(document, document.getTransferData(document.getTransferDataFlavors()[0]));
		assertThrows(UnsupportedFlavorException.class, () -> document.getTransferData(DataFlavor.stringFlavor));

		TreePath[] paths = { new TreePath("root") };
		TreeControlTransferable transferable = new TreeControlTransferable(paths);
		assertFalse(transferable.isDataFlavorSupported(Document.INFO_FLAVOR));
		// The same array instance comes back, and the Document flavor is refused.
		assertSame(paths, transferable.getTransferData(TreeControlTransferable.INFO_FLAVOR));
		assertThrows(UnsupportedFlavorException.class, () -> transferable.getTransferData(Document.INFO_FLAVOR));
	}
}
