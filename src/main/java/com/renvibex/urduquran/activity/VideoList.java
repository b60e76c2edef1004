/*
 * Loads a YouTube playlist through the Data API using OnlineVolleyCallRequest, with this activity
 * as the callback listener. downloaded appends each page's items to the shared
 * AppController.videoData and requests the next page, up to three pages in all. It then binds a
 * Flicker_Category_image_adapter to the list. Tapping a row opens VideoViewActivity with that
 * row's index and, for non-purchasers, shows an interstitial on every tap. Banner ads are handled
 * as in the other screens, guarded by checkPurchase.
 */
package com.renvibex.urduquran.activity;

import adapters.Flicker_Category_image_adapter;

import ads.AnalyticSingaltonClass;
import ads.GoogleAds;
import ads.InterstitialAdSingleton;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.renvibex.urduquran.R;
import com.renvibex.urduquran.audioparsing.AudioJsonParser;
import com.jsonparsing.JsonParser;

import helper.FlickrPhotoInterface;

public class VideoList extends Activity implements FlickrPhotoInterface, AdapterView.OnItemClickListener {

    private ListView gvThumbnails;

    TextView header;
    private AppController mControler;
    /**
     * Static reference to the current instance, set in init.
     */
    public static Activity activity;
    private int postion;
    public Flicker_Category_image_adapter madapter;
    AdView adview;
    GoogleAds googleAds;
    boolean firsttym = true;
    String nextPageToken = "";
    String prevPageToken = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);

        init();

        gvThumbnails.setOnItemClickListener(this);
        // The POSITION extra defaults to 0, and only 0 issues a request in openVideoList.
        postion = getIntent().getIntExtra("POSITION", 0);
        openVideoList(postion);

        // The shared list is cleared after the request is sent. downloaded appends to it, so this
        // clear must run before the first response is delivered, or that page would be lost.
        mControler.videoData.clear();
        initializeAds();
        sendAnalyticsData();
    }


    public void openVideoList(int pos) {
        OnlineVolleyCallRequest request = new OnlineVolleyCallRequest();
        request.setListener(this);
        switch (pos) {
            case 0:
                // maxResults=50, so each page holds at most 50 items; "VIDEO" is passed along with
                // the request.
                request.makeStringRequest(VideoList.this, "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=PL89D5A1270FEE8BB9&key=YOUR_API_KEY", "VIDEO");
                break;

            default:
                break;
        }
    }

    public void init() {
        activity = this;
        mControler = (AppController) getApplicationContext();
        header = (TextView) findViewById(R.id.header);
        header.setTypeface(mControler.headingFont);
        gvThumbnails = (ListView) findViewById(R.id.categories_gridview);
    }


    private void sendAnalyticsData() {
        AnalyticSingaltonClass.getInstance(this).sendScreenAnalytics("VideoList Screen");
    }

    private void initializeAds() {
        if(mControler.checkPurchase(this)) {
            findViewById(R.id.bottom_layout).setVisibility(View.GONE);
        }
        else {
            adview = (AdView) findViewById(R.id.adView);
            adview.setVisibility(View.GONE);
            googleAds = new GoogleAds(this, adview);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!mControler.checkPurchase(this)) {
            googleAds.startAdsCall();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(!mControler.checkPurchase(this)) {
            googleAds.stopAdsCall();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(!mControler.checkPurchase(this)) {
            googleAds.destroyAds();
        }
    }

    /**
     * Counts follow-up page requests: 0 asks for page 2, 1 asks for page 3, and at 2 the adapter
     * is built. That gives at most 150 items, and the counter is never reset while the activity
     * lives.
     */
    int call = 0;
    @Override
    public void downloaded(JsonParser dataArray) {
        mControler.videoData.addAll(dataArray.items);
        // The first response sends the page 2 request, the second sends page 3, and the third
        // response, or one without a next-page token, builds the adapter.
        if (call < 2 && dataArray.nextPageToken != null) {
            nextPageToken = dataArray.nextPageToken;
            OnlineVolleyCallRequest request=new OnlineVolleyCallRequest();
            request.setListener(this);
            // The token from the previous response is appended as pageToken to fetch the next page
            // of the same playlist.
            request.makeStringRequest(VideoList.this, "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=PL89D5A1270FEE8BB9&key=YOUR_API_KEY&pageToken=" + nextPageToken, "VIDEO");
            call++;
        }
        else {
            // Built once, after the last page has been appended, with the same position that chose
            // the playlist.
            madapter = new Flicker_Category_image_adapter(this, postion);
            gvThumbnails.setAdapter(madapter);

        }
    }

    @Override
    public void downloaded(AudioJsonParser ajp) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        Intent video = new Intent(this, VideoViewActivity.class);
        // The row index is passed as POSITION to VideoViewActivity.
        video.putExtra("POSITION", pos);
        startActivity(video);
        // Unlike Settings, there is no tap counter here, so non-purchasers get an interstitial on
        // every tap, after the video activity has been started.
        if(!mControler.checkPurchase(this)){
            final InterstitialAdSingleton mInterstitialAdSingleton = InterstitialAdSingleton.getInstance(this);
            mInterstitialAdSingleton.showInterstitial();
        }

    }

    Runnable r;
    Handler mHandler = new Handler();

}
