/*
 * Shows the settings screen for Arabic font, font sizes, translation, transliteration and reciter.
 * onCreate loads the saved values from SettingsSharedPref into the int fields and the widgets.
 * Taps and seek bars then change only those fields, and onBackPressed writes all of them back in
 * one saveSettings call. openSettings is the shared click handler: it dispatches on the clicked
 * view's numeric tag and counts taps in the application-wide AppController to show an interstitial
 * on every second tap. Banner ads are built only when checkPurchase is false, and each lifecycle
 * method checks it again before using googleAds.
 */
package com.renvibex.urduquran.activity;

import ads.AnalyticSingaltonClass;
import ads.GoogleAds;
import ads.InterstitialAdSingleton;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.renvibex.urduquran.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sharedPreference.SettingsSharedPref;

public class Settings extends AppCompatActivity {


    /**
     * Tag values that openSettings matches against the clicked view's tag after parsing it as an
     * integer, so the layout tags must use exactly these numbers.
     */
    public static final int ARABIC_FONT_1 = 0;
    public static final int ARABIC_FONT_2 = 1;
    public static final int ARABIC_FONT_3 = 2;
    public static final int TRANSLATION_ENABLE = 3;
    public static final int TRANSLETRATION_ENABLE = 4;
    public static final int TRANSLATION_LANGUAGE = 5;
    public static final int RECITER_SUDAIS = 6;
    public static final int RECITER_ALAFSAY = 7;


    /**
     * Checkbox state is shown only by swapping the img_on and img_off drawables; the matching int
     * fields hold the actual value.
     */
    private ImageView im_translationEnable, im_transletrationEnable, im_alafsay_chkbox, im_sudais_chkbox;
    private TextView translation_type;
    private SeekBar skbar_arabicFontSize, skbar_translation, skbar_transletration;
    private SettingsSharedPref prefs;


