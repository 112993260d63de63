/*
 * Collects the application events it hears as "kind:source" strings, in the order they arrive, so
 * a test can compare the whole sequence at once; each override appends exactly one entry.
 */
package com.dalvefen.framework;

import com.dalvefen.framework.ui.ApplicationEvent;
import com.dalvefen.framework.ui.ApplicationListenerAdapter;

import java.util.ArrayList;
import java.util.List;

/** Records the application events it hears as "kind:source". */
class Recorder extends ApplicationListenerAdapter {
	/**
	 * Nothing here clears the list, so a Recorder kept across steps also holds the earlier
	 * entries.
	 */
	final List<String> events = new ArrayList<>();

	/**
	 * String concatenation turns a null source into "null", giving "created:null" rather than an
	 * exception.
	 */
	@Override public void onDocumentCreated(ApplicationEvent e) { events.add("created:" + e.getSource()); }
	@Override public void onDocumentTypeChanged(ApplicationEvent e) { events.add("typeChanged:" + e.getSource()); }
	@Override public void onDocumentRenamed(ApplicationEvent e) { events.add("renamed:" + e.getSource()); }
	@Override public void onDocumentOpened(ApplicationEvent e) { events.add("opened:" + e.getSource()); }
	@Override public void onDocumentAboutToClose(ApplicationEvent e) { events.add("aboutToClose:" + e.getSource()); }
	@Override public void onDocumentClosed(ApplicationEvent e) { events.add("closed:" + e.getSource()); }
	@Override public void onEventFired(ApplicationEvent e) { events.add("fired:" + e.getSource()); }
}
