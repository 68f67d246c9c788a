/*
 * LauncherUtils.getCoverUrl builds its cover folder paths on this base.
 */
package app.selravio.iconpack.launcher;

public class Config {
	/** The project's server is not known, so this points at this machine. Nothing here fetches from it. */
	public static final String BASE_URL = "http://localhost/";
}
