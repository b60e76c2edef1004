/*
 * Gson fills this class. The nested static classes mirror the JSON objects, and the field names
 * must match the JSON keys because none carries @SerializedName.
 */
package com.jsonparsing;

/**
 * One playlist item: snippet.title, snippet.thumbnails.high.url and snippet.resourceId.videoId.
 */
public class Item {

	public Snippet snippet;

	public static class Snippet {
		public String title;
		public Thumbnails thumbnails;
		public ResourceId resourceId;
	}

	public static class Thumbnails {
		public Thumbnail high;
	}

	public static class Thumbnail {
		public String url;
	}

	public static class ResourceId {
		public String videoId;
	}
}
