/*
 * Posts a reminder notification whenever an alarm broadcast arrives. On Fridays it opens one fixed
 * surah at its start; on other days it opens a randomly chosen verse. onReceive stores the context
 * in a field before calling either builder, and both builders read that field. Each builder puts
 * SURAPOS and AYAPOS extras on an intent for ReadQuranActivity and wraps it in a pending intent
 * behind a parent back stack.
 */
package alarms;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.renvibex.urduquran.R;
import com.renvibex.urduquran.activity.ReadQuranActivity;
import com.renvibex.urduquran.activity.ReadQuranIndexActivity;

import java.util.Calendar;
import java.util.Random;

public class AlarmReceiver extends BroadcastReceiver
{

    /**
     * Set on every onReceive and read by both notification methods, so those methods depend on
     * onReceive having run first.
     */
    Context context;

    private CharSequence message;

    @Override
	public void onReceive(Context context, Intent intent){

        this.context = context;

        // Calendar.getInstance uses the device's default time zone and locale, so the Friday test
        // follows local time.
        Calendar calendar = Calendar.getInstance();

        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY){

            showSurahNotification();

        } else{

            showNotification();
        }
	}


    /**
     * Picks a random surah and verse and posts them as a notification that opens the reader when
     * tapped.
     */
    @TargetApi(11)
    public void showNotification() {

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(bm)
                .setAutoCancel(true)
                .setContentTitle(context.getResources().getString(R.string.noti_heading))
                .setContentText("Ayah of the Day");

        Intent resultIntent = new Intent(context, ReadQuranActivity.class);

        Random random = new Random();

        int min = 0;
        // nextInt(114) yields 0 to 113, a zero-based surah index; min is 0, so it shifts nothing.
        int suraNo = random.nextInt(114 - min) + min;

        // For example, if the entry at suraNo is 7, the verse picked below falls between 0 and 6.
        int[] suraSizes = context.getResources().getIntArray(R.array.totalVerses);

        // The zero-based aya stays below the verse count stored at the same index in totalVerses, so
        // that array must list all 114 surahs in the same order.
        int ayaNo = random.nextInt(suraSizes[suraNo] - min) + min;

        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        resultIntent.putExtra("AYAPOS", ayaNo);
        resultIntent.putExtra("SURAPOS", suraNo);


        // The parent chain declared for ReadQuranIndexActivity is placed under the reader, so Back
        // from the reader walks through that chain.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(ReadQuranIndexActivity.class);
        stackBuilder.addNextIntent(resultIntent);

        // Request code 1 is shared with the Friday notification. FLAG_UPDATE_CURRENT replaces the
        // extras of a matching existing pending intent, so a tap opens the newest surah and verse.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(1, PendingIntent.FLAG_UPDATE_CURRENT);

        mBuilder.setContentIntent(resultPendingIntent);

        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        mBuilder.setSound(uri);

        // Both methods post under id 1212, so each new reminder replaces the one still showing.
        mNotificationManager.notify(1212, mBuilder.build());
    }


    @TargetApi(11)
    public void showSurahNotification() {

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(bm)
                .setAutoCancel(true)
                .setContentTitle(context.getResources().getString(R.string.noti))
                .setContentText("Read Surah Kahf Before Friday Prayer");

        Intent resultIntent = new Intent(context, ReadQuranActivity.class);

            // Zero-based: index 17 is the 18th surah, and verse 0 is its first verse.
            resultIntent.putExtra("AYAPOS", 0);
            resultIntent.putExtra("SURAPOS", 17);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(ReadQuranIndexActivity.class);
        stackBuilder.addNextIntent(resultIntent);

        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(1, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);

        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        mBuilder.setSound(uri);

        mNotificationManager.notify(1212, mBuilder.build());
    }
}
