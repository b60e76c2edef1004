package com.renvibex.urduquran.activity;

import adapters.AudioListAdapterTafseer;

import ads.AnalyticSingaltonClass;
import ads.GoogleAds;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.jsonparsing.JsonParser;
import com.renvibex.urduquran.R;
import com.renvibex.urduquran.audioparsing.AudioJsonParser;

import helper.Config;
import helper.FlickrPhotoInterface;

/**
 * Tafseer list: loads the tafseer playlist into controller.tafseerData and lists its titles.
 */
public class TafseerList extends AppCompatActivity implements FlickrPhotoInterface {

    AdView adview;
    GoogleAds googleAds;
    AppController controller;
    AudioListAdapterTafseer adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_list);
        init();
        initializeAds();
        AnalyticSingaltonClass.getInstance(this).sendScreenAnalytics("Tafseer List");
        OnlineVolleyCallRequest request = new OnlineVolleyCallRequest();
        request.setListener(this);
        request.makeStringRequest(this, Config.API_URL_TAFSEER, "TAFSEER");
    }

    private void init() {
        controller = (AppController) getApplicationContext();
        controller.tafseerData.clear();
        TextView header = (TextView) findViewById(R.id.header);
        header.setText("Tafseer");
        header.setTypeface(controller.headingFont);
        adapter = new AudioListAdapterTafseer(this);
        ((ListView) findViewById(R.id.track_list_view)).setAdapter(adapter);
    }

    @Override
    public void downloaded(JsonParser result) {

    }

    @Override
    public void downloaded(AudioJsonParser result) {
        controller.tafseerData.addAll(result.getTracks());
        adapter.notifyDataSetChanged();
    }

    private void initializeAds() {
        if (controller.checkPurchase(this)) {
            findViewById(R.id.bottom_layout).setVisibility(View.GONE);
        } else {
            adview = (AdView) findViewById(R.id.adView);
            adview.setVisibility(View.GONE);
            googleAds = new GoogleAds(this, adview);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!controller.checkPurchase(this)) {
            googleAds.startAdsCall();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!controller.checkPurchase(this)) {
            googleAds.stopAdsCall();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!controller.checkPurchase(this)) {
            googleAds.destroyAds();
        }
    }
}
