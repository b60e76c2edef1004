/*
 * Opens the reader at a sura and aya through an intent, as the index screen does, and checks the
 * aya rows against the saved settings. save writes the settings before open builds the activity,
 * since the reader applies them as it binds rows. page moves the pager and looks the page up among
 * the kept fragments by its one-based POSITION argument. The XML parser is also checked for a sura
 * a file lacks.
 */
package com.renvibex.urduquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renvibex.urduquran.activity.AppController;
import com.renvibex.urduquran.activity.ReadQuranActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import helper.XMLParser;
import sharedPreference.SettingsSharedPref;

@RunWith(RobolectricTestRunner.class)
public class ReadQuranTest {

	private ReadQuranActivity reader;

	private RecyclerView open(int suraPos, int ayaPos) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadQuranActivity.class);
		intent.putExtra("SURAPOS", suraPos);
		intent.putExtra("AYAPOS", ayaPos);
		// Each call builds a new reader, so settings saved just before it take effect.
		reader = Robolectric.buildActivity(ReadQuranActivity.class, intent).setup().get();
		return page(suraPos);
	}

	/** The aya list of the reader's page for sura index suraPos. */
	private RecyclerView page(int suraPos) {
		((ViewPager) reader.findViewById(R.id.pager)).setCurrentItem(suraPos);
		// The pager builds the page only after the looper runs.
		shadowOf(reader.getMainLooper()).idle();
		// The manager lists only the pages the pager has made, so a page is found by its argument
		// rather than by index.
		for (Fragment fragment : reader.getSupportFragmentManager().getFragments()) {
			if (fragment.getArguments().getInt("POSITION") == suraPos + 1) {
				return (RecyclerView) fragment.getView().findViewById(R.id.quran_index_list);
			}
		}
		// Means the pager did not create that page.
		throw new AssertionError("no page for sura " + (suraPos + 1));
	}

	private TextView view(RecyclerView list, int position, int id) {
		return (TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
	}

	private void save(int arabicFont, int arabicSize, int translation, int language, int translationSize, int transliteration, int transliterationSize) {
		// The last argument is the reciter and stays 0 here.
		new SettingsSharedPref(RuntimeEnvironment.getApplication()).saveSettings(arabicFont, arabicSize, translation, language, translationSize, transliteration, transliterationSize, 0);
	}

	@Test
	public void surahOneShowsArabicTheChosenTranslationAndTransliterationStyledBySettings() {
		// Expected first words of the first aya for languages 0 to 3, which SettingsTest shows as
		// the language dialog's items.
		String[] firstAya = {"اللہ کے نام سے", "In the name of Allah", "अल्लाह के नाम से", "به نام خداوند"};
		for (int language = 0; language < 4; language++) {
			// Font 2 selects arabicFont3; size indexes 3, 6 and 0 give 28, 26 and 14 for Arabic,
			// translation and transliteration.
			save(2, 3, 1, language, 6, 1, 0);
			RecyclerView list = open(0, 0);
			// Surah 1 has seven ayas.
			assertEquals(7, list.getAdapter().getItemCount());
			assertEquals("1", view(list, 0, R.id.aya_no).getText().toString());
			TextView arabic = view(list, 0, R.id.arabic_aya);
			assertTrue(arabic.getText().toString().startsWith("بِسۡمِ"));
			assertSame(((AppController) reader.getApplication()).arabicFont3, arabic.getTypeface());
			assertEquals(28f, arabic.getTextSize(), 0.1f);
			TextView translation = view(list, 0, R.id.translation);
			// The text is passed as the message so a failure shows what was bound.
			assertTrue(translation.getText().toString(), translation.getText().toString().startsWith(firstAya[language]));
			assertEquals(26f, translation.getTextSize(), 0.1f);
			TextView transliteration = view(list, 0, R.id.transliteration);
			assertEquals("Bismi Allahi alrrahmani alrraheemi", transliteration.getText().toString());
			assertEquals(View.VISIBLE, transliteration.getVisibility());
			assertEquals(14f, transliteration.getTextSize(), 0.1f);
		}
	}

	@Test
	public void defaultSettingsShowTheUrduTranslationWithoutTransliteration() {
		// Index 111 is surah 112, which has four ayas.
		RecyclerView list = open(111, 0);
		assertEquals(4, list.getAdapter().getItemCount());
		assertEquals(View.VISIBLE, view(list, 0, R.id.translation).getVisibility());
		assertEquals("کہو، وہ اللہ ہے، یکتا", view(list, 0, R.id.translation).getText().toString());
		assertEquals(View.GONE, view(list, 0, R.id.transliteration).getVisibility());
		// With default settings Arabic is 22 and uses arabicFont2, matching font2 being
		// highlighted in SettingsTest.
		assertEquals(22f, view(list, 0, R.id.arabic_aya).getTextSize(), 0.1f);
		assertSame(((AppController) reader.getApplication()).arabicFont2, view(list, 0, R.id.arabic_aya).getTypeface());
	}

	@Test
	public void openedAtAnAyaItScrollsThereAndSwipingMovesBetweenSurahs() {
		// Font 0, Arabic size 6 and translation turned off; the transliteration values are not
		// checked here.
		save(0, 6, 0, 1, 0, 1, 6);
		// Index 95 and aya 18 open Al-'Alaq at its last aya, the 19th.
		RecyclerView list = open(95, 18);
		assertEquals(19, list.getAdapter().getItemCount());
		// With translation disabled the translation view is hidden.
		assertEquals(View.GONE, view(list, 18, R.id.translation).getVisibility());
		assertEquals(36f, view(list, 18, R.id.arabic_aya).getTextSize(), 0.1f);
		assertSame(((AppController) reader.getApplication()).arabicFont1, view(list, 18, R.id.arabic_aya).getTypeface());
		LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
		assertNotNull(layout.findViewByPosition(18));
		// The list has scrolled past its start toward aya 19.
		assertTrue(layout.findFirstVisibleItemPosition() > 0);

		assertEquals(114, ((ViewPager) reader.findViewById(R.id.pager)).getAdapter().getCount());
		// Surahs 113 and 114 have five and six ayas.
		assertEquals(5, page(112).getAdapter().getItemCount());
		assertEquals(6, page(113).getAdapter().getItemCount());
		RecyclerView first = page(0);
		assertEquals(7, first.getAdapter().getItemCount());
		// A page reached by swiping starts at its top; the aya offset applies only to the sura
		// opened with it.
		assertEquals(0, ((LinearLayoutManager) first.getLayoutManager()).findFirstVisibleItemPosition());
	}

	/**
	 * The third argument is the one-based sura number: 96 gives Al-'Alaq's 19 ayas, while sura 2,
	 * absent from this resource, gives an empty list.
	 */
	@Test
	public void xmlParserGivesNothingForASuraTheFileLacks() {
		assertEquals(0, XMLParser.getTranslatedAyaList(RuntimeEnvironment.getApplication(),
				RuntimeEnvironment.getApplication().getResources().getXml(R.xml.quran_uthmani), 2).size());
		assertEquals(19, XMLParser.getTranslatedAyaList(RuntimeEnvironment.getApplication(),
				RuntimeEnvironment.getApplication().getResources().getXml(R.xml.english_transliteration), 96).size());
	}
}
