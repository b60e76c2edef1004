/*
 * Gson fills these private fields by reflection. The two URL fields read the snake_case JSON keys
 * named in @SerializedName, and title is read under its own name.
 */
package com.renvibex.urduquran.audioparsing;

import com.google.gson.annotations.SerializedName;

/**
 * One track of a SoundCloud playlist.
 */
public class Track {

	private String title;

	@SerializedName("stream_url")
	private String streamUrl;

	@SerializedName("download_url")
	private String downloadUrl;

	public String getTitle() {
		return title;
	}

	public String getStreamUrl() {
		return streamUrl;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}
}
