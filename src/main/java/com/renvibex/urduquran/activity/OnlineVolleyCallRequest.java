package com.renvibex.urduquran.activity;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.jsonparsing.JsonParser;
import com.renvibex.urduquran.audioparsing.AudioJsonParser;

import helper.FlickrPhotoInterface;

/**
 * Sends a GET through the app's queue and hands the parsed answer to the listener: tag "VIDEO" as a
 * YouTube page, the audio tags as a SoundCloud playlist. Where the system property api.base is
 * set, it replaces the URL's scheme and host.
 */
public class OnlineVolleyCallRequest {

	private FlickrPhotoInterface listener;

	public void setListener(FlickrPhotoInterface listener) {
		this.listener = listener;
	}

	public void makeStringRequest(Context context, String url, final String tag) {
		String base = System.getProperty("api.base");
		if (base != null) {
			url = base + url.substring(url.indexOf('/', url.indexOf("//") + 2));
		}
		StringRequest request = new StringRequest(url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				if (tag.equals("VIDEO")) {
					listener.downloaded(new Gson().fromJson(response, JsonParser.class));
				} else {
					listener.downloaded(new Gson().fromJson(response, AudioJsonParser.class));
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (tag.equals("AUDIO")) {
					listener.downloaded((AudioJsonParser) null);
				} else {
					Log.e(tag, "request failed", error);
				}
			}
		});
		((AppController) context.getApplicationContext()).getRequestQueue().add(request);
	}
}
