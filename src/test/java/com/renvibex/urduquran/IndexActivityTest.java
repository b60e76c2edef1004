/*
 * Checks that the home screen starts one screen per button and schedules a daily reminder. The two
 * arrays are parallel: buttons[i] must start screens[i]. Each getNextStartedActivity call takes
 * the intent off the queue, so every loop pass sees only the screen its own click started.
 */
package com.renvibex.urduquran;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.renvibex.urduquran.activity.AboutUs;
import com.renvibex.urduquran.activity.AudioList;
import com.renvibex.urduquran.activity.IndexActivity;
import com.renvibex.urduquran.activity.ReadQuranIndexActivity;
import com.renvibex.urduquran.activity.Settings;
import com.renvibex.urduquran.activity.TafseerList;
import com.renvibex.urduquran.activity.VideoList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import alarms.AlarmReceiver;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

	@Test
	public void eachButtonOpensItsScreenAndTheReminderIsScheduledDaily() {
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		int[] buttons = {R.id.read_quran, R.id.audio_quran, R.id.tafseer, R.id.videos, R.id.settings, R.id.about_us};
		Class<?>[] screens = {ReadQuranIndexActivity.class, AudioList.class, TafseerList.class, VideoList.class, Settings.class, AboutUs.class};
		// Adding a button means adding its screen at the same index, or the pairs shift.
		for (int i = 0; i < buttons.length; i++) {
			index.findViewById(buttons[i]).performClick();
			Intent started = shadowOf(index).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
		}

		AlarmManager alarms = (AlarmManager) index.getSystemService(Context.ALARM_SERVICE);
		// Building the home screen is enough to schedule the reminder; no click is needed.
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		// The alarm's PendingIntent must point at AlarmReceiver, which handles the reminder.
		Intent reminder = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(AlarmReceiver.class.getName(), reminder.getComponent().getClassName());
	}
}
