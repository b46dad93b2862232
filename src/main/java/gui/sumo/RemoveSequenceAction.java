/*
 * Remove: hands the event to the frame, which removes the selected sequence file or warns.
 */
package gui.sumo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoveSequenceAction implements ActionListener {
	private SumoBatchFrame frame;

	RemoveSequenceAction(SumoBatchFrame frame) {
		this.frame = frame;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		SumoBatchFrame.access$1000(frame, event);
	}
}
