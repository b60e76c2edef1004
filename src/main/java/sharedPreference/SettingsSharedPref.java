/*
 * Wraps one private SharedPreferences file named applicationSettings, which holds the reader
 * settings as ints and several one-shot flags as booleans. The constructor opens the file and
 * keeps a single editor, which every setter reuses and finishes with a synchronous commit.
 * getSettings reads each int back with its default into a new map, so callers such as the surah
 * screen see defaults until saveSettings runs.
 */
package sharedPreference;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SettingsSharedPref {

	SharedPreferences pref;

	/**
	 * The editor is created once and shared by every write method, and each commit writes the keys
	 * put since the previous commit.
	 */
	SharedPreferences.Editor editor;

	Context _context;

	int PRIVATE_MODE = Context.MODE_PRIVATE;
	private static final String PREF_NAME = "applicationSettings";

	public static final String ARABICFONT = "arabic_font";

	public static final String ARABIC_FONT_SIZE = "arabic_font_size";

	public static final String TRANSLATION_ENABLE = "translation_enable";

	public static final String TRANSLETRATION_ENABLE = "transletration_enable";

	public static final String TRANSLATION_TYPE = "translation_type";

	public static final String TRANSLETRATION_FONT_SIZE = "transletration_font_size";

	public static final String TRANSLATION_FONT_SIZE = "translation_font_size";

	public static final String FIRSTTYM = "first_time";
	
	public static final String FIRSTTYMFONTCHECK = "first_time_font_check";
	
	public static final String FIRSTTYMTRANSLATION = "first_time_translation";

	public static final String RECITER = "reciter";
	
	public static final String ISPURCHASE = "is_purchase";

	// Constructor
	public SettingsSharedPref(Context context) {
		this._context = context;
		// The context must be non-null, and MODE_PRIVATE keeps the file readable only by this app.
		pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
		editor = pref.edit();
	}

	/**
	 * Saves the application settings
	 * **/
	public void saveSettings(int arabicFont, int arabicFontSize,
			int translatetionEnable, int translationType,
			int translatetionFontSize, int transletrationEnable,
			int transletrationFontSize, int reciter) {
		// Callers must pass the eight ints in parameter order, which places translationType
		// between the translation enable flag and the translation font size.
		editor.putInt(SettingsSharedPref.ARABICFONT, arabicFont);
		editor.putInt(SettingsSharedPref.ARABIC_FONT_SIZE, arabicFontSize);
		editor.putInt(SettingsSharedPref.TRANSLATION_ENABLE,
				translatetionEnable);
		editor.putInt(SettingsSharedPref.TRANSLATION_TYPE, translationType);
		editor.putInt(SettingsSharedPref.TRANSLATION_FONT_SIZE,
				translatetionFontSize);
		editor.putInt(SettingsSharedPref.TRANSLETRATION_ENABLE,
				transletrationEnable);
		editor.putInt(SettingsSharedPref.TRANSLETRATION_FONT_SIZE,
				transletrationFontSize);
		editor.putInt(SettingsSharedPref.RECITER, reciter);
		// commit writes to disk synchronously on the calling thread before returning.
		editor.commit();
	}

	public void setFirstTime() {
		// getFirstTime defaults to true, so it reads true until this stores false, and the flag
		// flips only once.
		editor.putBoolean(SettingsSharedPref.FIRSTTYM, false);
		editor.commit();
	}

	public boolean getFirstTime() {
		return pref.getBoolean(SettingsSharedPref.FIRSTTYM, true);
	}
	
	public void setFirstTimeTranslation() {
		// This flag runs the other way: getFirstTimeTranslation returns false until this stores
		// true.
		editor.putBoolean(SettingsSharedPref.FIRSTTYMTRANSLATION, true);
		editor.commit();
	}

	public boolean getFirstTimeTranslation() {
		return pref.getBoolean(SettingsSharedPref.FIRSTTYMTRANSLATION, false);
	}

	/**
	 * Get saved settings
	 * 
	 * @return All the saved Settings
	 */
	public HashMap<String, Integer> getSettings() {
		HashMap<String, Integer> appSettings = new HashMap<String, Integer>();
		// When a key is unset, ARABICFONT and TRANSLATION_ENABLE default to 1 and every other key
		// to 0, so a fresh install reads TRANSLATION_TYPE 0.
		appSettings.put(ARABICFONT, pref.getInt(ARABICFONT, 1));
		appSettings.put(ARABIC_FONT_SIZE, pref.getInt(ARABIC_FONT_SIZE, 0));
		appSettings.put(TRANSLATION_ENABLE,
				pref.getInt(TRANSLATION_ENABLE, 1));
		appSettings.put(TRANSLATION_TYPE, pref.getInt(TRANSLATION_TYPE, 0));
		appSettings.put(TRANSLATION_FONT_SIZE,
				pref.getInt(TRANSLATION_FONT_SIZE, 0));
		appSettings.put(TRANSLETRATION_ENABLE,
				pref.getInt(TRANSLETRATION_ENABLE, 0));
		appSettings.put(TRANSLETRATION_FONT_SIZE,
				pref.getInt(TRANSLETRATION_FONT_SIZE, 0));
		appSettings.put(RECITER, pref.getInt(RECITER, 0));

		return appSettings;
	}	
	
	public void setFirstTimeFontChk() {
		// Follows the same one-way pattern as setFirstTime: getFirstTimeFontChk reads true until
		// this stores false.
		editor.putBoolean(SettingsSharedPref.FIRSTTYMFONTCHECK, false);
		editor.commit();
	}

	public boolean getFirstTimeFontChk() {
		return pref.getBoolean(SettingsSharedPref.FIRSTTYMFONTCHECK, true);
	}
	
	public void setPurchase(boolean purchase) {
		editor.putBoolean(SettingsSharedPref.ISPURCHASE, purchase);
		editor.commit();
	}

	public boolean getPurchase() {
		// An unset purchase state reads as false.
		return pref.getBoolean(SettingsSharedPref.ISPURCHASE, false);
	}

}
