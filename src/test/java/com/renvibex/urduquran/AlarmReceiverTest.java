/*
 * Calls AlarmReceiver directly and reads back the notification it posts under id 1212. The
 * notification's text depends on the weekday. The surah notification must open the reader at
 * SURAPOS 17 and AYAPOS 0. Each of 300 calls to showNotification must point at a valid sura and at
 * an aya below that sura's verse count.
 */
package com.renvibex.urduquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.renvibex.urduquran.activity.ReadQuranActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import alarms.AlarmReceiver;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Each post under id 1212 replaces the one before it, so this returns the latest notification.
	 */
	private Notification posted() {
		return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1212);
	}

	/** The intent that a tap on the posted notification opens. */
	private Intent reader() {
		// The content intent can carry a back stack of intents. The reader is the last one, the
		// screen that ends up on top.
		Intent[] stack = shadowOf(posted().contentIntent).getSavedIntents();
		Intent reader = stack[stack.length - 1];
		assertEquals(ReadQuranActivity.class.getName(), reader.getComponent().getClassName());
		return reader;
	}

	@Test
	public void fridaysRemindOfSurahKahfOtherDaysOfAVerseWithinItsSurah() {
		AlarmReceiver receiver = new AlarmReceiver();
		receiver.onReceive(context, new Intent());
		// The expected text is chosen from the weekday at test time, so it depends on the day the
		// test runs.
		boolean friday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY;
		assertEquals(friday ? "Read Surah Kahf Before Friday Prayer" : "Ayah of the Day",
				posted().extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		receiver.showSurahNotification();
		assertEquals(context.getString(R.string.noti), posted().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		// SURAPOS counts from 0, so 17 is the page that ReadQuranActivity fills with sura 18.
		assertEquals(17, reader().getIntExtra("SURAPOS", -1));
		assertEquals(0, reader().getIntExtra("AYAPOS", -1));

		int[] verses = context.getResources().getIntArray(R.array.totalVerses);
		for (int i = 0; i < 300; i++) {
			receiver.showNotification();
			int sura = reader().getIntExtra("SURAPOS", -1);
			int aya = reader().getIntExtra("AYAPOS", -1);
			assertTrue(sura >= 0 && sura < 114);
			// aya counts from 0, so it must stay below that sura's verse count. The message shows
			// a failing pair as sura:aya.
			assertTrue(sura + ":" + aya, aya >= 0 && aya < verses[sura]);
		}
	}
}
