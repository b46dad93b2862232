/*
 * One record of a FASTA file: the header line's text after '>' and the record's residues, joined
 * from its sequence lines.
 */
package pub;

public class FastaSequence {

	public final String name;

	public final String sequence;

	public FastaSequence(String name, String sequence) {
		this.name = name;
		this.sequence = sequence;
	}
}
