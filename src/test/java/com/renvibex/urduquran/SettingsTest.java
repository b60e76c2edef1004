/*
 * Walks the settings screen through each of its controls, then checks the saved preferences and a
 * fresh screen. Changes show on screen at once but are written to SettingsSharedPref only when
 * back is pressed, so the reads come after onBackPressed. showsTheChangedValues is run before
 * saving and again after reopening, which shows the screen reads back what it stored.
 */
package com.renvibex.urduquran;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renvibex.urduquran.activity.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;

import sharedPreference.SettingsSharedPref;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Background of the selected font option; BASE is the background of the others.
	 */
	private static final int HIGHLIGHT = 0xff14a2ab;
	private static final int BASE = 0xff7b5d37;

	private Settings settings;

	private int background(int id) {
		return ((ColorDrawable) settings.findViewById(id).getBackground()).getColor();
	}

	private int icon(int id) {
		// Which drawable resource the checkbox shows, telling img_on from img_off.
		return shadowOf(((ImageView) settings.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private int progress(int id) {
		return ((SeekBar) settings.findViewById(id)).getProgress();
	}

	private void showsTheChangedValues() {
		assertEquals(BASE, background(R.id.font1));
		assertEquals(BASE, background(R.id.font2));
		assertEquals(HIGHLIGHT, background(R.id.font3));
		assertEquals(R.drawable.img_off, icon(R.id.translation_checkbox));
		assertEquals(R.drawable.img_on, icon(R.id.transletration_checkbox));
		assertEquals("Persian", ((TextView) settings.findViewById(R.id.translation_type)).getText().toString());
		assertEquals(4, progress(R.id.seek_bar_arabic));
		assertEquals(5, progress(R.id.seek_bar_translation));
		assertEquals(6, progress(R.id.seek_bar_transletration));
		assertEquals(R.drawable.img_on, icon(R.id.alafsay_checkbox));
		assertEquals(R.drawable.img_off, icon(R.id.sudais_checkbox));
	}

	@Test
	public void eachControlChangesItsValueBackSavesAndReopeningShowsThem() {
		settings = Robolectric.buildActivity(Settings.class).setup().get();
		// Defaults: the second font, translation on, transliteration off and Sudais as reciter.
		assertEquals(HIGHLIGHT, background(R.id.font2));
		assertEquals(R.drawable.img_on, icon(R.id.translation_checkbox));
		assertEquals(R.drawable.img_off, icon(R.id.transletration_checkbox));
		assertEquals(R.drawable.img_on, icon(R.id.sudais_checkbox));

		settings.findViewById(R.id.font3).performClick();
		settings.findViewById(R.id.translation_checkbox).performClick();
		settings.findViewById(R.id.transletration_checkbox).performClick();
		// Opens the language dialog; item 3 is chosen and the positive button confirms it, giving
		// Persian.
		settings.findViewById(R.id.translation_type).performClick();
		AlertDialog languages = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(languages).clickOnItem(3);
		languages.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs posted work so the chosen language reaches the label.
		shadowOf(settings.getMainLooper()).idle();
		((SeekBar) settings.findViewById(R.id.seek_bar_arabic)).setProgress(4);
		((SeekBar) settings.findViewById(R.id.seek_bar_translation)).setProgress(5);
		((SeekBar) settings.findViewById(R.id.seek_bar_transletration)).setProgress(6);
		// Choosing Alafsay turns the Sudais checkbox off, as the check below expects.
		settings.findViewById(R.id.alafsay_checkbox).performClick();
		showsTheChangedValues();

		// Back writes all the values; before it nothing is saved.
		settings.onBackPressed();
		HashMap<String, Integer> saved = new SettingsSharedPref(settings).getSettings();
		// The third font is saved as 2, a zero-based index.
		assertEquals(2, (int) saved.get(SettingsSharedPref.ARABICFONT));
		assertEquals(4, (int) saved.get(SettingsSharedPref.ARABIC_FONT_SIZE));
		assertEquals(0, (int) saved.get(SettingsSharedPref.TRANSLATION_ENABLE));
		assertEquals(3, (int) saved.get(SettingsSharedPref.TRANSLATION_TYPE));
		assertEquals(5, (int) saved.get(SettingsSharedPref.TRANSLATION_FONT_SIZE));
		assertEquals(1, (int) saved.get(SettingsSharedPref.TRANSLETRATION_ENABLE));
		assertEquals(6, (int) saved.get(SettingsSharedPref.TRANSLETRATION_FONT_SIZE));
		// Reciter 1 is Alafsay, the value AudioListTest saves to use that folder.
		assertEquals(1, (int) saved.get(SettingsSharedPref.RECITER));

		// A new activity reads the saved values, so the same checks must pass.
		settings = Robolectric.buildActivity(Settings.class).setup().get();
		showsTheChangedValues();
	}
}
