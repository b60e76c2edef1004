/*
 * Shows the ayas of one surah as rows that pair Arabic text, a translation and an English
 * transliteration. onCreateView first calls init to read the fragment arguments and settings. It
 * then calls getSurahData, which parses three XML resources for the surah index and zips them into
 * SurahModel rows, before binding them to a CustomAyaListAdapter. getTranslation swaps the shared
 * xpp parser to the resource chosen by the saved translation type.
 */
package com.renvibex.urduquran.fragments;

import adapters.CustomAyaListAdapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvibex.urduquran.R;

import helper.XMLParser;

import java.util.ArrayList;

import model.SurahModel;

import org.xmlpull.v1.XmlPullParser;

import sharedPreference.SettingsSharedPref;

public class SurahFragment extends Fragment {
	private RecyclerView quranIndexlist;
	private XmlPullParser xpp;
	private CustomAyaListAdapter adapter;
	private int surahPos;
	private View v;
	private SettingsSharedPref prefs;
	private ArrayList<SurahModel> surahList;
	private int ayaPos;
	private int matchSura;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.quran_index_fragment, container, false);
		// init must run before getSurahData, because getSurahData needs prefs and surahPos to be
		// set.
		init();
		getSurahData();
		adapter = new CustomAyaListAdapter(getActivity(), surahList);
		RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
		quranIndexlist.setLayoutManager(mLayoutManager);
		quranIndexlist.setItemAnimator(new DefaultItemAnimator());
		quranIndexlist.setAdapter(adapter);
		// Scrolls to AYAPOS only when SURAPOS equals POSITION minus one, for example POSITION 3
		// with SURAPOS 2. For any other pair the list opens at the top.
		if (matchSura == (surahPos - 1)) {
			quranIndexlist.scrollToPosition(ayaPos);

		}
		return v;
	}

	private void getSurahData() {
		// Reads TRANSLATION_TYPE through getSettings, which yields 0 when nothing has been saved
		// yet.
		int translationLanguage = prefs.getSettings().get(
				SettingsSharedPref.TRANSLATION_TYPE);
		xpp = getResources().getXml(R.xml.quran_uthmani);
		ArrayList<String> arabicList = XMLParser.getTranslatedAyaList(getActivity(), xpp,
				this.surahPos);
		// getTranslation replaces xpp with the parser for the chosen language before the second
		// parse.
		getTranslation(translationLanguage);
		ArrayList<String> translationList = XMLParser.getTranslatedAyaList(getActivity(), xpp,
				this.surahPos);
		xpp = getResources().getXml(R.xml.english_transliteration);
		ArrayList<String> transletrationList = XMLParser.getTranslatedAyaList(getActivity(), xpp,
				this.surahPos);
		surahList = new ArrayList<>();
		// The row count follows translationList, so arabicList and transletrationList must hold at
		// least as many entries, or get throws IndexOutOfBoundsException.
		for (int pos = 0; pos < translationList.size(); pos++) {
			SurahModel model = new SurahModel(arabicList.get(pos),
					translationList.get(pos), transletrationList.get(pos));
			surahList.add(model);
		}

	}

	private void init() {
		prefs = new SettingsSharedPref(getActivity());
		quranIndexlist = (RecyclerView) v.findViewById(R.id.quran_index_list);
		// The arguments Bundle must be set. Any of POSITION, AYAPOS or SURAPOS that is missing
		// reads as 0.
		surahPos = getArguments().getInt("POSITION");
		ayaPos = getArguments().getInt("AYAPOS");
		matchSura = getArguments().getInt("SURAPOS");

	}

	/**
	 * Only values 0 to 3 select a resource. Any other value leaves xpp unchanged.
	 */
	private void getTranslation(int language) {
		switch (language) {
	
		case 0:
			xpp = getResources().getXml(R.xml.urdu_translation_ahmed_raza_khan);
			break;
		case 1:
			xpp = getResources().getXml(R.xml.english_translation);
			break;
		case 2:
			xpp = getResources().getXml(R.xml.hindi_farooq);
			break;
		case 3:
			xpp = getResources().getXml(R.xml.persian_ghoomshei_trans);
			break;
		}
	}
}
