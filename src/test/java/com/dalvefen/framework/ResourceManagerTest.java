package com.dalvefen.framework;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Job 19: resource lookups. */
public class ResourceManagerTest {

	@Test
	public void resourcesAreLookedUpWithSuffixesMarkersAndSubstitutions() {
		assertEquals("Window", ResourceManager.getResource("MENU_WINDOW"));
		assertEquals("Save changes to a.txt?", String.format(ResourceManager.getResource("SAVE_CHANGES_TO"), "a.txt"));
		// a "[n]" suffix is looked up without it and appended
		assertEquals("Cascade[2]", ResourceManager.getResource("MENU_WINDOW_CASCADE[2]"));
		assertEquals("NO_SUCH[2]", ResourceManager.getResource("NO_SUCH[2]"));
		// a missing key is its own text; single '&' markers drop, "&&" is one '&'
		assertEquals("Save & Exit", ResourceManager.getResource("&Save && Exit"));
		assertEquals("Open a.txt in Window", ResourceManager.getResource("&Open {0} in {1}", new String[] { "a.txt", "Window" }));
		// in a substituted message a single quote quotes, and '' is one quote
		assertEquals("{0} is 'x'", ResourceManager.getMessage("'{0}' is ''{0}''", new String[] { "x" }));
		assertEquals("Window", ResourceManager.getMessage(0, "MENU_WINDOW", null));
	}
}
