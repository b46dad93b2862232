/*
 * Lets the user pick one or more files, appending each new one to the frame's sequenceFiles and
 * its displayed list.
 */
package gui.sumo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import gui.AppContext;

final class AddFileAction implements ActionListener {

	private SumoBatchFrame frame;

	AddFileAction(SumoBatchFrame frame) {
		this.frame = frame;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		JFileChooser fileChooser = new JFileChooser(AppContext.lastDirectory);
		fileChooser.setMultiSelectionEnabled(true);
		int returnVal = fileChooser.showOpenDialog(frame);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File[] files = fileChooser.getSelectedFiles();
			for (int i = 0; i < files.length; i++) {
				File file = files[i];
				// Duplicates are found with File.equals against files already added; a repeated
				// file is warned about and skipped, while the rest of the same selection is still
				// added.
				if (frame.sequenceFiles.contains(file)) {
					JOptionPane.showMessageDialog(null, file.getName()
							+ " already exists.", "Warning",
							JOptionPane.WARNING_MESSAGE);
				} else {
					frame.sequenceFiles.add(file);
					frame.sequenceListModel.addElement(file.getAbsolutePath());
					// Overwritten for each added file, so after several adds the field holds the
					// last file's folder.
					frame.exportFolderField.setText(file.getParent());
					AppContext.lastDirectory = file.getAbsolutePath();
				}
			}
		}
	}
}
