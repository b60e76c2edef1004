package com.renvibex.urduquran.activity;

import ads.AnalyticSingaltonClass;
import ads.GoogleAds;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.AdView;
import com.renvibex.urduquran.R;

/**
 * Plays videoData's entry at POSITION on the video's embed page.
 */
public class VideoViewActivity extends AppCompatActivity {

    AdView adview;
    GoogleAds googleAds;
    AppController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);
        init();
        initializeAds();
        AnalyticSingaltonClass.getInstance(this).sendScreenAnalytics("Video Screen");
    }

    private void init() {
        controller = (AppController) getApplicationContext();
        WebView browser = (WebView) findViewById(R.id.webview);
        browser.getSettings().setJavaScriptEnabled(true);
        browser.setWebViewClient(new WebViewClient());
        String videoId = controller.videoData.get(getIntent().getIntExtra("POSITION", 0)).snippet.resourceId.videoId;
        browser.loadUrl("https://www.youtube.com/embed/" + videoId);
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
