package com.renvibex.urduquran.activity;

import ads.AnalyticSingaltonClass;
import ads.GoogleAds;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.renvibex.urduquran.R;
import com.renvibex.urduquran.fragments.QuranFragment;
import com.renvibex.urduquran.fragments.SajdahFragment;
import com.renvibex.urduquran.fragments.StopingSignsFragment;

/**
 * Three tabs: the surah index, the verses of prostration and the stopping signs.
 */
public class ReadQuranIndexActivity extends AppCompatActivity {

    AdView adview;
    GoogleAds googleAds;
    AppController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_quran_index);
        init();
        initializeAds();
        AnalyticSingaltonClass.getInstance(this).sendScreenAnalytics("Quran Index Screen");
    }

    private void init() {
        controller = (AppController) getApplicationContext();
        final String[] titles = {"Quran Index", "Sajdah", "Stopping Signs"};
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new QuranFragment();
                    case 1:
                        return new SajdahFragment();
                    default:
                        return new StopingSignsFragment();
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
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
