/*
 * Submit: hands the event to the frame, which checks the inputs and starts a prediction run.
 */
package gui.sumo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SubmitAction implements ActionListener {
	private SumoBatchFrame frame;

	SubmitAction(SumoBatchFrame frame) {
		this.frame = frame;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		SumoBatchFrame.access$1700(frame, event);
	}
}
