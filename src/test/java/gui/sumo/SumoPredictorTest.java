/*
 * The predictor's rules, with the shipped matrices and peptides as the frame hands them on.
 */
package gui.sumo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.LinkedList;

import org.junit.jupiter.api.Test;

import pub.FastaSequence;
import pub.MatrixLoader;

/**
 * Checks the predictor with the shipped cluster matrices and peptide file: which cutoffs keep
 * which candidates, which residues each kind scores, and how windows are padded past a sequence's
 * ends.
 */
class SumoPredictorTest {

	private final SumoPredictor predictor = new SumoPredictor(load("A"), load("B"), load("C"),
			load("D"), "/gui/sumo/SUMO.peptide");

	private static pub.ScoreMatrix load(String cluster) {
		return new MatrixLoader().load("/gui/sumo/Cluster" + cluster + ".matrix");
	}

	private LinkedList predict(String sequence, String sumoylation, String interaction, String model) {
		return predictor.predict(new FastaSequence("s", sequence), sumoylation, interaction, true, model);
	}

	@Test
	void levelsKeepCandidatesReachingTheirCutoff() {
		// windows around each K scoring 67, 39, 26, 17 and -2
		String sequence = "GSDEPIKTEPLSR" + "GSDAAIKTAALSR" + "GSAAAIKTAAASR" + "GAAAAIKTAAASA"
				+ "AAAAAAKAAAAAA";
		// Each 13-residue segment has its K at offset 7, giving positions 7, 20, 33, 46 and 59.
		// Only 67 passes High (40), Medium (25) adds 39 and 26, Low (15) adds 17, and All keeps
		// -2, with '-' as its cutoff.
		assertEquals("[s\t7\tGSDEPIKTEPLSR\t67\t40\tSumoylation]",
				predict(sequence, "High", "None", "Sumoylation").toString());
		assertEquals("[7, 20, 33]", positions(predict(sequence, "Medium", "None", "Sumoylation")));
		LinkedList low = predict(sequence, "Low", "None", "Sumoylation");
		assertEquals("[7, 20, 33, 46]", positions(low));
		assertEquals("15", ((String) low.getLast()).split("\t")[4]);
		LinkedList all = predict(sequence, "All", "None", "Sumoylation");
		assertEquals("[7, 20, 33, 46, 59]", positions(all));
		assertEquals("-", ((String) all.getLast()).split("\t")[4]);
	}

	@Test
	void candidatesOnlyAtEachKindsMiddleResidues() {
		// In KAIAVALAGAK the sumoylation candidates are the Ks at 1 and 11, and the interaction
		// ones are I, V and L at 3, 5 and 7; under Both the sumoylation sites come first.
		String sequence = "KAIAVALAGAK";
		assertEquals("[1, 11]", positions(predict(sequence, "All", "All", "Sumoylation")));
		assertEquals("[3, 5, 7]", positions(predict(sequence, "All", "All", "SUMO Interaction")));
		assertEquals("[1, 11, 3, 5, 7]", positions(predict(sequence, "All", "All", "Both")));
	}

	@Test
	void windowsArePaddedPastTheEnds() {
		LinkedList sites = predict("KAAAA", "All", "All", "Both");
		// With its K at position 1 and a half-width of 6, KAAAA gets six '*' before it and two
		// after it, filling the 13 places.
		assertEquals("******KAAAA**", ((String) sites.get(0)).split("\t")[2]);
	}

	private static String positions(LinkedList sites) {
		LinkedList positions = new LinkedList();
		for (Object site : sites)
			positions.add(((String) site).split("\t")[1]);
		return positions.toString();
	}
}
