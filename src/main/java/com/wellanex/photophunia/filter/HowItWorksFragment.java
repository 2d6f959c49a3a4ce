/*
 * Builds each page as a bare ImageView showing the walkthrough drawable at the index given by the
 * "position" argument.
 */
package com.wellanex.photophunia.filter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellanex.photophunia.R;

/**
 * One page of FilterPagerAdapter: the image for its "position" argument (0 to 2).
 */
public final class HowItWorksFragment extends Fragment {

	private static final int[] PAGES = { R.drawable.walkthrough_1, R.drawable.walkthrough_2,
			R.drawable.walkthrough_3 };

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ImageView image = new ImageView(getActivity());
		// The arguments must hold "position" in 0..2; a missing key reads as 0, and a larger value
		// throws ArrayIndexOutOfBoundsException.
		image.setImageResource(PAGES[getArguments().getInt("position")]);
		return image;
	}
}
