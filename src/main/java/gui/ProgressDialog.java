/*
 * A small non-modal dialog with a 0 to 100 progress bar that a background run moves with
 * setProgress and closes with dispose.
 */
package gui;

import javax.swing.JDialog;
import javax.swing.JProgressBar;

public class ProgressDialog extends JDialog {

	private JProgressBar progressBar = new JProgressBar(0, 100);

	public ProgressDialog() {
		setTitle("Progress");
		setModal(false);
		progressBar.setStringPainted(true);
		getContentPane().add(progressBar);
		setSize(300, 70);
		setLocationRelativeTo(null);
	}

	public void setProgress(double progress) {
		progressBar.setValue((int) progress);
	}
}
