/*
 * Writes one run's results for one input file: a header line, then each sequence's predicted sites,
 * one tab-separated line a site. An I/O failure is reported and the run goes on.
 */
package gui.sumo;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.LinkedList;

final class ResultWriter {

	private String path;

	ResultWriter(String path) {
		this.path = path;
	}

	void write(LinkedList results) {
		try (PrintWriter writer = new PrintWriter(new FileWriter(path))) {
			writer.println("Name\tPosition\tPeptide\tScore\tCutoff\tType");
			for (Iterator iterator = results.iterator(); iterator.hasNext();) {
				for (Iterator sites = ((LinkedList) iterator.next()).iterator(); sites.hasNext();)
					writer.println(sites.next());
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
