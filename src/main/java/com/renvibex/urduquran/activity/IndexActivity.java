/*
 * The main menu. onCreate sets the layout, points controller at the application object, loads the
 * banner, logs the screen and registers the daily reminder. Every menu button calls openScreen,
 * which chooses the target screen from the clicked view's id.
 */
package com.renvibex.urduquran.activity;

import ads.AnalyticSingaltonClass;

import alarms.AlarmReceiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renvibex.urduquran.R;

import java.util.Calendar;

/**
 * Main menu. It also schedules the daily reminder.
 */
public class IndexActivity extends BannerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        // init must run before initializeAds, because initializeAds reads controller to check for
        // a purchase.
        init();
        initializeAds();
        AnalyticSingaltonClass.getInstance(this).sendScreenAnalytics("Index Screen");
        scheduleReminder();
    }

    private void init() {
        controller = (AppController) getApplicationContext();
        ((TextView) findViewById(R.id.header)).setTypeface(controller.headingFont);
    }

    /**
     * AlarmReceiver runs once a day, at nine in the morning.
     */
    private void scheduleReminder() {
        Calendar calendar = Calendar.getInstance();
        // Only the hour and minute are set. The seconds and milliseconds keep their current
        // values.
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.set(Calendar.MINUTE, 0);
        // If nine o'clock has already passed today, the first alarm moves to tomorrow. Opened at
        // 14:30, the first alarm is at 9:00 the next day; opened at 8:15, it is at 9:00 today.
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Request code 0, the same receiver intent and no flags give back a matching PendingIntent
        // each time. Opening the menu again therefore replaces the repeating alarm instead of
        // adding a second one.
        PendingIntent reminder = PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmReceiver.class), 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // RTC_WAKEUP wakes the device at that wall-clock time, and INTERVAL_DAY repeats the alarm
        // every 24 hours.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, reminder);
    }

    public void openScreen(View v) {
        Intent screen;
        switch (v.getId()) {
            case R.id.read_quran:
                screen = new Intent(this, ReadQuranIndexActivity.class);
                break;
            case R.id.audio_quran:
                screen = new Intent(this, AudioList.class);
                break;
            case R.id.tafseer:
                screen = new Intent(this, TafseerList.class);
                break;
            case R.id.videos:
                screen = new Intent(this, VideoList.class);
                screen.putExtra("POSITION", 0);
                break;
            case R.id.settings:
                screen = new Intent(this, Settings.class);
                break;
            // Any other view id opens AboutUs.
            default:
                screen = new Intent(this, AboutUs.class);
                break;
        }
        startActivity(screen);
    }
}
