package com.renvibex.urduquran.audioparsing;

import java.util.ArrayList;

/**
 * A SoundCloud playlist as Gson reads it: {"tracks":[{"title","stream_url","download_url"}]}.
 */
public class AudioJsonParser {

	private ArrayList<Track> tracks;

	public ArrayList<Track> getTracks() {
		return tracks;
	}
}
