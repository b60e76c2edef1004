/*
 * The tafseer screen. It clears the shared tafseer list, attaches an adapter and then requests the
 * tafseer playlist. When the answer arrives, the tracks are added to controller.tafseerData and
 * the list is redrawn. Because the list is cleared first, a second visit does not add the same
 * tracks twice.
 */
package com.renvibex.urduquran.activity;

import adapters.AudioListAdapterTafseer;

import ads.AnalyticSingaltonClass;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.jsonparsing.JsonParser;
import com.renvibex.urduquran.R;
import com.renvibex.urduquran.audioparsing.AudioJsonParser;

import helper.Config;
import helper.FlickrPhotoInterface;

/**
 * Tafseer list: loads the tafseer playlist into controller.tafseerData and lists its titles.
 */
public class TafseerList extends BannerActivity implements FlickrPhotoInterface {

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
        // The tag TAFSEER makes the answer parse as an audio playlist. If the request fails, only
        // an error is logged and no callback runs, so the list stays empty.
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
        // Volley delivers the answer on the main thread, so the shared list and the adapter change
        // on the UI thread.
        controller.tafseerData.addAll(result.getTracks());
        adapter.notifyDataSetChanged();
    }
}
