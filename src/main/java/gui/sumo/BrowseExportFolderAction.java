/*
 * Lets the user pick an export folder and writes its path into the frame's export folder field,
 * which Submit later checks and the worker reads.
 */
package gui.sumo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

import gui.AppContext;
import gui.FolderFileFilter;

final class BrowseExportFolderAction implements ActionListener {
	private SumoBatchFrame frame;

	BrowseExportFolderAction(SumoBatchFrame frame) {
		this.frame = frame;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		JFileChooser fileChooser = new JFileChooser(AppContext.lastDirectory);
		// Only directories can be chosen, with the accept-all filter removed; cancelling leaves
		// the field unchanged.
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		fileChooser.setAcceptAllFileFilterUsed(false);
		fileChooser.addChoosableFileFilter(new FolderFileFilter("", "Folder"));
		int returnVal = fileChooser.showSaveDialog(frame);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File exportFolder = fileChooser.getSelectedFile();
			frame.exportFolderField.setText(exportFolder.getPath());
		}
	}

}
