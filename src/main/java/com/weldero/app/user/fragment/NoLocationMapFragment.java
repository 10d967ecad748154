/*
 * Shows a map together with a message saying that a named user has no current location.
 * newInstance stores the name in the arguments, and onCreateView inflates the layout and binds the
 * message view. onViewCreated embeds a BroadMapFragment and fills in the message by inserting the
 * name into a string resource.
 */
package com.weldero.app.user.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.app.R;
import com.weldero.app.core.fragment.SrFragment;
import com.weldero.app.map.fragment.legacy.BroadMapFragment;
import com.weldero.app.util.AndroidLogger;

public class NoLocationMapFragment extends SrFragment {

	public static final String ARG_NAME = "name";
	private static final AndroidLogger Log = AndroidLogger.get(NoLocationMapFragment.class);
	

	@InjectView(R.id.profile_no_location_message) protected TextView mMessageView;
	
	public static NoLocationMapFragment newInstance(final String name) {
		NoLocationMapFragment mapFragment = new NoLocationMapFragment();
		final Bundle args = new Bundle();
		args.putString(ARG_NAME, name);
		mapFragment.setArguments(args);
		return mapFragment;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.profile_frag_no_location_map, container, false);
		ButterKnife.inject(this, v);
		return v;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Adds a BroadMapFragment into map_frame unless one is already there, so that
		// container must exist in this layout.
		showMap();
		
		// This reads the arguments that newInstance sets, so the fragment must be created through
		// newInstance.
		String name = getArguments().getString(ARG_NAME);
		String message = getString(R.string.profile_map_no_current_location, name);
		mMessageView.setText(message);
	}
	
	private void showMap() {
		// The child is looked up by container id, so when the fragment is recreated and its child
		// fragments are restored, no second map is added to map_frame.
		if (getChildFragmentManager().findFragmentById(R.id.map_frame) != null) {
			return;
		}
		BroadMapFragment mapFrag = BroadMapFragment.newInstance();
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		ft.add(R.id.map_frame, mapFrag);
		ft.commit();
		
	}
}
