/*
 * Exercises the player screen as a user reaches it: the audio list is tapped and the intent it
 * starts builds the player activity. The media shadow makes every track exactly one minute long
 * and captures each new MediaPlayer into player, so assertions follow whichever player the
 * activity made last. Clicks are followed by idling the main looper so posted updates run, and the
 * tests cover play, pause, seek, next and previous, wrap-around after the last surah, a call
 * pausing playback, offline end of the list and a download running while a track streams.
 */
package com.renvibex.urduquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renvibex.urduquran.activity.AppController;
import com.renvibex.urduquran.activity.AudioList;
import com.renvibex.urduquran.activity.MusicActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

import apistandin.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class MusicActivityTest {

	private MediaPlayer player;
	private MusicActivity music;
	private AudioList list;

	@Before
	public void oneMinuteTracks() {
		// A 60000 ms duration gives the labels 1:00 and makes seek-bar percentages easy to work
		// out.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		// The activity may create a new player per track, so the field is reset on each creation.
		ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = mediaPlayer);
		list = Robolectric.buildActivity(AudioList.class).setup().get();
	}

	/** Taps a surah in the audio list, as a user does, and opens the player that it starts. */
	private void play(int position) {
		((ListView) list.findViewById(R.id.track_list_view)).performItemClick(null, position, position);
		// The player is built from the list's own intent, so its extras match a real tap.
		music = Robolectric.buildActivity(MusicActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
	}

	private void click(int id) {
		music.findViewById(id).performClick();
		shadowOf(music.getMainLooper()).idle();
	}

	private String text(int id) {
		return ((TextView) music.findViewById(id)).getText().toString();
	}

	private int playIcon() {
		// Returns the drawable resource id the play button shows, which tells the play state apart
		// from the pause state.
		return shadowOf(((ImageView) music.findViewById(R.id.btnPlay)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void playsPausesSeeksFollowsTheSeekBarMovesBetweenSurahsAndPausesForACall() throws Exception {
		for (String surah : new String[] {"Al-Fatihah", "Al-Baqarah", "Ali 'Imran", "An-Nas"}) {
			Api.surahFile("Sudais", surah, 1048576);
		}
		// Position 113 is An-Nas, the last of the 114 surahs.
		play(113);
		// Playback starts only once the prepared callback fires, which the shadow does not do by
		// itself.
		shadowOf(player).invokePreparedListener();
		assertTrue(player.isPlaying());
		assertEquals(R.drawable.btn_pause, playIcon());
		assertEquals("An-Nas.mp3", text(R.id.txtSongTitle));

		// Next on the last surah wraps to the first.
		click(R.id.btnNext);
		assertEquals("Al-Fatihah.mp3", text(R.id.txtSongTitle));
		// Previous on the first surah stays there rather than wrapping back to the last.
		click(R.id.btnPrevious);
		assertEquals("Al-Fatihah.mp3", text(R.id.txtSongTitle));
		click(R.id.btnNext);
		assertEquals("Al-Baqarah.mp3", text(R.id.txtSongTitle));
		assertTrue(player.isPlaying());

		// After 12.1 s of a 60 s track the label reads 0:12 and the bar shows 12100 / 60000 × 100
		// = 20.17, stored as 20.
		shadowOf(music.getMainLooper()).idleFor(Duration.ofMillis(12100));
		assertEquals("0:12", text(R.id.songCurrentDurationLabel));
		assertEquals("1:00", text(R.id.songTotalDurationLabel));
		assertEquals(20, ((SeekBar) music.findViewById(R.id.seekBarSongs)).getProgress());

		int position = player.getCurrentPosition();
		click(R.id.btnForward);
		// Forward jumps 5000 ms, within a tolerance of 100 ms for time passing.
		assertEquals(position + 5000, player.getCurrentPosition(), 100);
		// Four steps back from about 17.1 s must land on 0, not on a negative position.
		for (int i = 0; i < 4; i++) {
			click(R.id.btnBackward);
		}
		assertEquals(0, player.getCurrentPosition());
		SeekBar seekBar = (SeekBar) music.findViewById(R.id.seekBarSongs);
		seekBar.setProgress(50);
		// setProgress alone does not seek; the seek happens in the stop-tracking callback, called
		// here as a finished drag would call it. 50 % of 60000 ms gives 30000.
		music.onStopTrackingTouch(seekBar);
		shadowOf(music.getMainLooper()).idle();
		assertEquals(30000, player.getCurrentPosition(), 100);

		click(R.id.btnPlay);
		assertFalse(player.isPlaying());
		assertEquals(R.drawable.btn_play, playIcon());
		// 57000 + 5000 would pass the 60000 ms end, so forward has to stop at the duration.
		player.seekTo(57000);
		shadowOf(music.getMainLooper()).idle();
		click(R.id.btnForward);
		assertEquals(60000, player.getCurrentPosition());
		// With the position at the end, play moves on to the next surah, Ali 'Imran, and starts
		// it.
		click(R.id.btnPlay);
		assertEquals("Ali 'Imran.mp3", text(R.id.txtSongTitle));
		assertTrue(player.isPlaying());

		// A ringing call pauses playback without any click.
		shadowOf((TelephonyManager) music.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(player.isPlaying());
	}

	@Test
	public void theLastSurahReachedWithNextWrapsToTheFirstWhenItEnds() throws Exception {
		for (String surah : new String[] {"Al-Fatihah", "Al-Falaq", "An-Nas"}) {
			Api.surahFile("Sudais", surah, 1048576);
		}
		// Position 112 is Al-Falaq; next goes to An-Nas, the last surah.
		play(112);
		shadowOf(player).invokePreparedListener();
		click(R.id.btnNext);
		assertEquals("An-Nas.mp3", text(R.id.txtSongTitle));
		// 61 s passes the end of the one-minute track, so completion moves on and wraps to
		// Al-Fatihah.
		shadowOf(music.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals("Al-Fatihah.mp3", text(R.id.txtSongTitle));
	}

	@Test
	public void theLastSurahEndingOfflineOffersTheFirstOnceTheConnectionReturns() throws Exception {
		ApiStandIn standIn = Api.start("stubs/sample");
		Api.surahFile("Sudais", "An-Nas", 1048576);
		play(113);
		shadowOf(player).invokePreparedListener();
		ConnectivityManager connectivity = (ConnectivityManager) music.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network is kept so it can be restored after the drop.
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		// The track ends while there is no network, so the next surah is not fetched yet.
		shadowOf(music.getMainLooper()).idleFor(Duration.ofSeconds(61));
		shadowOf(connectivity).setActiveNetworkInfo(network);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The title awaited is the playlist track's title, which shows the first surah was loaded
		// online.
		Api.await(() -> text(R.id.txtSongTitle).equals("001 Al-Fatihah - Sudais"));
		standIn.stop();
	}

	/**
	 * Robolectric's request takes only the standard folders, as Android 10 does for apps that target
	 * it; this app targets 22, which keeps legacy storage, where the folder is made as named.
	 */
	@Implements(DownloadManager.Request.class)
	public static class LegacyStorageRequest extends ShadowDownloadManager.ShadowRequest {
		/**
		 * The Request being shadowed, used to call its real setDestinationUri.
		 */
		@RealObject
		private DownloadManager.Request request;

		@Implementation
		protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
			// The folder is made under external storage so the destination path exists as named.
			File folder = new File(Environment.getExternalStorageDirectory(), dirType);
			folder.mkdirs();
			// Returns the request so calls can be chained as with the real method.
			return request.setDestinationUri(Uri.fromFile(new File(folder, subPath)));
		}
	}

	@Test
	@Config(shadows = LegacyStorageRequest.class)
	public void downloadEnqueuesIntoTheReciterFolderWhileStreamingAndTheReceiverAnswers() throws Exception {
		ApiStandIn standIn = Api.start("stubs/sample");
		AppController controller = (AppController) RuntimeEnvironment.getApplication();
		((ListView) list.findViewById(R.id.track_list_view)).performItemClick(null, 1, 1);
		Api.await(() -> controller.onlineSurahData.size() == 3);
		// The download-or-stream dialog appears one second after the playlist loads.
		shadowOf(list.getMainLooper()).idleFor(Duration.ofSeconds(1));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(list.getMainLooper()).idle();
		music = Robolectric.buildActivity(MusicActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();

		DownloadManager downloads = (DownloadManager) music.getSystemService(Context.DOWNLOAD_SERVICE);
		// Exactly one download must be enqueued for the chosen surah.
		assertEquals(1, shadowOf(downloads).getRequestCount());
		// currentId is private, so it is read by reflection to look up the enqueued request.
		DownloadManager.Request request = shadowOf(downloads).getRequest((long) ReflectionHelpers.getField(music, "currentId"));
		assertEquals(Uri.parse(standIn.getBase() + "/files/playlists/162253742/002%20Al-Baqarah%20-%20Sudais.mp3?client_id=YOUR_SOUNDCLOUD_CLIENT_ID"),
				shadowOf(request).getUri());
		// The file is saved into the reciter's folder under the surah name, where the list looks
		// for local files.
		assertTrue(shadowOf(request).getDestination().getPath().endsWith(".QuranUrduAudios/SudaisAudios/Al-Baqarah.mp3"));
		shadowOf(music.getMainLooper()).idle();
		// Playback streams while the download runs, so the player is already playing.
		assertTrue(player.isPlaying());
		assertEquals("002 Al-Baqarah - Sudais", text(R.id.txtSongTitle));

		// The download-complete broadcast makes the activity show a toast.
		music.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		shadowOf(music.getMainLooper()).idle();
		assertEquals("Surah downloaded", ShadowToast.getTextOfLatestToast());
		// Tapping the download notification opens the system downloads view.
		music.sendBroadcast(new Intent(DownloadManager.ACTION_NOTIFICATION_CLICKED));
		shadowOf(music.getMainLooper()).idle();
		assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, shadowOf(music).getNextStartedActivity().getAction());
		standIn.stop();
	}
}
