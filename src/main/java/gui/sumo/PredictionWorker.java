/*
 * Runs one batch prediction on its own thread. For each file in the frame's sequenceFiles it reads
 * FASTA sequences and predicts each with SumoPredictor at the chosen levels. It writes those
 * results to a file in the export folder and lists that path in the frame's result list. A
 * progress dialog advances as sequences are processed; at the end the dialog closes, the submit
 * button is re-enabled and a message is shown.
 */
package gui.sumo;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import gui.AppContext;
import gui.ProgressDialog;
import pub.FastaReader;
import pub.FastaSequence;

final class PredictionWorker extends Thread {

	private SumoPredictor predictor;
	private ProgressDialog progressDialog = new ProgressDialog();
	private String sumoylationLevel;
	private String interactionLevel;
	private boolean active;
	private String modelLabel;
	private String exportFolder;
	private SumoBatchFrame ownerFrame;

	public PredictionWorker(SumoBatchFrame frame, String sumoylationLevel,
			String interactionLevel, boolean active, String modelLabel) {
		super();
		ownerFrame=frame;
		predictor = new SumoPredictor(ownerFrame.clusterA, ownerFrame.clusterB,
				ownerFrame.clusterC, ownerFrame.clusterD, "/gui/sumo/SUMO.peptide");
		this.active = active;
		this.sumoylationLevel = sumoylationLevel;
		this.interactionLevel = interactionLevel;
		this.modelLabel = modelLabel;
		// Captured at construction, so edits to the field during a run do not change where files
		// are written.
		this.exportFolder = ownerFrame.exportFolderField.getText().trim();
	}

	@Override
	public final void run() {
		try {
			AppContext.showProgress(progressDialog);
			double barPosition = 0.0;
			// Each file gets an equal share of a 100-unit bar, split over its sequences: with 4
			// files the share is 25, and a file of 5 sequences moves the bar 5 per sequence from 0
			// to 25. A file with no sequences moves it not at all, and the final
			// setProgress(100.0) fills the bar regardless.
			double workPerFile = 100.0 / ownerFrame.sequenceFiles.size();
			
			LinkedList results;
			LinkedList errors = new LinkedList();
			
			ownerFrame.resultListModel.clear();
			for (Iterator iterator = ownerFrame.sequenceFiles.iterator(); iterator.hasNext();) {
				
				File sequenceFile = (File) iterator.next();			
				String outputFileName = AppContext.outputFileName(sequenceFile.getName(),"sumo");
				
				LinkedList sequences = new FastaReader(sequenceFile).read();

				if (sequences.size() > 0) {
					double barIncrease = workPerFile / sequences.size();
					results = new LinkedList();
					for (Iterator iter = sequences.iterator(); iter.hasNext();) {
						// Set before each prediction, so the bar shows where the current sequence
						// starts.
						progressDialog.setProgress(barPosition);
						FastaSequence fasta = (FastaSequence) iter.next();
						results.add(predictor.predict(fasta,sumoylationLevel,interactionLevel,active,modelLabel));
						barPosition += barIncrease;
					}
					ResultWriter writer = new ResultWriter(
							exportFolder + "/" + outputFileName);
					writer.write(results);
					ownerFrame.resultListModel.addElement(exportFolder+"/"+outputFileName);
				} 
			}
			progressDialog.setProgress(100.0);

			if (errors.size() == 0) {
				progressDialog.dispose();
				ownerFrame.submitButton.setEnabled(true);
				JOptionPane.showMessageDialog(null, "Batch Predict Completed. ");
			} else {
				progressDialog.dispose();
				StringBuffer buffer = new StringBuffer("");
				for (Iterator iterator = errors.iterator(); iterator
						.hasNext();) {
					buffer.append(iterator.next() + "\n");
				}
				ownerFrame.submitButton.setEnabled(true);
				JOptionPane.showMessageDialog(new JDialog(),
						"The sequence :\n" + buffer.toString()
								+ "not fit the FASTA format ! ", "Error",
						JOptionPane.ERROR_MESSAGE);
			}
		} catch (java.awt.HeadlessException e) {
			ownerFrame.submitButton.setEnabled(true);
		}
	}
}
