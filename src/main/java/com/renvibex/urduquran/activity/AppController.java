/*
 * The application object, which every screen reaches by casting getApplicationContext(). It keeps
 * the typefaces that setTypeFace loads from assets, a Volley queue and image loader built on first
 * use, and lists that one screen fills and a later screen reads by index. The font fields stay
 * null until setTypeFace has run. checkPurchase reads the stored settings on every call instead of
 * keeping the result.
 */
package com.renvibex.urduquran.activity;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.support.v4.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.jsonparsing.Item;
import com.renvibex.urduquran.audioparsing.Track;

import java.util.ArrayList;
import java.util.HashMap;

import sharedPreference.SettingsSharedPref;

/**
 * The application object: the shared fonts, the one Volley queue and the data that the screens
 * hand on to each other.
 */
public class AppController extends Application {

	private static AppController mInstance;
	private RequestQueue mRequestQueue;
	private ImageLoader mImageLoader;

	public Typeface headingFont, textFont, arabicFont1, arabicFont2, arabicFont3;
	/**
	 * Filled from the online answers. TafseerList clears tafseerData before each load, and
	 * VideoViewActivity reads videoData at its POSITION extra.
	 */
	public ArrayList<Track> onlineSurahData = new ArrayList<>();
	public ArrayList<Track> tafseerData = new ArrayList<>();
	public ArrayList<Item> videoData = new ArrayList<>();
	/**
	 * Surah index to the path of its verified local mp3.
	 */
	public HashMap<Integer, String> offlineSurahData = new HashMap<>();
	public int adPos = 0;

	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance returns null until the application's onCreate has run.
		mInstance = this;
	}

	public static synchronized AppController getInstance() {
		return mInstance;
	}

	public RequestQueue getRequestQueue() {
		// Built on first use. getImageLoader and OnlineVolleyCallRequest both go through this
		// method, so the app shares one queue.
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(getApplicationContext());
		}
		return mRequestQueue;
	}

	public ImageLoader getImageLoader() {
		if (mImageLoader == null) {
			mImageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
				// LruCache with the default sizeOf counts entries, not bytes, so it holds at most
				// 50 bitmaps and drops the least recently used one first.
				private final LruCache<String, Bitmap> cache = new LruCache<>(50);

				@Override
				public Bitmap getBitmap(String url) {
					return cache.get(url);
				}

				@Override
				public void putBitmap(String url, Bitmap bitmap) {
					cache.put(url, bitmap);
				}
			});
		}
		return mImageLoader;
	}

	/**
	 * Creates all five typefaces anew on every call. The adapters call it from their constructors,
	 * so each new list reloads the fonts.
	 */
	public void setTypeFace(Context context) {
		headingFont = Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans.ttf");
		textFont = Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans-Bold.ttf");
		arabicFont1 = Typeface.createFromAsset(context.getAssets(), "fonts/Amiri-Regular.ttf");
		arabicFont2 = Typeface.createFromAsset(context.getAssets(), "fonts/Scheherazade-Regular.ttf");
		arabicFont3 = Typeface.createFromAsset(context.getAssets(), "fonts/mry_KacstQurn.ttf");
	}

	/**
	 * True once a purchase is stored in the settings.
	 */
	public boolean checkPurchase(Context context) {
		return new SettingsSharedPref(context).getPurchase();
	}
}
