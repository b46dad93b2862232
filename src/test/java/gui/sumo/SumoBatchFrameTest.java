/*
 * The window's jobs, through the frame started by SumoBatchFrame.main and its own listeners. Runs
 * under a display (Xvfb); modal dialogs are answered from the test thread.
 */
package gui.sumo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Drives the batch window end to end: each test starts a fresh frame from main, finds it by its
 * title, works its buttons, lists and combos as a user would, and then reads the results back
 * through the frame's fields. Every read or change of Swing state goes through onEdt, and every
 * wait for a window, chooser or option pane goes through await, which polls on the event thread.
 * Clicks are queued with invokeLater instead of being run and waited for. A modal dialog they open
 * then blocks only the event thread, so the test thread can still find and dismiss it.
 */
class SumoBatchFrameTest {

	/**
	 * JUnit gives each test a new empty folder, so inputs, the export folder that Add File fills
	 * in and the result files all start clean.
	 */
	@TempDir
	File folder;

	private SumoBatchFrame frame;

	private File proteins, second;

	@BeforeEach
	void start() throws Exception {
		// The first record's lines join to MAAAAAGSDEPIKTEPLSRAAAAA, which puts the K at position
		// 13 in the middle of GSDEPIKTEPLSR, the window the submit tests look for; the poly-A
		// record is expected to give no site at the starting Medium levels.
		proteins = write("proteins.fasta", ">p1 known site\nMAAAAAGSDEPIKT\nEPLSRAAAAA\n\n"
				+ ">p2 poly-A\nAAAAAAAKAAAAAAAAA\n");
		second = write("second.fa", ">p3\nKAAAA\n");
		// The frame is built on the event thread, so it is found by polling for its title; the
		// leading space is part of the match because window compares titles with equals.
		SumoBatchFrame.main(new String[0]);
		frame = (SumoBatchFrame) await(() -> window(" Batch Predictor"));
	}

	@AfterEach
	void close() throws Exception {
		// Disposes every window, including viewers and any dialog a failed test left open, so the
		// next test's title lookups see only its own frame.
		onEdt(() -> {
			for (Window window : Window.getWindows())
				window.dispose();
			return null;
		});
	}

	@Test
	void startShowsWindowWithMatricesAndStartingLevels() throws Exception {
		// The frame loads its cluster matrices on start and both combos open at Medium; each
		// button is found by its exact text on the event thread.
		assertTrue(frame.clusterA != null && frame.clusterD != null);
		assertEquals("Medium", frame.sumoylationCombo.getSelectedItem());
		assertEquals("Medium", frame.interactionCombo.getSelectedItem());
		for (String text : new String[] { "Add File", "Remove", "Remove All", ">>", "Clear", "Submit" })
			assertTrue(onEdt(() -> button(frame, text)) != null, text);
	}

	@Test
	void addFileSkipsListedFileAndSetsExportFolder() throws Exception {
		// Picking second.fa a second time is refused with a warning, so the list and the file set
		// both stay at two entries in pick order, and the export field holds the inputs' folder.
		addFiles(proteins, second);
		click(frame, "Add File");
		choose(second);
		assertEquals("second.fa already exists.", dismiss("Warning"));
		assertEquals(2, onEdt(() -> frame.sequenceListModel.size()));
		assertEquals(proteins.getAbsolutePath(), onEdt(() -> frame.sequenceListModel.get(0)));
		assertEquals(2, frame.sequenceFiles.size());
		assertEquals(folder.getPath(), onEdt(() -> frame.exportFolderField.getText()));
	}

	@Test
	void browsePutsChosenFolderIntoField() throws Exception {
		File export = new File(folder, "export");
		export.mkdir();
		// Browse (>>) shows a chooser, and picking a folder puts its path into the export field.
		click(frame, ">>");
		choose(export);
		assertEquals(export.getPath(), onEdt(() -> frame.exportFolderField.getText()));
	}

	@Test
	void removeWarnsWithoutSelectionAndRemovesSelectedFile() throws Exception {
		addFiles(proteins, second);
		// Without a selection Remove only warns; with index 0 selected it drops proteins.fasta,
		// and second.fa moves to the top.
		click(frame, "Remove");
		assertEquals("Please select a sequence file .", dismiss("Warning"));
		onEdt(() -> {
			frame.sequenceList.setSelectedIndex(0);
			return null;
		});
		click(frame, "Remove");
		assertEquals(second.getAbsolutePath(), onEdt(() -> frame.sequenceListModel.get(0)));
		assertEquals(1, frame.sequenceFiles.size());
	}

	@Test
	void removeAllEmptiesSequenceListOnly() throws Exception {
		addFiles(proteins);
		// Remove All clears the list and the file set but, unlike Clear, keeps the export folder
		// that Add File filled in.
		click(frame, "Remove All");
		assertEquals(0, onEdt(() -> frame.sequenceListModel.size()));
		assertEquals(0, frame.sequenceFiles.size());
		assertEquals(folder.getPath(), onEdt(() -> frame.exportFolderField.getText()));
	}

