package com.dalvefen.example;

import static org.junit.jupiter.api.Assertions.*;

import com.dalvefen.framework.mdi.Document;
import com.dalvefen.framework.ui.Application;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The example program, started as the README starts it, with a file to open. */
public class TextEditorTest {

	/** Run in a child JVM: starts the example and prints the document that is active after start. */
	public static void main(String[] args) throws Exception {
		TextEditor.main(args);
		SwingUtilities.invokeAndWait(() -> { });
		SwingUtilities.invokeAndWait(() -> {
			Document active = ((TextEditor) Application.getInstance()).getActiveDocument();
			System.out.println("active=" + (active == null ? null : active.getName()));
		});
		System.exit(0);
	}

	@Test
	public void theFileNamedAtStartIsOpenAndActive() throws Exception {
		File file = File.createTempFile("example", ".txt");
		File out = File.createTempFile("example", ".out");
		Process child = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"), TextEditorTest.class.getName(), file.getPath())
				.redirectErrorStream(true).redirectOutput(out).start();
		assertTrue(child.waitFor(60, TimeUnit.SECONDS));
		String output = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
		assertTrue(output.contains("active=" + file.getName()), output);
		file.delete();
		out.delete();
	}
}
