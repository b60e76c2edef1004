package com.renvibex.urduquran.activity;

import ads.GoogleAds;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.renvibex.urduquran.R;

/**
 * The banner of the added screens, as the other screens run theirs: init() sets controller, then
 * initializeAds() loads the banner in bottom_layout unless a purchase is recorded.
 */
public class BannerActivity extends AppCompatActivity {

    AdView adview;
    GoogleAds googleAds;
    AppController controller;

    protected void initializeAds() {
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