	@Test
	void clearEmptiesListsAndExportFolder() throws Exception {
		// Clear after a finished run empties both the sequence and result lists and blanks the
		// export folder.
		submitRun(proteins);
		click(frame, "Clear");
		assertEquals(0, onEdt(() -> frame.sequenceListModel.size() + frame.resultListModel.size()));
		assertEquals(0, frame.sequenceFiles.size());
		assertEquals("", onEdt(() -> frame.exportFolderField.getText()));
	}

	@Test
	void combosSetTooltipOfEachLevelAndNoneClearsIt() throws Exception {
		String[] sumoylation = { "Sn=55.34% Sp=98%", "Sn=66.84% Sp=95.72%", "Sn=76.81% Sp=90%",
				"Sn=100% Sp=0%", null };
		String[] interaction = { "Sn=52.98% Sp=99.72%", "Sn=78.15% Sp=99%", "Sn=82.12% Sp=97.24%",
				"Sn=100% Sp=0%", null };
		for (int i = 0; i < 5; i++) {
			// Copied to an effectively final local so that the lambdas can capture it; the fifth
			// entry's tooltip is null.
			int index = i;
			assertEquals(sumoylation[i], onEdt(() -> {
				frame.sumoylationCombo.setSelectedIndex(index);
				return frame.sumoylationCombo.getToolTipText();
			}));
			assertEquals(interaction[i], onEdt(() -> {
				frame.interactionCombo.setSelectedIndex(index);
				return frame.interactionCombo.getToolTipText();
			}));
		}
	}

	@Test
	void doubleClickOnSequenceOpensItsText() throws Exception {
		addFiles(proteins);
		// The viewer shows the raw file byte for byte, not the parsed records, so its text equals
		// the file's contents.
		doubleClick(frame.sequenceList);
		Window viewer = await(() -> window("Sequence File"));
		assertEquals(new String(Files.readAllBytes(proteins.toPath())),
				onEdt(() -> find(viewer, JTextArea.class).getText()));
	}

	@Test
	void submitWarnsOnNoFilesEmptyFolderAndBothNone() throws Exception {
		// Submit's checks come in order: files, then a non-empty export folder, then at least one
		// level other than None. Each expected message keeps its exact spacing because dismiss
		// returns the text as is.
		click(frame, "Submit");
		assertEquals("Please choose one or more sequence files. ", dismiss("Warning"));
		addFiles(proteins);
		onEdt(() -> {
			frame.exportFolderField.setText("");
			return null;
		});
		click(frame, "Submit");
		assertEquals("Please choose a prediction export folder. ", dismiss("Warning"));
		onEdt(() -> {
			frame.exportFolderField.setText(folder.getPath());
			frame.sumoylationCombo.setSelectedItem("None");
			frame.interactionCombo.setSelectedItem("None");
			return null;
		});
		click(frame, "Submit");
		assertEquals("Please choose at least one modification type !", dismiss("Warning"));
		// After the last refusal Submit is still enabled and no result file was written.
		assertTrue(onEdt(() -> frame.submitButton.isEnabled()));
		assertFalse(new File(folder, "proteins.sumo").exists());
	}

	@Test
	void submitWritesOneResultFilePerInput() throws Exception {
		// Each input gets its own result file, named by swapping the last extension for .sumo.
		// proteins.sumo starts with the header and lists p1's site at 13, with nothing for the
		// poly-A record at Medium.
		submitRun(proteins, second);
		String result = new String(Files.readAllBytes(new File(folder, "proteins.sumo").toPath()));
		assertTrue(result.startsWith("Name\tPosition\tPeptide\tScore\tCutoff\tType\n"), result);
		assertTrue(result.contains("p1 known site\t13\tGSDEPIKTEPLSR\t"), result);
		assertFalse(result.contains("p2 poly-A"), result);
		assertTrue(new File(folder, "second.sumo").exists());
		// The result list keeps input order, and once the completion message is up the progress
		// dialog is gone and Submit is enabled again.
		assertEquals(new File(folder, "second.sumo").getPath(), onEdt(() -> frame.resultListModel.get(1)));
		assertNull(onEdt(() -> window("Progress")));
		assertTrue(onEdt(() -> frame.submitButton.isEnabled()));
	}

	@Test
	void doubleClickOnResultOpensItsTextOrWarnsWhenItIsGone() throws Exception {
		submitRun(proteins, second);
		// Each double-click reads its file fresh: the first result still opens, while the deleted
		// second one brings up the viewer's warning with the path in its message.
		assertTrue(new File(folder, "second.sumo").delete());
		onEdt(() -> {
			frame.resultList.setSelectedIndex(0);
			return null;
		});
		doubleClick(frame.resultList);
		Window viewer = await(() -> window("Prediction Results"));
		assertTrue(onEdt(() -> find(viewer, JTextArea.class).getText()).contains("GSDEPIKTEPLSR"));
		onEdt(() -> {
			frame.resultList.setSelectedIndex(1);
			return null;
		});
		doubleClick(frame.resultList);
		assertEquals("Can't read " + new File(folder, "second.sumo").getPath() + " .", dismiss("Warning"));
	}

