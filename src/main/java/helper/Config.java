/*
 * Holds constant SoundCloud playlist API endpoints, each built at class initialisation by
 * appending CLIENT_ID as the client_id query parameter.
 */
package helper;

public class Config {
	public static final String CLIENT_ID = "YOUR_SOUNDCLOUD_CLIENT_ID";
	public static final String API_URL_TAFSEER = "https://api.soundcloud.com/playlists/65632202?client_id="
			+ CLIENT_ID;
	public static final String API_URL_SUDAIS = "https://api.soundcloud.com/playlists/162253742?client_id="
			+ CLIENT_ID;
	
	public static final String API_URL_ALAFSAY = "https://api.soundcloud.com/playlists/1704456?client_id="
			+ CLIENT_ID;

}
