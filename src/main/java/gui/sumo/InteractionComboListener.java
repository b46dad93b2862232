/*
 * Each time the interaction level changes, sets that combo's tooltip to the Sn/Sp text for the
 * chosen level.
 */
package gui.sumo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class InteractionComboListener implements ActionListener {
	private SumoBatchFrame frame;

	
	InteractionComboListener(SumoBatchFrame frame) {
		this.frame=frame;
	}
	
	@Override
	public final void actionPerformed(ActionEvent event) {
		// None predicts nothing, so it has no figures and no tooltip; the Medium text matches the
		// one the frame sets at start.
		if (frame.interactionCombo.getSelectedItem().equals("High"))
			frame.interactionCombo.setToolTipText("Sn=52.98% Sp=99.72%");
		else if (frame.interactionCombo.getSelectedItem().equals("Medium"))
			frame.interactionCombo.setToolTipText("Sn=78.15% Sp=99%");
		else if (frame.interactionCombo.getSelectedItem().equals("Low"))
			frame.interactionCombo.setToolTipText("Sn=82.12% Sp=97.24%");
		else if (frame.interactionCombo.getSelectedItem().equals("All"))
			frame.interactionCombo.setToolTipText("Sn=100% Sp=0%");
		else
			frame.interactionCombo.setToolTipText(null);
	}
}
