/*
 * Exercises the MDI application through TestApplication: new and opened documents, extra views,
 * lookups, closing and listener events. Each test starts from TestApplication.clean() with a
 * Recorder added as a listener and removes it afterwards. recorder.events therefore holds only
 * that test's events, as "kind:name" strings. Work on documents and windows runs inside Gui.edt,
 * and every assertion on them is made there.
 */
package com.dalvefen.framework;

import static org.junit.jupiter.api.Assertions.*;

import com.dalvefen.framework.TestApplication.Doc;
import com.dalvefen.framework.TestApplication.MultiView;
import com.dalvefen.framework.mdi.Document;
import com.dalvefen.framework.mdi.MDIChildWindow;
import com.dalvefen.framework.mdi.PanelView;
import com.dalvefen.framework.mdi.View;
import com.dalvefen.framework.ui.ApplicationEvent;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 2 to 7: documents, their views and windows, and the application events. */
public class DocumentTest {

	private TestApplication app;
	/**
	 * JUnit creates a new instance for each test, so each test gets a new Recorder with an empty
	 * event list.
	 */
	private Recorder recorder = new Recorder();

	@BeforeEach
	public void start() throws Exception {
		app = TestApplication.clean();
		app.addListener(recorder);
	}

	@AfterEach
	public void stop() {
		// Removing the listener keeps this recorder from hearing the events of later tests.
		app.removeListener(recorder);
	}

	/**
	 * Parses the digits after "Doc", so "Doc7" gives 7. It relies on new documents being named Doc
	 * followed by their number.
	 */
	private static int number(Document document) {
		return Integer.parseInt(document.getName().substring("Doc".length()));
	}

	@Test
	public void newDocumentsAreNumberedByTheirTemplate() throws Exception {
		Gui.edt(() -> {
			Document first = app.createNewDocument("doc", true);
			Document second = app.createNewDocument("doc", false);
			// Numbers are consecutive per template, for example Doc3 and then Doc4.
			assertEquals(number(first) + 1, number(second));
			assertEquals(first.getName(), TestApplication.window(first).getTitle());
			assertEquals(second.getName(), TestApplication.window(second).getTitle());
			assertTrue(TestApplication.window(first).isVisible());
			// Created with false, the second window exists but is not shown.
			assertFalse(TestApplication.window(second).isVisible());
			assertFalse(first.isModified());
			// getDocuments lists the documents in creation order.
			assertEquals(Arrays.asList(first, second), Arrays.asList(app.getDocuments()));
			assertEquals(List.of("created:" + first.getName(), "created:" + second.getName()), recorder.events);
			// An unknown type fails with a message that names it.
			Exception unknown = assertThrows(Exception.class, () -> app.createNewDocument("nothing", true));
			assertTrue(unknown.getMessage().contains("nothing"));
		});
	}

	@Test
	public void openDocumentReadsThePathAndTellsTheListeners() throws Exception {
		File file = File.createTempFile("doc", ".txt");
		// Made read-only so that the saveability check below has a reason beyond demo mode.
		file.setWritable(false);
		Gui.edt(() -> {
			MDIChildWindow window = app.openDocument(file.getPath(), "doc", true);
			Document document = window.getDocument();
			assertSame(document, app.getDocument(file.getPath()));
			// The same file behind a "./" prefix is not found, so lookups match the path as given.
			assertNull(app.getDocument("./" + file.getPath()));
			assertEquals(List.of("opened:" + document.getName()), recorder.events);
			assertTrue(window.isVisible());
			// a read-only file is not saveable; nor, in demo mode, is any other
			assertFalse(document.canBeSaved());
			document.setCanBeSaved(true);
			document.setCanBeSavedWithDifferentName(true);
			// The setters cannot switch saving on: the license check always answers demo mode.
			assertFalse(document.canBeSaved());
			assertFalse(document.canBeSavedWithDifferentName());
			// openDocument rejects an unknown type with IllegalArgumentException.
			assertThrows(IllegalArgumentException.class, () -> app.openDocument(file.getPath(), "nothing", true));
		});
		file.delete();
	}

	@Test
	public void moreViewsOfOneDocumentAreNumbered() throws Exception {
		Gui.edt(() -> {
			Document document = app.createNewDocument("doc", true);
			String name = document.getName();
			View second = app.createNewDocumentView(document);
			// Once a second view exists, the windows are numbered: a document named Doc5 shows
			// "Doc5:1" and "Doc5:2".
			assertEquals(name + ":1", TestApplication.window(document).getTitle());
			assertEquals(name + ":2", ((MDIChildWindow) second.getWindow()).getTitle());
			// Passing a view adds a view of that view's document, numbered next.
			View third = app.createNewDocumentView(second);
			assertEquals(name + ":3", ((MDIChildWindow) third.getWindow()).getTitle());
			View fourth = app.createNewDocumentView(document, PanelView.class);
			assertSame(document, fourth.getDocument());
			assertEquals(4, document.getViewCount(false));
			assertEquals(4, app.frame().getAllChildWindows().length);
			// A view of plain View class cannot be created for the document.
			assertThrows(Exception.class, () -> app.createNewDocumentView(document, View.class));
		});
	}

