/*
 * Each time the sumoylation level changes, sets the combo's tooltip to the Sn/Sp text for that
 * level.
 */
package gui.sumo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SumoylationComboListener implements ActionListener {
	private SumoBatchFrame frame;

	
	SumoylationComboListener(SumoBatchFrame frame) {
		this.frame=frame;
	}
	
	@Override
	public final void actionPerformed(ActionEvent event) {
		// None predicts nothing, so it has no figures and no tooltip; the Medium text matches the
		// one the frame sets at start.
		if (frame.sumoylationCombo.getSelectedItem().equals("High"))
			frame.sumoylationCombo.setToolTipText("Sn=55.34% Sp=98%");
		else if (frame.sumoylationCombo.getSelectedItem().equals("Medium"))
			frame.sumoylationCombo.setToolTipText("Sn=66.84% Sp=95.72%");
		else if (frame.sumoylationCombo.getSelectedItem().equals("Low"))
			frame.sumoylationCombo.setToolTipText("Sn=76.81% Sp=90%");
		else if (frame.sumoylationCombo.getSelectedItem().equals("All"))
			frame.sumoylationCombo.setToolTipText("Sn=100% Sp=0%");
		else
			frame.sumoylationCombo.setToolTipText(null);
	}
}
