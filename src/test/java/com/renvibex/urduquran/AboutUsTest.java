/*
 * A Robolectric test of the AboutUs screen. It checks the app name label and the web area, which
 * is hidden until a tap on privacy shows it and loads the page. It also checks that the first back
 * press closes the web area and only the second one finishes the activity.
 */
package com.renvibex.urduquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.renvibex.urduquran.activity.AboutUs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

	@Test
	public void privacyPolicyOpensInTheWebViewAndBackClosesItBeforeLeaving() {
		AboutUs about = Robolectric.buildActivity(AboutUs.class).setup().get();
		assertEquals(about.getString(R.string.app_name), ((TextView) about.findViewById(R.id.appname)).getText().toString());
		View web = about.findViewById(R.id.web_layout);
		assertEquals(View.GONE, web.getVisibility());

		about.findViewById(R.id.privacy).performClick();
		assertEquals(View.VISIBLE, web.getVisibility());
		// The shadow reports the last URL the WebView was asked to load, without any network
		// access.
		assertEquals("https://appmaker.example/privacy-policy/",
				shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadedUrl());

		about.onBackPressed();
		assertEquals(View.GONE, web.getVisibility());
		// The first back press only hides the web area, so the activity must still be running.
		assertFalse(about.isFinishing());
		about.onBackPressed();
		assertTrue(about.isFinishing());
	}
}