	@Test
	public void documentsViewsAndWindowsAreFound() throws Exception {
		Gui.edt(() -> {
			Document first = app.createNewDocument("doc", true);
			Document second = app.createNewDocument("grid", true);
			assertSame(second, app.getActiveDocument());
			assertSame(second.getView(0), app.getActiveView());
			// Only the first document's view matches PanelView's class name.
			assertArrayEquals(new View[] { first.getView(0) }, app.getViews(PanelView.class.getName()));
			assertArrayEquals(new MDIChildWindow[] { TestApplication.window(second) },
					app.getWindows(TestApplication.GridWindow.class.getName()));
			assertEquals(List.of(first, second), app.getDocuments(Doc.class));
			// getDocuments(Class) matches the exact class: Document.class finds none, although
			// both documents are Docs.
			assertEquals(0, app.getDocuments(Document.class).size());
			assertEquals(2, app.frame().getAllChildWindows().length);
			TestApplication.window(first).setTitle(first.getName() + "*");
			// findWindow still finds the window after a "*" is added to its title.
			assertSame(TestApplication.window(first), app.frame().findWindow(first.getName()));
			assertNull(app.frame().findWindow("nothing"));
		});
	}

	@Test
	public void closingWindowsClosesTheirDocumentAndRetitlesTheRest() throws Exception {
		Gui.edt(() -> {
			Document document = app.createNewDocument("doc", true);
			String name = document.getName();
			app.createNewDocumentView(document);
			// the close box, with changes: the remaining view shows the dirty flag
			document.setModified(true);
			TestApplication.window(document).doDefaultCloseAction();
			// Closing one of two windows leaves the document open; its remaining window shows the
			// plain name plus the dirty mark.
			assertEquals(name + "*", TestApplication.window(document).getTitle());
			// and so does closeWindow
			app.createNewDocumentView(document);
			app.frame().closeWindow(TestApplication.window(document));
			assertEquals(name + "*", TestApplication.window(document).getTitle());
			assertEquals(1, app.frame().getAllChildWindows().length);
			// No close events yet, because the document is still open.
			assertEquals(List.of("created:" + name), recorder.events);
			TestApplication.window(document).doDefaultCloseAction();
			// Closing the last window closes the document, firing aboutToClose and then closed.
			assertEquals(List.of("created:" + name, "aboutToClose:" + name, "closed:" + name), recorder.events);
			assertEquals(0, app.getDocuments().length);
			assertEquals(0, app.frame().getAllChildWindows().length);
		});
	}

	@Test
	public void closeDocumentClosesSingleViewsAndEmptiedMultiDocumentViews() throws Exception {
		Gui.edt(() -> {
			Document first = app.createNewDocument("doc", true);
			Document second = app.createNewDocument("doc", true);
			View multi = app.createNewDocumentView(first, MultiView.class);
			// The multi-document view is linked both ways: it holds the second document, and the
			// document holds the view.
			multi.addDocument(second);
			second.addView(multi);
			// Closes the first document's own window; the multi view survives because it still
			// shows the second document.
			app.closeDocument(first);
			// the multi-document view keeps its window while it shows a document
			assertTrue(Arrays.asList(app.frame().getAllChildWindows()).contains(multi.getWindow()));
			assertEquals(List.of(second), List.of(app.getDocuments()));
			// The two remaining windows are the second document's own and the multi view.
			assertEquals(2, app.frame().getAllChildWindows().length);
			// closeAllDocuments answers OK_OPTION, and no window remains once the multi view has
			// no document left.
			assertEquals(javax.swing.JOptionPane.OK_OPTION, app.closeAllDocuments());
			assertEquals(0, app.frame().getAllChildWindows().length);
			assertEquals(List.of("created:" + first.getName(), "created:" + second.getName(),
					"aboutToClose:" + first.getName(), "closed:" + first.getName(),
					"aboutToClose:" + second.getName(), "closed:" + second.getName()), recorder.events);
		});
	}

	@Test
	public void listenersHearTheEventsFiredUntilRemoved() throws Exception {
		// Fired directly on the test thread; each kind is recorded with its own prefix, and "e",
		// fired after removal, is not heard.
		app.fireEvent(new ApplicationEvent("a"));
		app.fireDocumentCreatedEvent(new ApplicationEvent("b"));
		app.fireDocumentTypeChangedEvent(new ApplicationEvent("c"));
		app.fireDocumentRenamedEvent(new ApplicationEvent("d"));
		app.removeListener(recorder);
		app.fireEvent(new ApplicationEvent("e"));
		assertEquals(List.of("fired:a", "created:b", "typeChanged:c", "renamed:d"), recorder.events);
	}
}
