/*
 * Shows the Quran as a pager of 114 SurahFragment pages and opens it on the page given by the
 * SURAPOS extra. Every page is given its sura number, which is the position plus one, along with
 * the AYAPOS and SURAPOS extras that started the screen.
 */
package com.renvibex.urduquran.activity;

import ads.AnalyticSingaltonClass;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.renvibex.urduquran.R;
import com.renvibex.urduquran.fragments.SurahFragment;

/**
 * The reader: one page a surah, opened at SURAPOS. Page i shows sura i + 1, the number that the XML
 * files use.
 */
public class ReadQuranActivity extends BannerActivity {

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
        // A missing extra defaults to 0, which means the first aya of the first sura.
        final int ayaPos = getIntent().getIntExtra("AYAPOS", 0);
        final int suraPos = getIntent().getIntExtra("SURAPOS", 0);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // FragmentStatePagerAdapter keeps only the pages near the current one as live fragments
        // and saves the state of the others. This keeps the memory used by 114 pages small.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bundle arguments = new Bundle();
                // Opened with SURAPOS 17, page 17 gets POSITION 18 and SURAPOS 17, along with the
                // requested AYAPOS.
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
        // Called after setAdapter so that the pages exist. SURAPOS is expected to lie between 0
        // and 113, matching the 114 pages.
        pager.setCurrentItem(suraPos);
    }
}
