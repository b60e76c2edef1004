/*
 * Shows the sajdah list by reusing the quran_index_fragment layout. onCreateView finds the
 * quran_index_list RecyclerView, gives it a vertical LinearLayoutManager and default animator, and
 * binds a SajdahAdapter built with the host activity.
 */
package com.renvibex.urduquran.fragments;

import adapters.SajdahAdapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvibex.urduquran.R;

public class SajdahFragment extends Fragment {
	private RecyclerView quranIndexlist;
	private SajdahAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Passing false lets the framework, not this call, attach the returned root view to
		// container.
		View v = inflater.inflate(R.layout.quran_index_fragment, container,
				false);
		quranIndexlist = (RecyclerView) v.findViewById(R.id.quran_index_list);
		adapter = new SajdahAdapter(getActivity());
		// The layout manager takes the application context, and getActivity() is non-null while
		// onCreateView runs.
		RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
		quranIndexlist.setLayoutManager(mLayoutManager);
		quranIndexlist.setItemAnimator(new DefaultItemAnimator());
		quranIndexlist.setAdapter(adapter);
		return v;
	}

}
