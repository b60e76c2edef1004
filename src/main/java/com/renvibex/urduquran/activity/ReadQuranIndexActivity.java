/*
 * The index screen, a pager with three tabs: the surah list, the sajdah verses and the stopping
 * signs. Each tab is a fragment created when the pager asks for it, and the tab labels come from
 * the titles array.
 */
package com.renvibex.urduquran.activity;

import ads.AnalyticSingaltonClass;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.renvibex.urduquran.R;
import com.renvibex.urduquran.fragments.QuranFragment;
import com.renvibex.urduquran.fragments.SajdahFragment;
import com.renvibex.urduquran.fragments.StopingSignsFragment;

/**
 * Three tabs: the surah index, the verses of prostration and the stopping signs.
 */
public class ReadQuranIndexActivity extends BannerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_quran_index);
        // init must run before initializeAds, because initializeAds reads controller.
        init();
        initializeAds();
        AnalyticSingaltonClass.getInstance(this).sendScreenAnalytics("Quran Index Screen");
    }

    private void init() {
        controller = (AppController) getApplicationContext();
        // This array sets both the page count and the tab labels, so its order must match the
        // cases in getItem.
        final String[] titles = {"Quran Index", "Sajdah", "Stopping Signs"};
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // FragmentPagerAdapter keeps each fragment it has created in the fragment manager. getItem
        // therefore usually runs once per tab.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Every position above 1 returns StopingSignsFragment, so a fourth title would
                // show a second copy of it.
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
}
