package com.renvibex.urduquran.activity;

import ads.AnalyticSingaltonClass;
import ads.GoogleAds;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.renvibex.urduquran.R;
import com.renvibex.urduquran.fragments.SurahFragment;

/**
 * The reader: one page a surah, opened at SURAPOS. Page i shows sura i + 1, the number that the XML
 * files use.
 */
public class ReadQuranActivity extends AppCompatActivity {

    AdView adview;
    GoogleAds googleAds;
    AppController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_quran);
        init();
        initializeAds();
        AnalyticSingaltonClass.getInstance(this).sendScreenAnalytics("Read Quran Screen");
    }

    private void init() {
        controller = (AppController) getApplicationContext();
        final int ayaPos = getIntent().getIntExtra("AYAPOS", 0);
        final int suraPos = getIntent().getIntExtra("SURAPOS", 0);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bundle arguments = new Bundle();
                arguments.putInt("POSITION", position + 1);
                arguments.putInt("AYAPOS", ayaPos);
                arguments.putInt("SURAPOS", suraPos);
                SurahFragment surah = new SurahFragment();
                surah.setArguments(arguments);
                return surah;
            }

            @Override
            public int getCount() {
                return 114;
            }
        });
        pager.setCurrentItem(suraPos);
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
