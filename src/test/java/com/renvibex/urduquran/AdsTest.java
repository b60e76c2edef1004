/*
 * Walks through the same seven screens twice. With no purchase stored, every screen must show both
 * its ad area and its banner, and exactly two entries must be logged under the Ads tag. With the
 * purchase flag set, the ad area must be gone and nothing may be logged under that tag.
 */
package com.renvibex.urduquran;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.renvibex.urduquran.activity.AboutUs;
import com.renvibex.urduquran.activity.AudioList;
import com.renvibex.urduquran.activity.IndexActivity;
import com.renvibex.urduquran.activity.MusicActivity;
import com.renvibex.urduquran.activity.ReadQuranActivity;
import com.renvibex.urduquran.activity.ReadQuranIndexActivity;
import com.renvibex.urduquran.activity.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import sharedPreference.SettingsSharedPref;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	private static final Class<?>[] SCREENS = {IndexActivity.class, ReadQuranIndexActivity.class, ReadQuranActivity.class,
			AudioList.class, MusicActivity.class, Settings.class, AboutUs.class};

	/** Opens each screen, clicks twice in Settings and opens the privacy policy: the places that ask for interstitials. */
	private void useTheApp(boolean adsShown) {
		for (Class<?> screen : SCREENS) {
			Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
			// The screen's class name is the assertion message, so a failure names the screen.
			assertEquals(screen.getSimpleName(), adsShown ? View.VISIBLE : View.GONE, activity.findViewById(R.id.bottom_layout).getVisibility());
			// isShown is true only when the adView and all of its ancestors are visible. In the
			// unpaid run, the banner must therefore have been made visible. In the paid run,
			// hiding bottom_layout is enough to make it false.
			assertEquals(screen.getSimpleName(), adsShown, activity.findViewById(R.id.adView).isShown());
			if (activity instanceof Settings) {
				activity.findViewById(R.id.font1).performClick();
				activity.findViewById(R.id.font2).performClick();
			} else if (activity instanceof AboutUs) {
				activity.findViewById(R.id.privacy).performClick();
			}
		}
	}

	@Test
	public void unpaidUsersSeeTheBannerOnEveryScreenAndInterstitialsAreAskedFor() {
		useTheApp(true);
		// This counts log entries under the Ads tag, not ads actually shown.
		assertEquals(2, ShadowLog.getLogsForTag("Ads").size());
	}

	@Test
	public void withThePurchaseFlagTheAdAreaIsGoneAndNoInterstitialIsAskedFor() {
		// Stored before any screen is built, because BannerActivity reads the flag in
		// initializeAds and again in every lifecycle callback.
		new SettingsSharedPref(RuntimeEnvironment.getApplication()).setPurchase(true);
		useTheApp(false);
		assertEquals(0, ShadowLog.getLogsForTag("Ads").size());
	}
}
