/*
 * Resets the batch window: empties both lists and the export folder field, and replaces
 * sequenceFiles with a new empty list so it stays in step with the emptied sequence model.
 */
package gui.sumo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;

final class ClearConsoleAction implements ActionListener {

	private SumoBatchFrame frame;

	
	ClearConsoleAction(SumoBatchFrame frame) {
		this.frame=frame;
	}
	
	@Override
	public final void actionPerformed(ActionEvent event) {
		frame.sequenceList.removeAll();
		frame.resultListModel.removeAllElements();
		frame.sequenceListModel.removeAllElements();
		frame.exportFolderField.setText("");
		frame.sequenceFiles = new LinkedList();
	}
	
}
