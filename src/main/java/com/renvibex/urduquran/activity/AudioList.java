/*
 * Lists the surahs for audio and routes a tapped one to MusicActivity as a local file, a download
 * or a stream. A tap first checks for a complete local mp3 by comparing its byte length with a
 * resource table. On a match, the path is recorded in the controller's shared offlineSurahData and
 * the player opens at once. Otherwise, if online, a request fetches the track list into the shared
 * onlineSurahData through the downloaded(AudioJsonParser) callback, and a delayed dialog asks
 * whether to download or stream. The saved reciter setting chooses the folders, size tables and
 * endpoints, and ads appear unless AppController reports a purchase.
 */
package com.renvibex.urduquran.activity;

import adapters.AudioListAdapter;

import ads.AnalyticSingaltonClass;
import ads.GoogleAds;
import ads.InterstitialAdSingleton;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.renvibex.urduquran.R;
import com.renvibex.urduquran.audioparsing.AudioJsonParser;
import com.jsonparsing.JsonParser;

import helper.Config;
import helper.FlickrPhotoInterface;

import java.io.File;
import java.util.ArrayList;

import sharedPreference.SettingsSharedPref;

public class AudioList extends AppCompatActivity implements FlickrPhotoInterface {

    private ListView listView;
    private SettingsSharedPref prefs;
    int reciterNo;
    AudioListAdapter adapter;
    TextView header;
    AppController mController;
    boolean onlineSurahDataLoad = false;
    String[] surahNames;
    public static Activity activity;
    AdView adview;
        GoogleAds googleAds;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_audio_list);
    init();
      initializeAds();
      sendAnalyticsData("Audio Quran List");

      adapter = new AudioListAdapter(this);
      listView.setAdapter(adapter);

      // Empties the shared online track list on each creation so tracks from an earlier visit are
      // not kept; downloaded refills it.
      mController.onlineSurahData.clear();

    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

            final Intent musicActivity = new Intent(AudioList.this, MusicActivity.class);

            musicActivity.putExtra("POSITION", position);

            // A complete local file plays straight away; surahExist also records its path for this
            // position.
            if (surahExist(position)){

                // Flags for a local file are DOWNLOAD true, SURAHEXIST true, PREVIOUS false. The
                // download choice below sends true, false, true and the stream choice sends false,
                // false, true.
                musicActivity.putExtra("DOWNLOAD", true);
                musicActivity.putExtra("SURAHEXIST", true);
                musicActivity.putExtra("PREVIOUS", false);
                musicActivity.putExtra("ONLINESURAHDATALOAD", onlineSurahDataLoad);
                startActivity(musicActivity);

            } else if (isNetworkConnected()){


                // Starts the track list request; its result arrives later through
                // downloaded(AudioJsonParser).
                loadSurahData();

                Handler handler=new Handler();
                // The dialog appears 1000 ms after the request starts. ONLINESURAHDATALOAD is read
                // when a button is pressed, so it is true only if a parsed response had arrived by
                // then.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        AlertDialog.Builder builder = new AlertDialog.Builder(AudioList.this, R.style.AppCompatAlertDialogStyle);

                        builder.setTitle(getResources().getString(R.string.app_name));

                        // surahNames is indexed by list position, the same index surahExist uses
                        // for file names.
                        builder.setMessage(getResources().getString(R.string.download_or_stream_surah) + " " + surahNames[position].toString());

                        builder.setPositiveButton(getResources().getString(R.string.download), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogBox, int id) {

                                sendAnalyticsData("Download Button Clicked");

                                musicActivity.putExtra("DOWNLOAD", true);
                                musicActivity.putExtra("SURAHEXIST", false);
                                musicActivity.putExtra("PREVIOUS", true);
                                musicActivity.putExtra("ONLINESURAHDATALOAD", onlineSurahDataLoad);
                                startActivity(musicActivity);
                            }
                        });


                        builder.setNegativeButton(getResources().getString(R.string.stream), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                sendAnalyticsData("Stream Button Clicked");

                                musicActivity.putExtra("DOWNLOAD", false);
                                musicActivity.putExtra("SURAHEXIST", false);
                                musicActivity.putExtra("PREVIOUS", true);
                                musicActivity.putExtra("ONLINESURAHDATALOAD", onlineSurahDataLoad);
                                startActivity(musicActivity);
                            }
                        });


                        builder.show();

                    }
                }, 1000);


            } else {
                Toast.makeText(AudioList.this, "No InternetConnection", Toast.LENGTH_SHORT).show();
            }

            // Runs after every tap, whichever branch was taken, for users without a purchase.
            if (!mController.checkPurchase(AudioList.this)){

                InterstitialAdSingleton mInterstitialAdSingleton = InterstitialAdSingleton.getInstance(AudioList.this);
                mInterstitialAdSingleton.showInterstitial();

            }
        }
    });
  }


    /**
     * Chooses the endpoint by reciter: 0 and 1 each have their own URL, and any other value sends
     * no request. Without a network, it only sets a fresh adapter.
     */
    private void loadSurahData() {


        if (isNetworkConnected()){

            OnlineVolleyCallRequest request = new OnlineVolleyCallRequest();
            request.setListener(this);
            AnalyticSingaltonClass.getInstance(this).sendEventAnalytics("SoundCloud Counter_Audio", "SoundCloud Counter_Audio");

            if (reciterNo == 0){

                request.makeStringRequest(this,Config.API_URL_SUDAIS, "AUDIO");

            } else if(reciterNo == 1){

                request.makeStringRequest(this,Config.API_URL_ALAFSAY, "AUDIO");
            }


        } else {

            adapter = new AudioListAdapter(this);
            listView.setAdapter(adapter);
        }




    }

    private void chekfilesizes(){

        ArrayList<Integer> ar = new ArrayList<>();

        String path = Environment.getExternalStorageDirectory().toString()+"/QuranMalayAudios";
        File directory = new File(path);
        File[] files = directory.listFiles();
        for (int i = 0; i < files.length; i++)
        {
            ar.add((int) files[i].length());

        }

        Toast.makeText(AudioList.this, "Hap",  Toast.LENGTH_SHORT).show();
    }


    /**
     * Returns true only when this position's mp3 exists in the current reciter's folder and its
     * length equals the entry at the same index of that reciter's size array, so a partial
     * download counts as missing. For example, a 600000-byte file against an entry of 1000000
     * returns false. Reciter 0 has its own folder and array; any other value uses the second set.
     */
    private boolean surahExist(int position){


        File dir = Environment.getExternalStorageDirectory();

        int[] surahSizes;
        File yourFile;
        long len;


        if (reciterNo == 0){

            surahSizes = getResources().getIntArray(R.array.surah_sizes_sudais);
            yourFile = new File(dir, ".QuranUrduAudios/SudaisAudios/" + surahNames[position] + ".mp3");

        } else {

            surahSizes = getResources().getIntArray(R.array.surah_sizes_alafsay);
            yourFile = new File(dir, ".QuranUrduAudios/AlafsayAudios/" + surahNames[position] + ".mp3");
        }


        if (yourFile.exists()) {

            len = yourFile.length();

            if (len == surahSizes[position]) {

                // Side effect: maps the position to the local path in the controller's shared
                // offlineSurahData, overwriting any earlier path for that position.
                mController.offlineSurahData.put(position, yourFile.getPath().toString());
                return true;
            }

        }

        return false;
    }


    private void sendAnalyticsData(String msg){
        AnalyticSingaltonClass analyticSingaltonClass = AnalyticSingaltonClass.getInstance(this);
        analyticSingaltonClass.sendScreenAnalytics(msg);
    }

    /**
     * Buyers get the bottom ad area hidden and no GoogleAds instance; the lifecycle methods below
     * repeat the same check before touching googleAds.
     */
    private void initializeAds() {

        if (mController.checkPurchase(this)) {

            findViewById(R.id.bottom_layout).setVisibility(View.GONE);

        } else {

            adview = (AdView) findViewById(R.id.adView);
            adview.setVisibility(View.GONE);
            googleAds = new GoogleAds(this, adview);
        }



    }


    /**
     * The static activity field holds the most recently created instance.
     */
    public void init(){

        // Must run early in onCreate, because the ad setup, the click handler and surahExist read
        // mController, reciterNo and surahNames.
        mController = (AppController)getApplicationContext();
        activity = this;
        prefs = new SettingsSharedPref(this);
        // This value chooses between the two folders, size arrays and endpoints used elsewhere in
        // the class.
        reciterNo = prefs.getSettings().get("reciter");
        surahNames = getResources().getStringArray(R.array.eng_surah_names);
        listView =  (ListView)findViewById(R.id.track_list_view);

        header = (TextView)findViewById(R.id.header);
        header.setTypeface(mController.headingFont);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (!mController.checkPurchase(this)){

            googleAds.destroyAds();

        }

    }


    @Override
    protected void onResume() {
        super.onResume();

        if (!mController.checkPurchase(this)){

            googleAds.startAdsCall();

        }

    }

    @Override
    protected void onPause() {
        super.onPause();

        if (!mController.checkPurchase(this)){

            googleAds.stopAdsCall();

        }

    }

    @Override
    public void downloaded(JsonParser jp) {

    }

    /**
     * A parsed result is appended to the shared list and sets onlineSurahDataLoad to true. On
     * null, the list is replaced by a new empty one (114 is only its initial capacity) and the
     * flag keeps its value. Either way, a fresh adapter is set on the list.
     */
    @Override
    public void downloaded(AudioJsonParser ajp) {

        if (ajp != null){

            mController.onlineSurahData.addAll(ajp.getTracks());
            onlineSurahDataLoad = true;
        } else {
            mController.onlineSurahData = new ArrayList<>(114);
        }

        adapter = new AudioListAdapter(this);
        listView.setAdapter(adapter);

    }

    /**
     * Reports connected only when an active network exists and is both connected and available;
     * with no active network it returns false.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo mNetInfo = mConnectivityManager.getActiveNetworkInfo();
        return mNetInfo != null && mNetInfo.isConnected() && mNetInfo.isAvailable();
    }
}
