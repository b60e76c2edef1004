/*
 * Plays one video by loading its embed page in a WebView. The video id comes from
 * controller.videoData at the POSITION extra. That list must already be filled and POSITION must
 * be inside it, or get throws.
 */
package com.renvibex.urduquran.activity;

import ads.AnalyticSingaltonClass;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvibex.urduquran.R;

/**
 * Plays videoData's entry at POSITION on the video's embed page.
 */
public class VideoViewActivity extends BannerActivity {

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
        // The embed player needs JavaScript. The plain WebViewClient keeps page loads inside this
        // WebView instead of passing them to a browser.
        browser.getSettings().setJavaScriptEnabled(true);
        browser.setWebViewClient(new WebViewClient());
        String videoId = controller.videoData.get(getIntent().getIntExtra("POSITION", 0)).snippet.resourceId.videoId;
        browser.loadUrl("https://www.youtube.com/embed/" + videoId);
    }
}
