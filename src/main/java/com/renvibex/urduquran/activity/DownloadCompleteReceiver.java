/*
 * Handles two DownloadManager broadcasts. A finished download shows a toast, and a tap on the
 * download notification opens the system downloads list. Any other action is ignored.
 */
package com.renvibex.urduquran.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Answers the DownloadManager: a finished download is announced, a tapped notification opens the
 * downloads list.
 */
public class DownloadCompleteReceiver extends BroadcastReceiver {

	private Context context;

	/**
	 * The toast and the activity start use this stored context, not the one that onReceive is
	 * given.
	 */
	public DownloadCompleteReceiver(Context context) {
		this.context = context;
	}

	@Override
	public void onReceive(Context c, Intent intent) {
		if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
			Toast.makeText(context, "Surah downloaded", Toast.LENGTH_SHORT).show();
		} else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())) {
			Intent downloads = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
			// Needed because the stored context need not be an activity, and starting an activity
			// from a non-activity context requires a new task.
			downloads.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(downloads);
		}
	}
}
