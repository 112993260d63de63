package com.dalvefen.iplugin;

import java.util.EventListener;

/**
 * Told when a menu entry is about to be shown, so that it can update its caption,
 * enabled or checked state.
 */
public interface MenuItemUpdateListener extends EventListener {

	public void updateRequired(IMenuItem item);
}
