/*
 * Shows the index list in a RecyclerView. onCreateView inflates the quran_index_fragment layout,
 * finds its list and binds a QuranIndexAdapter built with the host activity. The list uses a
 * vertical LinearLayoutManager and default item animations.
 */
package com.renvibex.urduquran.fragments;

import adapters.QuranIndexAdapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvibex.urduquran.R;

public class QuranFragment extends Fragment
{
	private RecyclerView quranIndexlist;
	private QuranIndexAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.quran_index_fragment, container,
				false);

		quranIndexlist = (RecyclerView) v.findViewById(R.id.quran_index_list);
		adapter = new QuranIndexAdapter(getActivity());

		// getActivity() is non-null here because onCreateView runs while the fragment is attached.
		// The layout manager gets the application context rather than the activity.
		RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
		quranIndexlist.setLayoutManager(mLayoutManager);
		quranIndexlist.setItemAnimator(new DefaultItemAnimator());
		// Setting the adapter after the layout manager and animator means the list is fully set up
		// before it lays out its first rows.
		quranIndexlist.setAdapter(adapter);

		return v;
	}

}
