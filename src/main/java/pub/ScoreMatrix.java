/*
 * An amino-acid substitution matrix: score(a, b) is the score of the pair, and a letter the
 * matrix lacks scores as 'X'.
 */
package pub;

public class ScoreMatrix {

	private String letters;

	private int[][] scores;

	public ScoreMatrix(String letters, int[][] scores) {
		this.letters = letters;
		this.scores = scores;
	}

	public int score(char a, char b) {
		return scores[index(a)][index(b)];
	}

	private int index(char letter) {
		int index = letters.indexOf(letter);
		return index < 0 ? letters.indexOf('X') : index;
	}
}
