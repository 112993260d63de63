package com.dalvefen.framework.ui;

import java.awt.Rectangle;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

/**
 * The desktop of the MDI main frame. It arranges its visible frames: cascaded or
 * tiled within its bounds.
 */
@SuppressWarnings("serial")
public class MDIDesktopPane extends JDesktopPane {

	/** Offset between cascaded frames */
	private static final int CASCADE_OFFSET = 20;

	public int getFrameCount() {
		return getAllFrames().length;
	}

	public JInternalFrame[] getVisibleFrames() {
		ArrayList<JInternalFrame> visible = new ArrayList<JInternalFrame>();
		for (JInternalFrame frame : getAllFrames()) {
			if (frame.isVisible()) {
				visible.add(frame);
			}
		}
		return visible.toArray(new JInternalFrame[visible.size()]);
	}

	/** The visible frames, sorted by title. */
	public JInternalFrame[] getSortedFrames() {
		JInternalFrame[] frames = getVisibleFrames();
		Arrays.sort(frames, Comparator.comparing(JInternalFrame::getTitle, Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER)));
		return frames;
	}

	/** Moves the frame as far as needed to bring its top left corner into the desktop. */
	public void makeFrameVisible(JInternalFrame frame) {
		int x = Math.max(0, Math.min(frame.getX(), getWidth() - frame.getWidth()));
		int y = Math.max(0, Math.min(frame.getY(), getHeight() - frame.getHeight()));
		frame.setLocation(x, y);
	}

	/** Lets the frame fill the desktop. */
	public void maximizeWindow(JInternalFrame frame) {
		frame.setBounds(0, 0, getWidth(), getHeight());
	}

	/** Puts the frame back at the bounds it had before it was maximized. */
	public void restoreWindow(JInternalFrame frame) {
		if (frame.getNormalBounds() != null) {
			frame.setBounds(frame.getNormalBounds());
		}
	}

	public void cascadeFrames() {
		JInternalFrame[] frames = getArrangeableFrames();
		int offset = CASCADE_OFFSET * (frames.length - 1);
		for (int i = 0; i < frames.length; i++) {
			frames[i].setBounds(i * CASCADE_OFFSET, i * CASCADE_OFFSET,
					Math.max(getWidth() - offset, CASCADE_OFFSET), Math.max(getHeight() - offset, CASCADE_OFFSET));
			frames[i].toFront();
		}
	}

	/** Tiles the frames in a grid of as many columns as rows, or one column more. */
	public void tileFramesEvenly() {
		JInternalFrame[] frames = getArrangeableFrames();
		int columns = (int) Math.ceil(Math.sqrt(frames.length));
		tile(frames, columns, (frames.length + columns - 1) / Math.max(columns, 1));
	}

	/** Tiles the frames one above the other, each the width of the desktop. */
	public void tileFramesHorizontally() {
		JInternalFrame[] frames = getArrangeableFrames();
		tile(frames, 1, frames.length);
	}

	/** Tiles the frames side by side, each the height of the desktop. */
	public void tileFramesVertically() {
		JInternalFrame[] frames = getArrangeableFrames();
		tile(frames, frames.length, 1);
	}

	private void tile(JInternalFrame[] frames, int columns, int rows) {
		if (frames.length == 0) {
			return;
		}
		int width = getWidth() / columns;
		int height = getHeight() / rows;
		for (int i = 0; i < frames.length; i++) {
			frames[i].setBounds(new Rectangle((i % columns) * width, (i / columns) * height, width, height));
		}
	}

	/** The visible frames that are not iconified, no longer maximized. */
	private JInternalFrame[] getArrangeableFrames() {
		ArrayList<JInternalFrame> frames = new ArrayList<JInternalFrame>();
		for (JInternalFrame frame : getSortedFrames()) {
			if (!frame.isIcon()) {
				try {
					frame.setMaximum(false);
				} catch (PropertyVetoException e) {
					continue;
				}
				frames.add(frame);
			}
		}
		return frames.toArray(new JInternalFrame[frames.size()]);
	}
}
