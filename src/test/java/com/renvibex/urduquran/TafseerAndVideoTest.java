/*
 * Checks the tafseer and video list screens against sample data from a local server, which each
 * test starts fresh beforehand and stops afterwards. The lists fill from network answers, so each
 * test gives Api.await a condition on the adapter before asserting. Rows are inflated straight
 * from the adapter rather than read off the screen.
 */
package com.renvibex.urduquran;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvibex.urduquran.activity.TafseerList;
import com.renvibex.urduquran.activity.VideoList;
import com.renvibex.urduquran.activity.VideoViewActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import apistandin.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class TafseerAndVideoTest {

	private ApiStandIn standIn;

	@Before
	public void start() throws Exception {
		standIn = Api.start("stubs/sample");
	}

	@After
	public void stop() {
		standIn.stop();
	}

	/**
	 * A null convertView makes the adapter build a new row, so any position can be checked whether
	 * or not the list laid it out.
	 */
	private View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void tafseerListLoadsThePlaylistAndListsItsTitles() throws Exception {
		TafseerList tafseer = Robolectric.buildActivity(TafseerList.class).setup().get();
		ListView list = (ListView) tafseer.findViewById(R.id.track_list_view);
		Api.await(() -> list.getAdapter().getCount() == 3);
		assertEquals("Tafseer 001 Al-Fatihah", ((TextView) row(list, 0).findViewById(R.id.eng_name)).getText().toString());
		assertEquals("3", ((TextView) row(list, 2).findViewById(R.id.index_no)).getText().toString());
	}

	@Test
	public void videoListLoadsThreePagesListsThumbnailsAndTitlesAndATapPlaysTheVideo() throws Exception {
		VideoList videos = Robolectric.buildActivity(VideoList.class).setup().get();
		ListView list = (ListView) videos.findViewById(R.id.categories_gridview);
		Api.await(() -> list.getAdapter() != null);
		// The count is asserted right after the adapter appears, so this relies on the adapter
		// being set only once all three pages are joined.
		assertEquals(105, list.getAdapter().getCount());
		View first = row(list, 0);
		assertEquals("Quran recitation part 1", ((TextView) first.findViewById(R.id.title)).getText().toString());
		// The expected address is built from getBase because the server's port changes from run to
		// run.
		assertEquals(standIn.getBase() + "/files/youtube/video001.png", ReflectionHelpers.getField(first.findViewById(R.id.imgNetwork), "mUrl"));
		assertEquals("This video is private", ((TextView) row(list, 6).findViewById(R.id.title)).getText().toString());

		list.performItemClick(null, 104, 104);
		Intent player = shadowOf(videos).getNextStartedActivity();
		assertEquals(104, player.getIntExtra("POSITION", -1));
		// One log line under the Ads tag means the interstitial's show ran once for the tap.
		assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
		VideoViewActivity video = Robolectric.buildActivity(VideoViewActivity.class, player).setup().get();
		// Position 104 is the 105th entry, video105, and the player embeds that id.
		assertEquals("https://www.youtube.com/embed/video105", shadowOf((WebView) video.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void videoListOfOnePageIsListedAtOnce() throws Exception {
		// Replaces the server from start; because the new one goes back into the field, the stop
		// method shuts down this one instead.
		standIn.stop();
		File folder = Files.createTempDirectory("videos").toFile();
		new File(folder, "youtube").mkdir();
		// Two videos fit in one page, so the answer carries no nextPageToken and the list must not
		// wait for more.
		Files.write(new File(folder, "youtube/PL89D5A1270FEE8BB9.tsv").toPath(), Arrays.asList("video1\tOne", "video2\tTwo"));
		standIn = Api.start(folder.getPath());
		ListView list = (ListView) Robolectric.buildActivity(VideoList.class).setup().get().findViewById(R.id.categories_gridview);
		Api.await(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
	}
}
