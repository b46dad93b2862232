/*
 * FASTA records and score matrices as the predictor reads them.
 */
package pub;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Checks FASTA parsing and matrix lookups against the shipped cluster A matrix.
 */
class PubTest {

	@TempDir
	File folder;

	@Test
	void recordsJoinTheirLinesUpperCased() throws Exception {
		File file = new File(folder, "two.fasta");
		// The first record's lines lose their space and turn upper case, and the blank line before
		// the next header adds nothing.
		Files.write(file.toPath(), ">first protein\nmsk ee\nPQTW\n\n>second\nKAIA\n".getBytes());
		LinkedList records = new FastaReader(file).read();
		assertEquals(2, records.size());
		FastaSequence first = (FastaSequence) records.getFirst();
		assertEquals("first protein", first.name);
		assertEquals("MSKEEPQTW", first.sequence);
		assertEquals("KAIA", ((FastaSequence) records.getLast()).sequence);
	}

	@Test
	void matrixScoresPairsBothWaysAndUnknownLettersAsX() {
		ScoreMatrix matrix = new MatrixLoader().load("/gui/sumo/ClusterA.matrix");
		// W and A score -3 in either order, '*' has its own row, and J, which the matrix lacks,
		// scores as X.
		assertEquals(-3, matrix.score('W', 'A'));
		assertEquals(-3, matrix.score('A', 'W'));
		assertEquals(-4, matrix.score('*', 'A'));
		assertEquals(matrix.score('X', 'A'), matrix.score('J', 'A'));
	}
}
