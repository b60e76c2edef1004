/*
 * Shows an about screen whose headings use the app's heading font, and can open a privacy policy
 * page in an embedded web view. AppController.checkPurchase decides whether ads appear. For
 * buyers, the bottom ad area is hidden and googleAds is never created. Otherwise, the banner is
 * created in onCreate, then started, stopped and destroyed with the activity lifecycle behind the
 * same check. openWebView brings the web layout forward and sets webViewVisibility, which
 * onBackPressed reads so that the first Back closes the page instead of the screen.
 */
package com.renvibex.urduquran.activity;

import ads.AnalyticSingaltonClass;
import ads.GoogleAds;
import ads.InterstitialAdSingleton;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.renvibex.urduquran.R;

public class AboutUs extends AppCompatActivity {

    WebView browser;
    RelativeLayout webLayout;
    /**
     * True while the privacy page overlay is showing; openWebView sets it and onBackPressed clears
     * it.
     */
    boolean webViewVisibility = false;
    AdView adview;
    AppController controller;
    GoogleAds googleAds;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us);
        // init must run first, because initializeAds and the lifecycle methods read controller,
        // which init assigns.
        init();
        initializeAds();
        sendAnalyticsData();
    }

    private void sendAnalyticsData(){
        AnalyticSingaltonClass analyticSingaltonClass = AnalyticSingaltonClass.getInstance(this);
        analyticSingaltonClass.sendScreenAnalytics("About us Screen");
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

        if (!controller.checkPurchase(this)){

            googleAds.startAdsCall();

        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (!controller.checkPurchase(this)){
            googleAds.stopAdsCall();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!controller.checkPurchase(this)){
            googleAds.destroyAds();
        }
    }


    private void init(){

        controller = (AppController)getApplicationContext();

        browser = (WebView)findViewById(R.id.webview);

        webLayout = (RelativeLayout)findViewById(R.id.web_layout);

        TextView header = (TextView)findViewById(R.id.header);

        TextView ppHeading = (TextView)findViewById(R.id.appname);

        TextView ppDescription = (TextView)findViewById(R.id.description);

        TextView versionName = (TextView)findViewById(R.id.version);

        TextView privacyPolicy = (TextView)findViewById(R.id.privacy);

        header.setTypeface(controller.headingFont);

        ppHeading.setTypeface(controller.headingFont);

        ppDescription.setTypeface(controller.headingFont);

        versionName.setTypeface(controller.headingFont);

        privacyPolicy.setTypeface(controller.headingFont);
    }


    public void openWebView(View v){


        webLayout.setVisibility(View.VISIBLE);

        webViewVisibility = true;

        // An indeterminate dialog stays up until a page finishes. It is cancelable, so Back can
        // dismiss it if loading stalls.
        final ProgressDialog progDailog = ProgressDialog.show(this,"Loading","Please wait...",true);

        progDailog.setCancelable(true);

        // Replacing the dialog's content view swaps in the app's own progress layout in place of
        // the default title and message.
        progDailog.setContentView(R.layout.progress_dialog);

        webLayout.bringToFront();

        browser.getSettings().setJavaScriptEnabled(true);
        browser.getSettings().setLoadWithOverviewMode(true);
        browser.getSettings().setUseWideViewPort(true);
        browser.setWebViewClient(new WebViewClient() {

            // Returning true keeps followed links inside this WebView, and the loading dialog is
            // shown again for each one.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                progDailog.show();
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs for each finished page, so the dialog shown for a followed link closes when
                // that page loads.
                progDailog.dismiss();
            }
        });

        browser.loadUrl("https://appmaker.example/privacy-policy/");

        // Users without a purchase also see an interstitial each time the page is opened.
        if (!controller.checkPurchase(this)){

            InterstitialAdSingleton mInterstitialAdSingleton = InterstitialAdSingleton.getInstance(this);
            mInterstitialAdSingleton.showInterstitial();


        }
    }


    @Override
    public void onBackPressed() {
        // The first Back only hides the web page overlay; Back closes the screen only once the
        // overlay is hidden.
        if (webViewVisibility){

            webLayout.setVisibility(View.GONE);
            webViewVisibility = false;
        } else{
            super.onBackPressed();
        }
    }
}
