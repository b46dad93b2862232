/*
 * Reads a score matrix from a class-path resource. Lines starting with '#' are comments; the first
 * other line lists the column letters, and each further line holds a row letter and one integer a
 * column.
 */
package pub;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class MatrixLoader {

	public ScoreMatrix load(String resource) {
		String letters = null;
		int[][] scores = null;
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				MatrixLoader.class.getResourceAsStream(resource), "UTF-8"))) {
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				String[] fields = line.trim().split("\\s+");
				if (line.startsWith("#") || fields[0].equals("")) {
					continue;
				} else if (letters == null) {
					letters = String.join("", fields);
					scores = new int[letters.length()][letters.length()];
				} else {
					int row = letters.indexOf(fields[0].charAt(0));
					for (int column = 1; column < fields.length; column++)
						scores[row][column - 1] = Integer.parseInt(fields[column]);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return new ScoreMatrix(letters, scores);
	}
}
