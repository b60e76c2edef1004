/*
 * Splash screen that initialises the Facebook SDK on Ice Cream Sandwich and later and has
 * AppController load the shared typefaces. After a one-second delay it opens IndexActivity and
 * finishes. The delay is posted in onResume and cancelled in onPause, so leaving the screen stops
 * the switch and returning starts a fresh one-second wait. setTranslationLanguage rewrites the
 * stored translation code from the device's display language while keeping the other saved
 * settings.
 */
package com.renvibex.urduquran.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.renvibex.urduquran.R;

import java.util.HashMap;
import java.util.Locale;

import sharedPreference.SettingsSharedPref;

@SuppressWarnings("deprecation")
public class SplashActivity extends Activity {
    /**
     * Created when the activity is constructed on the main thread, so the posted runnable runs on
     * the UI thread.
     */
    private Handler mHandler = new Handler();
    private Runnable mRunnable;
    AppController mGlobal;
    private int currentapiVersion;
    private SettingsSharedPref prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash);
        prefs = new SettingsSharedPref(this);
        currentapiVersion = android.os.Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            FacebookSdk.sdkInitialize(getApplicationContext());
        }
        mGlobal = (AppController) getApplicationContext();
        // Loads the typefaces that later screens read from AppController, such as headingFont and
        // the three Arabic fonts; it runs before IndexActivity is started.
        mGlobal.setTypeFace(this);
        mRunnable = new Runnable() {

            @Override
            public void run() {
                Intent indexActivity = new Intent(SplashActivity.this,IndexActivity.class);
                startActivity(indexActivity);
                // Finishing removes the splash from the back stack, so pressing back in
                // IndexActivity does not return here.
                finish();
            }
        };

    }

    /**
     * The initial values are placeholders that the map reads overwrite at once. The method only
     * replaces translation_type before saving; the other seven settings round-trip unchanged.
     */
    private void setTranslationLanguage() {
        int reciterNo = 0, arabicFont = 0, arabicFontSize = 0, translationEnable = 0, transletrationEnable = 0,
                transletrationFontSize = 12, translationFontSize = 12;

        HashMap<String, Integer> appSettings = prefs.getSettings();
        reciterNo = appSettings.get("reciter");

        arabicFont = appSettings.get("arabic_font");

        arabicFontSize = appSettings.get("arabic_font_size");

        int translationLanguage = appSettings.get("translation_type");

        translationFontSize = appSettings.get("translation_font_size");

        transletrationFontSize = appSettings.get("transletration_font_size");

        translationEnable = appSettings.get("translation_enable");

        transletrationEnable = appSettings.get("transletration_enable");

        // Locale.getDisplayLanguage() gives the default locale's language name in that same
        // language, for example "français" for French.
        String language = Locale.getDefault().getDisplayLanguage().toString();

        // English maps to 0 and the others to 6 to 23. The comparison ignores case, and if no name
        // matches, the stored code is saved back unchanged.
        if(language.equalsIgnoreCase("English"))
            translationLanguage = 0;
        else if(language.equalsIgnoreCase("اردو"))
            translationLanguage = 6;
        else if(language.equalsIgnoreCase("বাংলা"))
            translationLanguage = 7;
        else if(language.equalsIgnoreCase("中文"))
            translationLanguage = 8;
        else if(language.equalsIgnoreCase("Nederlands"))
            translationLanguage = 9;
        else if(language.equalsIgnoreCase("français"))
            translationLanguage = 10;
        else if(language.equalsIgnoreCase("Bahasa Indonesia"))
            translationLanguage = 11;
        else if(language.equalsIgnoreCase("italiano"))
            translationLanguage = 12;
        else if(language.equalsIgnoreCase("Bahasa Malaysia"))
            translationLanguage = 13;
        else if(language.equalsIgnoreCase("فارسی"))
            translationLanguage = 14;
        else if(language.equalsIgnoreCase("español"))
            translationLanguage = 15;
        else if(language.equalsIgnoreCase("türkçe"))
            translationLanguage = 16;
        else if(language.equalsIgnoreCase("हिन्दी"))
            translationLanguage = 17;
        else if(language.equalsIgnoreCase("Deutsch"))
            translationLanguage = 18;
        else if(language.equalsIgnoreCase("日本語"))
            translationLanguage = 19;
        else if(language.equalsIgnoreCase("한국어"))
            translationLanguage = 20;
        else if(language.equalsIgnoreCase("português"))
            translationLanguage = 21;
        else if(language.equalsIgnoreCase("русский"))
            translationLanguage = 22;
        else if(language.equalsIgnoreCase("русский"))
            translationLanguage = 22;
        else if(language.equalsIgnoreCase("svenska"))
            translationLanguage = 23;

        // Same argument order as the save in Settings.onBackPressed.
        prefs.saveSettings(arabicFont, arabicFontSize, translationEnable, translationLanguage, translationFontSize, transletrationEnable, transletrationFontSize, reciterNo);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // 1000 ms delay before the runnable opens IndexActivity; onPause removes it if the screen
        // goes to the background first.
        mHandler.postDelayed(mRunnable, 1000);

        // Activation here is paired with deactivation in onPause under the same API-level check.
        if (currentapiVersion >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            // Set up Facebook event.
            AppEventsLogger.activateApp(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        mHandler.removeCallbacks(mRunnable);

        if (currentapiVersion >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            // Set up Facebook event.
            AppEventsLogger.deactivateApp(this);
        }
    }

}
