/*
 * Checks the splash screen: it loads the Arabic fonts into the application object at start, then
 * after a one-second delay starts the home screen and finishes. Pausing the splash before the
 * delay ends cancels that start.
 */
package com.renvibex.urduquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.renvibex.urduquran.activity.AppController;
import com.renvibex.urduquran.activity.IndexActivity;
import com.renvibex.urduquran.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Test
	public void loadsFontsThenOpensIndexAfterOneSecond() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The fonts are loaded as soon as the splash is set up, before any delay.
		assertNotNull(((AppController) splash.getApplication()).arabicFont1);

		// At 900 ms the delay has not passed, so nothing has started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
		assertNull(shadowOf(splash).getNextStartedActivity());

		// 200 ms more makes 1100 ms, past the one-second delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void leavingTheSplashFirstCancelsTheStart() {
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		// Pausing before the delay ends cancels the pending start.
		splash.pause();
		// Two seconds is well past the delay, so a start that had not been cancelled would show
		// here.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
	}
}
