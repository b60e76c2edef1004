package com.renvibex.urduquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.renvibex.urduquran.activity.AppController;
import com.renvibex.urduquran.activity.AudioList;
import com.renvibex.urduquran.activity.MusicActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import apistandin.ApiStandIn;
import sharedPreference.SettingsSharedPref;

@RunWith(RobolectricTestRunner.class)
public class AudioListTest {

	private ApiStandIn standIn;
	private AudioList list;
	/**
	 * The application object outlives a single activity, so it is where the list leaves the
	 * playlist tracks and the paths of local files the tests inspect.
	 */
	private final AppController controller = (AppController) RuntimeEnvironment.getApplication();

	@After
	public void stop() {
		standIn.stop();
	}

	private void open(String folder) throws Exception {
		standIn = Api.start(folder);
		list = Robolectric.buildActivity(AudioList.class).setup().get();
	}

	/** Taps a surah and gives the player intent that it starts. */
	private Intent tap(int position) {
		((ListView) list.findViewById(R.id.track_list_view)).performItemClick(null, position, position);
		// Null when the tap started nothing, which is how a missing or offline surah shows up.
		return shadowOf(list).getNextStartedActivity();
	}

	/** Taps a missing surah: the playlist is asked for, then the download-or-stream dialog opens a second later. */
	private AlertDialog tapMissing(int position, int tracks) throws Exception {
		// A missing surah starts no activity straight away; the playlist request comes first.
		assertEquals(null, tap(position));
		// Waits for both the playlist, which reaches the expected track count, and the full
		// 114-row list, so the dialog check below doesn't run too early.
		Api.await(() -> controller.onlineSurahData.size() == tracks && ((ListView) list.findViewById(R.id.track_list_view)).getAdapter().getCount() == 114);
		// The dialog is posted with a one-second delay, so the main looper's clock is advanced by
		// exactly that much.
		shadowOf(list.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private Intent choose(AlertDialog dialog, int button) {
		// In these tests the negative button streams (DOWNLOAD false) and the positive one
		// downloads (DOWNLOAD true).
		dialog.getButton(button).performClick();
		shadowOf(list.getMainLooper()).idle();
		Intent player = shadowOf(list).getNextStartedActivity();
		assertEquals(MusicActivity.class.getName(), player.getComponent().getClassName());
		return player;
	}

	@Test
	public void aCompleteFilePlaysAtOnceOnlineThePlaylistLoadsAndOfflineATellsSo() throws Exception {
		// 1048576 bytes is the size the default reciter's Al-Fatihah must have to count as
		// present.
		Api.surahFile("Sudais", "Al-Fatihah", 1048576);
		open("stubs/sample");
		assertEquals(114, ((ListView) list.findViewById(R.id.track_list_view)).getAdapter().getCount());

		Intent player = tap(0);
		assertTrue(player.getBooleanExtra("SURAHEXIST", false));
		assertEquals(0, player.getIntExtra("POSITION", -1));
		// The list records the full local path under the reciter's folder, keyed by list position.
		assertTrue(controller.offlineSurahData.get(0).endsWith(".QuranUrduAudios/SudaisAudios/Al-Fatihah.mp3"));

		// Al-Baqarah has no local file, so the tap fetches a playlist of three tracks and the
		// dialog names that surah.
		AlertDialog dialog = tapMissing(1, 3);
		assertEquals("001 Al-Fatihah - Sudais", controller.onlineSurahData.get(0).getTitle());
		assertEquals(list.getString(R.string.download_or_stream_surah) + " Al-Baqarah",
				((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		player = choose(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(player.getBooleanExtra("DOWNLOAD", true));
		assertTrue(player.getBooleanExtra("ONLINESURAHDATALOAD", false));
		assertEquals(1, player.getIntExtra("POSITION", -1));

		// Dropping the active network makes the next tap start nothing and show a toast instead.
		shadowOf((ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals(null, tap(2));
		assertEquals("No InternetConnection", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void reciterOneUsesAlafsayAndAFileOfAnotherSizeCountsAsMissing() throws Exception {
		// The last argument selects reciter 1, so files are looked up in the Alafsay folder and
		// the playlist titles name Alafsay.
		new SettingsSharedPref(controller).saveSettings(1, 0, 1, 0, 0, 0, 0, 1);
		Api.surahFile("Sudais", "Al-Fatihah", 1048576);
		Api.surahFile("Alafsay", "Al-Baqarah", 2097152);
		// One byte short of the 2097152 bytes Al-Baqarah has; the test expects this file to count
		// as missing.
		Api.surahFile("Alafsay", "Ali 'Imran", 2097151);
		open("stubs/sample");

		assertTrue(tap(1).getBooleanExtra("SURAHEXIST", false));
		assertTrue(controller.offlineSurahData.get(1).endsWith(".QuranUrduAudios/AlafsayAudios/Al-Baqarah.mp3"));
		tapMissing(0, 3);
		assertEquals("001 Al-Fatihah - Alafsay", controller.onlineSurahData.get(0).getTitle());
		// The count grows from three to six, so the second request's three tracks are added to the
		// three already held rather than replacing them.
		tapMissing(2, 6);
		// No path is recorded for the undersized file.
		assertFalse(controller.offlineSurahData.containsKey(2));
	}

	@Test
	public void aFailedPlaylistRequestLeavesAnEmptyListAndTheFlagUnset() throws Exception {
		open("src/test/resources");
		AlertDialog dialog = tapMissing(0, 0);
		Intent player = choose(dialog, DialogInterface.BUTTON_POSITIVE);
		assertTrue(player.getBooleanExtra("DOWNLOAD", false));
		// ONLINESURAHDATALOAD stays false when the playlist could not be loaded.
		assertFalse(player.getBooleanExtra("ONLINESURAHDATALOAD", true));
	}
}
