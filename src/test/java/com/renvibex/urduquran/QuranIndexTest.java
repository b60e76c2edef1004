/*
 * Opens the Quran index screen and checks its three tabs: surahs, sajdah verses and stopping
 * signs. row switches the pager to a tab, finds that tab's fragment and lays out its list so the
 * wanted row exists, and tap clicks a row and returns the reader intent it started. The reader is
 * opened by sura and aya indexes passed as SURAPOS and AYAPOS extras.
 */
package com.renvibex.urduquran;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renvibex.urduquran.activity.ReadQuranActivity;
import com.renvibex.urduquran.activity.ReadQuranIndexActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuranIndexTest {

	private ReadQuranIndexActivity activity;

	@Before
	public void openTheIndex() {
		activity = Robolectric.buildActivity(ReadQuranIndexActivity.class).setup().get();
	}

	/** The list of the tab at position, scrolled so that row is laid out. */
	private View row(int tab, int position) {
		((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(tab);
		// Lets the pager create the fragment for the new tab before it is looked up.
		shadowOf(activity.getMainLooper()).idle();
		// Relies on the manager listing fragments in tab order, so index tab is that tab's page.
		Fragment fragment = activity.getSupportFragmentManager().getFragments().get(tab);
		RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.quran_index_list);
		// Scrolling alone creates no views; the measure and layout below do.
		list.scrollToPosition(position);
		list.measure(0, 0);
		// A 480 × 800 layout makes the list bind rows; without it findViewHolderForAdapterPosition
		// returns null.
		list.layout(0, 0, 480, 800);
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	private String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private Intent tap(View row) {
		row.findViewById(R.id.row_layout).performClick();
		Intent reader = shadowOf(activity).getNextStartedActivity();
		assertEquals(ReadQuranActivity.class.getName(), reader.getComponent().getClassName());
		return reader;
	}

	@Test
	public void quranTabLists114SurahsAndOpensTheReaderAtTheTappedOne() {
		// Row 113 is the last of 114 surahs, An-Nas.
		View last = row(0, 113);
		assertEquals(114, ((RecyclerView) last.getParent()).getAdapter().getItemCount());
		assertEquals("114", text(last, R.id.index_no));
		assertEquals("An-Nas", text(last, R.id.eng_name));
		assertEquals("6 Verses", text(last, R.id.verses));

		Intent reader = tap(row(0, 0));
		assertEquals(0, reader.getIntExtra("SURAPOS", -1));
		assertEquals(0, reader.getIntExtra("AYAPOS", -1));
	}

	@Test
	public void sajdahTabListsTheFifteenVersesAndOpensTheReaderAtTheAya() {
		View last = row(1, 14);
		assertEquals(15, ((RecyclerView) last.getParent()).getAdapter().getItemCount());
		assertEquals("Al-'Alaq - Aya No - 19", text(last, R.id.icon_meaning));
		Intent reader = tap(last);
		// The last sajdah row is Al-'Alaq aya 19, opened as zero-based sura 95 and aya 18.
		assertEquals(95, reader.getIntExtra("SURAPOS", -1));
		assertEquals(18, reader.getIntExtra("AYAPOS", -1));
	}

	@Test
	public void stoppingSignsTabShowsEachSignWithItsMeaning() {
		String[] signs = activity.getResources().getStringArray(R.array.stopsignicons);
		String[] meanings = activity.getResources().getStringArray(R.array.stopsignsmeaning);
		// The two arrays pair by index, so each sign needs a meaning at the same position.
		assertEquals(signs.length, meanings.length);
		for (int i = 0; i < signs.length; i++) {
			// Every row is laid out and checked, not only the first and last.
			View row = row(2, i);
			assertEquals(signs[i], text(row, R.id.icon));
			assertEquals(meanings[i], text(row, R.id.icon_meaning));
		}
	}
}
