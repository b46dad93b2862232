/*
 * Hands clicks on the sequence list to the frame, which opens a double-clicked entry in a viewer.
 */
package gui.sumo;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SequenceListMouseAdapter extends MouseAdapter {
	private SumoBatchFrame frame;

	SequenceListMouseAdapter(SumoBatchFrame frame) {
		this.frame = frame;
	}

	@Override
	public final void mouseClicked(MouseEvent event) {
		SumoBatchFrame.access$800(frame, event);
	}
}
