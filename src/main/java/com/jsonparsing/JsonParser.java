package com.jsonparsing;

import java.util.ArrayList;

/**
 * One page of a YouTube Data API v3 playlistItems answer, as Gson reads it.
 */
public class JsonParser {

	public ArrayList<Item> items;

	public String nextPageToken;
}
