/*
 * What AppContext.open shows: a viewer window's title and the path of the file it displays.
 */
package gui;

public class FileViewRequest {

	String title;

	String path;

	public FileViewRequest(String title, String path) {
		this.title = title;
		this.path = path;
	}
}
