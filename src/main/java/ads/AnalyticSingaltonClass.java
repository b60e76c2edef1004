/*
 * Creates one analytics tracker the first time getInstance is called, then sends screen views and
 * category/action events through it.
 */
package ads;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * One analytics tracker for the whole app.
 */
public class AnalyticSingaltonClass {

	private static AnalyticSingaltonClass instance;
	private Tracker tracker;

	private AnalyticSingaltonClass(Context context) {
		// The application context is passed because the instance lives for the whole process,
		// while the caller may be any activity.
		tracker = GoogleAnalytics.getInstance(context.getApplicationContext()).newTracker("UA-analytics");
	}

	/**
	 * Synchronized so that two threads asking at the same time cannot build two trackers. Later
	 * calls ignore their context.
	 */
	public static synchronized AnalyticSingaltonClass getInstance(Context context) {
		if (instance == null) {
			instance = new AnalyticSingaltonClass(context);
		}
		return instance;
	}

	public void sendScreenAnalytics(String screenName) {
		tracker.setScreenName(screenName);
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	public void sendEventAnalytics(String category, String action) {
		tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).build());
	}
}
