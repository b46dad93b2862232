/*
 * Reads the records of one FASTA file in file order. A '>' line begins a record; the lines after
 * it, up to the next header, join into its sequence with white space removed and letters
 * upper-cased. Blank lines are passed over. A file that can't be read is reported and gives the
 * records read so far.
 */
package pub;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.LinkedList;

public class FastaReader {

	private File file;

	public FastaReader(File file) {
		this.file = file;
	}

	public LinkedList read() {
		LinkedList sequences = new LinkedList();
		String name = null;
		StringBuffer residues = new StringBuffer();
		try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				if (line.startsWith(">")) {
					if (name != null)
						sequences.add(new FastaSequence(name, residues.toString()));
					name = line.substring(1).trim();
					residues = new StringBuffer();
				} else {
					residues.append(line.replaceAll("\\s", "").toUpperCase());
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (name != null)
			sequences.add(new FastaSequence(name, residues.toString()));
		return sequences;
	}
}
