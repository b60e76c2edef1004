/*
 * Shows the stopping-sign list in the shared quran_index_fragment layout. Its RecyclerView gets a
 * StopingSignAdapter built with the host activity, a vertical LinearLayoutManager and the default
 * item animator.
 */
package com.renvibex.urduquran.fragments;

import adapters.StopingSignAdapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvibex.urduquran.R;

public class StopingSignsFragment extends Fragment {
	private RecyclerView quranIndexlist;
	private StopingSignAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The false flag leaves attaching the view to the framework, which inserts the returned
		// root into container.
		View v = inflater.inflate(R.layout.quran_index_fragment, container,
				false);
		quranIndexlist = (RecyclerView) v.findViewById(R.id.quran_index_list);
		// The adapter receives the activity, while the layout manager below uses the application
		// context.
		adapter = new StopingSignAdapter(getActivity());
		
		RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
		quranIndexlist.setLayoutManager(mLayoutManager);
		quranIndexlist.setItemAnimator(new DefaultItemAnimator());
		quranIndexlist.setAdapter(adapter);
		return v;
	}

}