    /**
     * Working copies of the settings; onBackPressed saves exactly these, so a change that is not
     * written into one of these fields is not saved.
     */
    private int translationLanguage, arabicFont, arabicFontSize, reciterNo;
    /**
     * 0 means off and any other value means on when loading; openSettings toggles them between 0
     * and 1.
     */
    private int translationEnable, transletrationEnable;
    private TextView font1, font2, font3;
    private int transletrationFontSize;
    private int translationFontSize;
    AdView adview;
    GoogleAds googleAds;
    /**
     * Assigned in init and read by every ad and typeface step, so init must run before
     * initializeAds and before the lifecycle callbacks.
     */
    AppController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Order matters: init sets controller, which initializeAds reads at once.
        init();
        initializeAds();
        sendAnalyticsData();
    }

    private void sendAnalyticsData() {
        AnalyticSingaltonClass.getInstance(this).sendScreenAnalytics("Setting Screen");
    }

    private void initializeAds() {
        // googleAds is created only in the else branch, and the pause, resume and destroy methods
        // repeat this same purchase check before they touch it.
        if(controller.checkPurchase(this)) {
            findViewById(R.id.bottom_layout).setVisibility(View.GONE);
        }
        else {
            adview = (AdView) findViewById(R.id.adView);
            // The banner starts hidden and the view is handed to GoogleAds together with this
            // activity.
            adview.setVisibility(View.GONE);
            googleAds = new GoogleAds(this, adview);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ad requests are started on resume and stopped on pause, so they run only while the
        // screen is in front.
        if(!controller.checkPurchase(this)) {
            googleAds.startAdsCall();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(!controller.checkPurchase(this)) {
            googleAds.stopAdsCall();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(!controller.checkPurchase(this)) {
            googleAds.destroyAds();
        }
    }

    private void init() {
        // Must come first, because every setTypeface call below reads typefaces held on the
        // application object.
        controller=(AppController)getApplicationContext();
        prefs = new SettingsSharedPref(this);
        TextView lbl_arabic = (TextView) findViewById(R.id.lbl_arabic);
        TextView lbl_arabic_font = (TextView) findViewById(R.id.lbl_arabic_font);
        font1 = (TextView) findViewById(R.id.font1);
        font2 = (TextView) findViewById(R.id.font2);
        font3 = (TextView) findViewById(R.id.font3);
        TextView lbl_arabic_font_size = (TextView) findViewById(R.id.lbl_arabic_font_size);
        TextView lbl_translation = (TextView) findViewById(R.id.lbl_translation);
        TextView lbl_translation_enable = (TextView) findViewById(R.id.lbl_translation_enable);
        TextView lbl_translation_type = (TextView) findViewById(R.id.lbl_translation_type);
        translation_type = (TextView) findViewById(R.id.translation_type);
        TextView lbl_translation_font_size = (TextView) findViewById(R.id.lbl_translation_font_size);
        TextView lbl_transletration = (TextView) findViewById(R.id.lbl_transletration);
        TextView lbl_transletration_enable = (TextView) findViewById(R.id.lbl_transletration_enable);
        TextView lbl_transletration_font_size = (TextView) findViewById(R.id.lbl_transletration_font_size);

        TextView lbl_alafsay = (TextView) findViewById(R.id.lbl_alafsay_enable);
        TextView lbl_sudais = (TextView) findViewById(R.id.lbl_sudais_enable);

        lbl_alafsay.setTypeface(controller.headingFont);
        lbl_sudais.setTypeface(controller.headingFont);
        lbl_arabic.setTypeface(controller.headingFont);
        lbl_arabic_font.setTypeface(controller.headingFont);
        font1.setTypeface(controller.arabicFont1);
        font2.setTypeface(controller.arabicFont2);
        font3.setTypeface(controller.arabicFont3);
        lbl_arabic_font_size.setTypeface(controller.headingFont);
        lbl_translation.setTypeface(controller.headingFont);
        lbl_translation_enable.setTypeface(controller.headingFont);
        lbl_translation_type.setTypeface(controller.headingFont);
        translation_type.setTypeface(controller.headingFont);
        lbl_translation_font_size.setTypeface(controller.headingFont);
        lbl_transletration.setTypeface(controller.headingFont);
        lbl_transletration_enable.setTypeface(controller.headingFont);
        lbl_transletration_font_size.setTypeface(controller.headingFont);

        im_translationEnable = (ImageView) findViewById(R.id.translation_checkbox);
        im_transletrationEnable = (ImageView) findViewById(R.id.transletration_checkbox);

        im_alafsay_chkbox = (ImageView) findViewById(R.id.alafsay_checkbox);
        im_sudais_chkbox = (ImageView) findViewById(R.id.sudais_checkbox);

        skbar_arabicFontSize = (SeekBar) findViewById(R.id.seek_bar_arabic);
        skbar_translation = (SeekBar) findViewById(R.id.seek_bar_translation);
        skbar_transletration = (SeekBar) findViewById(R.id.seek_bar_transletration);

        // Each get below is unboxed into an int, so the map must hold every key read here; a
        // missing key would throw a NullPointerException during unboxing.
        HashMap<String, Integer> appSettings = prefs.getSettings();

        reciterNo = appSettings.get("reciter");
        // setReciter both stores the number and sets the two reciter checkboxes.
        setReciter(reciterNo);

        arabicFont = appSettings.get("arabic_font");
        setArabicFont(arabicFont);

        arabicFontSize = appSettings.get("arabic_font_size");
        // The seek bar listeners are registered further down, so these initial setProgress calls
        // do not pass through them; the fields already hold the loaded values.
        skbar_arabicFontSize.setProgress(arabicFontSize);

        translationLanguage = appSettings.get("translation_type");

        // Only codes 0 to 3 get a label here. Any other stored code, such as the 6 to 23 that
        // SplashActivity can write, leaves the text as the layout sets it.
        switch (translationLanguage) {
            case 0:
                translation_type.setText("Urdu");
                break;
            case 1:
                translation_type.setText("English");
                break;
            case 2:
                translation_type.setText("Hindi");
                break;
            case 3:
                translation_type.setText("Persian");
                break;
        }

        translationFontSize = appSettings.get("translation_font_size");
        skbar_translation.setProgress(translationFontSize);

        transletrationFontSize = appSettings.get("transletration_font_size");
        skbar_transletration.setProgress(transletrationFontSize);

        translationEnable = appSettings.get("translation_enable");
        // Any nonzero stored value shows the on image, for example 1 or 2.
        if (translationEnable == 0)
            im_translationEnable.setImageResource(R.drawable.img_off);
        else
            im_translationEnable.setImageResource(R.drawable.img_on);

        transletrationEnable = appSettings.get("transletration_enable");
        if (transletrationEnable == 0)
            im_transletrationEnable.setImageResource(R.drawable.img_off);
        else
            im_transletrationEnable.setImageResource(R.drawable.img_on);


        // Each listener only copies progress into its field. Nothing is persisted until back is
        // pressed, so dragging a bar and leaving the screen another way keeps the old size.
        skbar_arabicFontSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                arabicFontSize = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        skbar_translation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                translationFontSize = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        skbar_transletration.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                transletrationFontSize = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    /**
     * Code 0 lights the Sudais checkbox and 1 the Alafsay one, matching RECITER_SUDAIS and
     * RECITER_ALAFSAY in openSettings. Any other value is still stored in reciterNo but leaves
     * both images unchanged.
     */
    private void setReciter(int reciter) {
        reciterNo = reciter;
        if (reciter == 0) {
            im_alafsay_chkbox.setImageResource(R.drawable.img_off);
            im_sudais_chkbox.setImageResource(R.drawable.img_on);
        } else if (reciter == 1) {
            im_alafsay_chkbox.setImageResource(R.drawable.img_on);
            im_sudais_chkbox.setImageResource(R.drawable.img_off);
        }

    }

    private void setArabicFont(int arabFont) {
        // The chosen font's label gets one background colour and the other two get the other. A
        // value outside 0 to 2 changes neither the colours nor arabicFont, so the field keeps its
        // previous value.
        switch (arabFont) {
            case 0:
                font1.setBackgroundColor(Color.parseColor("#14a2ab"));
                font2.setBackgroundColor(Color.parseColor("#7b5d37"));
                font3.setBackgroundColor(Color.parseColor("#7b5d37"));
                arabicFont = 0;
                break;
            case 1:
                font1.setBackgroundColor(Color.parseColor("#7b5d37"));
                font2.setBackgroundColor(Color.parseColor("#14a2ab"));
                font3.setBackgroundColor(Color.parseColor("#7b5d37"));
                arabicFont = 1;
                break;
            case 2:
                font1.setBackgroundColor(Color.parseColor("#7b5d37"));
                font2.setBackgroundColor(Color.parseColor("#7b5d37"));
                font3.setBackgroundColor(Color.parseColor("#14a2ab"));
                arabicFont = 2;
                break;
        }

    }

    /**
     * Reads the clicked view's tag; for example, a tag of "3" flips translationEnable, and "5"
     * opens the language dialog. After the switch, every tap, including one with an unmatched tag,
     * advances the interstitial counter.
     */
    public void openSettings(View v) {
        // The tag must be set and numeric; Integer.parseInt throws NumberFormatException on a
        // non-numeric string.
        int tag = Integer.parseInt(v.getTag().toString());

        switch (tag) {
            case ARABIC_FONT_1:
                setArabicFont(0);
                break;
            case ARABIC_FONT_2:
                setArabicFont(1);
                break;
            case ARABIC_FONT_3:
                setArabicFont(2);
                break;
            case TRANSLATION_ENABLE:
                // Toggles 0 to 1 and any nonzero value to 0, updating the image with it.
                if (translationEnable == 0) {
                    translationEnable = 1;
                    im_translationEnable.setImageResource(R.drawable.img_on);
                } else {
                    translationEnable = 0;
                    im_translationEnable.setImageResource(R.drawable.img_off);
                }
                break;
            case TRANSLETRATION_ENABLE:
                if (transletrationEnable == 0) {
                    transletrationEnable = 1;
                    im_transletrationEnable.setImageResource(R.drawable.img_on);
                } else {
                    transletrationEnable = 0;
                    im_transletrationEnable.setImageResource(R.drawable.img_off);
                }
                break;
            case TRANSLATION_LANGUAGE:
                showLanguageDialog();
                break;
            case RECITER_SUDAIS:
                setReciter(0);
                break;
            case RECITER_ALAFSAY:
                setReciter(1);
                break;
        }
        // adPos lives on the application object, so the count carries over between activities that
        // share it. Trace: adPos 0 becomes 1 with no ad; the next tap makes it 2, resets it to 0
        // and shows the interstitial unless the app is purchased.
        controller.adPos=controller.adPos+1;
        if(controller.adPos >=2){
            controller.adPos=0;
            if(!controller.checkPurchase(this)){
                final InterstitialAdSingleton mInterstitialAdSingleton = InterstitialAdSingleton.getInstance(this);
                mInterstitialAdSingleton.showInterstitial();
            }

        }
    }

    private void showLanguageDialog() {
        // Item indexes 0 to 3 match the codes used by the switch in init, so a choice here is
        // stored as the same code that init labels. The label text here has padding spaces that
        // init's labels do not.
        final CharSequence[] items = {"Urdu ", " English ","Hindi","Persian"};

        List<String> mSelectedItems = new ArrayList<>();

        // The dialog opens with the current code checked. Each tap in the list writes
        // translationLanguage at once, before Ok, and only Ok refreshes the label text from the
        // same index.
        AlertDialog dialog = new AlertDialog.Builder(this)

                .setTitle("Select Translation Language")
                        // Specify the list array, the items to be selected by default (null for none),
                        // and the listener through which to receive callbacks when items are selected
                .setSingleChoiceItems(items, translationLanguage, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        translationLanguage = which;
                    }
                })
                        // Set the action buttons
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        // Uses the stored code as an index into items, for example 2 gives
                        // "Hindi".
                        translation_type.setText(items[translationLanguage]);

                        dialog.dismiss();
                    }
                })

                .create();
        dialog.show();
    }

    @Override
    public void onBackPressed() {

        // This is the only place in the class where the edited fields are written back to
        // SettingsSharedPref.
        super.onBackPressed();

        // Argument order must match saveSettings; SplashActivity passes the same sequence.
        prefs.saveSettings(arabicFont, arabicFontSize, translationEnable, translationLanguage, translationFontSize, transletrationEnable, transletrationFontSize, reciterNo);
    }

}
