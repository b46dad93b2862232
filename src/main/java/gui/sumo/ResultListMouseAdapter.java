/*
 * Double-clicking a result entry with the left button opens that file for viewing by passing its
 * path to AppContext.open under the title Prediction Results; any other click is ignored.
 */
package gui.sumo;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import gui.AppContext;
import gui.FileViewRequest;

final class ResultListMouseAdapter extends MouseAdapter {
	private SumoBatchFrame frame;

	ResultListMouseAdapter(SumoBatchFrame frame) {
		super();
		this.frame = frame;
	}

	@Override
	public final void mouseClicked(MouseEvent event) {
		if (SwingUtilities.isLeftMouseButton(event)) {
			if (event.getClickCount() == 2) {
				if (!frame.resultList.isSelectionEmpty()) {
					String path = String.valueOf(frame.resultList
							.getSelectedValue());
					FileViewRequest request = new FileViewRequest(
							"Prediction Results", path);
					AppContext.open(request);
				}
			}
		}
	}
}