	@Test
	void submitGoesOnWhenResultCannotBeWritten() throws Exception {
		addFiles(proteins);
		// A folder that doesn't exist makes the write fail; the run still finishes with the
		// completion message and lists the path it meant to write.
		String missing = new File(folder, "missing").getPath();
		onEdt(() -> {
			frame.exportFolderField.setText(missing);
			return null;
		});
		click(frame, "Submit");
		assertEquals("Batch Predict Completed. ", dismiss("Message"));
		assertEquals(missing + "/proteins.sumo", onEdt(() -> frame.resultListModel.get(0)));
	}

	private void submitRun(File... files) throws Exception {
		addFiles(files);
		click(frame, "Submit");
		// The completion message marks the end of the run, so callers can read files and lists
		// right after this.
		assertEquals("Batch Predict Completed. ", dismiss("Message"));
	}

	private File write(String name, String text) throws Exception {
		File file = new File(folder, name);
		Files.write(file.toPath(), text.getBytes());
		return file;
	}

	private void addFiles(File... files) throws Exception {
		// Add File opens a chooser, and choose finds it and approves the given files.
		click(frame, "Add File");
		choose(files);
	}

	/** Selects the files in the showing file chooser and approves them. */
	private static void choose(File... files) throws Exception {
		// The chooser sits inside some showing window, so every window is searched until one holds
		// it.
		JFileChooser chooser = await(() -> {
			for (Window window : Window.getWindows())
				if (window.isShowing() && find(window, JFileChooser.class) != null)
					return find(window, JFileChooser.class);
			return null;
		});
		onEdt(() -> {
			// A single-select chooser takes only the first file.
			if (chooser.isMultiSelectionEnabled())
				chooser.setSelectedFiles(files);
			else
				chooser.setSelectedFile(files[0]);
			chooser.approveSelection();
			return null;
		});
	}

	/** Waits for the option pane titled so, closes it and returns its message. */
	private static String dismiss(String title) throws Exception {
		// The dialog is disposed on the event thread, which lets the modal call that showed it
		// return.
		Window dialog = await(() -> window(title));
		return onEdt(() -> {
			String message = String.valueOf(find(dialog, JOptionPane.class).getMessage());
			dialog.dispose();
			return message;
		});
	}

	private static void click(Container container, String text) {
		// Queued and not waited for, because doClick may open a modal dialog that would block
		// onEdt's get until someone dismisses it.
		SwingUtilities.invokeLater(() -> button(container, text).doClick());
	}

	private static void doubleClick(JList list) throws Exception {
		onEdt(() -> {
			// Selects the first row when nothing is selected, so the click has an entry to open.
			if (list.isSelectionEmpty())
				list.setSelectedIndex(0);
			return null;
		});
		// A synthetic MOUSE_CLICKED with a click count of 2 at (5, 5), sent straight to the list
		// and queued for the same reason as click.
		SwingUtilities.invokeLater(() -> list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED,
				0, InputEvent.BUTTON1_DOWN_MASK, 5, 5, 2, false, MouseEvent.BUTTON1)));
	}

	/**
	 * Depth-first search through nested containers for the first button whose text matches
	 * exactly; returns null when there is none.
	 */
	private static AbstractButton button(Container container, String text) {
		for (Component component : container.getComponents()) {
			if (component instanceof AbstractButton && text.equals(((AbstractButton) component).getText()))
				return (AbstractButton) component;
			if (component instanceof Container && button((Container) component, text) != null)
				return button((Container) component, text);
		}
		return null;
	}

	private static <T> T find(Container container, Class<T> type) {
		for (Component component : container.getComponents()) {
			if (type.isInstance(component))
				return type.cast(component);
			if (component instanceof Container && find((Container) component, type) != null)
				return find((Container) component, type);
		}
		return null;
	}

	/**
	 * Only frames and dialogs have titles here, so other windows and hidden ones never match.
	 */
	private static Window window(String title) {
		for (Window window : Window.getWindows()) {
			String text = window instanceof Frame ? ((Frame) window).getTitle()
					: window instanceof Dialog ? ((Dialog) window).getTitle() : null;
			if (window.isShowing() && title.equals(text))
				return window;
		}
		return null;
	}

	/**
	 * Polls up to 200 times, 50 ms apart, for about ten seconds in all, and fails the test if the
	 * probe never returns a value.
	 */
	private static <T> T await(Callable<T> probe) throws Exception {
		for (int i = 0; i < 200; i++) {
			T found = onEdt(probe);
			if (found != null)
				return found;
			Thread.sleep(50);
		}
		fail("timed out");
		return null;
	}

	/**
	 * Runs the call on the event thread and blocks the test thread until it ends; an exception
	 * thrown by the call comes back wrapped by get.
	 */
	private static <T> T onEdt(Callable<T> call) throws Exception {
		FutureTask<T> task = new FutureTask<>(call);
		SwingUtilities.invokeLater(task);
		return task.get();
	}
}
