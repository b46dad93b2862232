/*
 * Predicts sumoylation sites and SUMO-interaction motifs in one sequence by comparing the window
 * around each candidate residue with known peptides. The peptide resource holds one known site a
 * line: its cluster letter (A to D), a space and the peptide, all peptides of one odd length with
 * the site in the middle and '*' past a protein's end. Clusters A and B are sumoylation sites,
 * C and D interaction motifs; each cluster's peptides are scored with that cluster's matrix.
 */
package gui.sumo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.LinkedList;

import pub.FastaSequence;
import pub.ScoreMatrix;

final class SumoPredictor {

	/**
	 * Score cutoffs of the levels; every known peptide scores at least 56 against itself, so a copy
	 * of one passes High.
	 */
	static final int HIGH = 40, MEDIUM = 25, LOW = 15;

	private ScoreMatrix[] matrices;

	/** Lines of the peptide resource: cluster letter, space, peptide. */
	private LinkedList peptides = new LinkedList();

	SumoPredictor(ScoreMatrix a, ScoreMatrix b, ScoreMatrix c, ScoreMatrix d,
			String peptideResource) {
		matrices = new ScoreMatrix[] { a, b, c, d };
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				SumoPredictor.class.getResourceAsStream(peptideResource), "UTF-8"))) {
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				if (line.trim().length() > 0)
					peptides.add(line.trim());
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the predicted sites of one sequence as tab-separated lines: name, position (1-based),
	 * window, score, cutoff and kind. The model label says which kinds run, each at its own level;
	 * every run here is active, so the flag changes nothing.
	 */
	LinkedList predict(FastaSequence fasta, String sumoylationLevel,
			String interactionLevel, boolean active, String modelLabel) {
		LinkedList sites = new LinkedList();
		if (!modelLabel.equals("SUMO Interaction"))
			predict(fasta, "AB", sumoylationLevel, "Sumoylation", sites);
		if (!modelLabel.equals("Sumoylation"))
			predict(fasta, "CD", interactionLevel, "SUMO Interaction", sites);
		return sites;
	}

	private void predict(FastaSequence fasta, String clusters, String level, String kind,
			LinkedList sites) {
		String sequence = fasta.sequence;
		for (int position = 0; position < sequence.length(); position++) {
			String window = null;
			int best = Integer.MIN_VALUE;
			for (Iterator iterator = peptides.iterator(); iterator.hasNext();) {
				String line = (String) iterator.next();
				String peptide = line.substring(2);
				int half = peptide.length() / 2;
				if (clusters.indexOf(line.charAt(0)) < 0
						|| peptide.charAt(half) != sequence.charAt(position))
					continue;
				if (window == null)
					window = window(sequence, position, half);
				ScoreMatrix matrix = matrices[line.charAt(0) - 'A'];
				int score = 0;
				for (int i = 0; i < peptide.length(); i++)
					score += matrix.score(window.charAt(i), peptide.charAt(i));
				best = Math.max(best, score);
			}
			if (window != null && (level.equals("All") || best >= cutoff(level)))
				sites.add(fasta.name + "\t" + (position + 1) + "\t" + window + "\t" + best + "\t"
						+ (level.equals("All") ? "-" : String.valueOf(cutoff(level))) + "\t" + kind);
		}
	}

	/** The residues from position - half to position + half, with '*' past the sequence's ends. */
	private static String window(String sequence, int position, int half) {
		StringBuffer window = new StringBuffer();
		for (int i = position - half; i <= position + half; i++)
			window.append(i < 0 || i >= sequence.length() ? '*' : sequence.charAt(i));
		return window.toString();
	}

	private static int cutoff(String level) {
		return level.equals("High") ? HIGH : level.equals("Medium") ? MEDIUM : LOW;
	}
}
