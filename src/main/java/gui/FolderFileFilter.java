/*
 * The file chooser filter for picking a folder: it accepts folders only, under the given
 * description. The extension argument names no file type for a folder and is kept for callers.
 */
package gui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class FolderFileFilter extends FileFilter {

	private String description;

	public FolderFileFilter(String extension, String description) {
		this.description = description;
	}

	@Override
	public boolean accept(File file) {
		return file.isDirectory();
	}

	@Override
	public String getDescription() {
		return description;
	}
}
