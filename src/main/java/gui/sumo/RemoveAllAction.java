/*
 * Remove All: hands the event to the frame, which empties the sequence file list.
 */
package gui.sumo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoveAllAction implements ActionListener {
	private SumoBatchFrame frame;

	RemoveAllAction(SumoBatchFrame frame) {
		this.frame = frame;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		SumoBatchFrame.access$900(frame, event);
	}
}
