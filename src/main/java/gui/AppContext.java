/*
 * The program's shared state and services: the folder the file choosers open in, the window icon,
 * showing a progress dialog, naming result files and opening a file in a read-only viewer.
 */
package gui;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class AppContext {

	public static String lastDirectory;

	/** No art ships with the program: the icon is a blank placeholder. */
	public static Image iconImage = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);

	/** Shows the dialog and returns at once; the caller goes on with its run. */
	public static void showProgress(ProgressDialog dialog) {
		dialog.setVisible(true);
	}

	/** The input's name without its last extension, then "." and the tag. */
	public static String outputFileName(String inputName, String tag) {
		int dot = inputName.lastIndexOf('.');
		return (dot > 0 ? inputName.substring(0, dot) : inputName) + "." + tag;
	}

	/** Shows the file's text in a scrollable read-only window, or a warning when it can't be read. */
	public static void open(FileViewRequest request) {
		try {
			JTextArea textArea = new JTextArea(new String(Files.readAllBytes(Paths.get(request.path)), "UTF-8"));
			textArea.setEditable(false);
			textArea.setCaretPosition(0);
			JFrame viewer = new JFrame(request.title);
			viewer.setIconImage(iconImage);
			viewer.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			viewer.getContentPane().add(new JScrollPane(textArea));
			viewer.setSize(640, 480);
			viewer.setVisible(true);
		} catch (IOException e) {
			JOptionPane.showMessageDialog(null, "Can't read " + request.path + " .", "Warning",
					JOptionPane.WARNING_MESSAGE);
		}
	}
}
