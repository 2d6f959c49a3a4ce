/*
 * Supplies a fixed set of three pages to a pager, each a new HowItWorksFragment given its index
 * through a "position" argument. getItem, getCount and getItemPosition hold the only logic here,
 * and the other overrides just call FragmentPagerAdapter. Because getItemPosition returns
 * POSITION_NONE, calling notifyDataSetChanged makes the pager drop and re-add each page.
 */
package com.wellanex.photophunia.filter;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public final class FilterPagerAdapter extends FragmentPagerAdapter {

	public FilterPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public final Fragment getItem(int position) {
		// FragmentPagerAdapter calls this only when no fragment for the item id is already held by
		// the FragmentManager, so a new instance is built once per page.
		Fragment fragment = new HowItWorksFragment();
		Bundle args = new Bundle();
		// The value is 0, 1 or 2, because getCount returns 3.
		args.putInt("position", position);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}

	@Override
	public final long getItemId(int position) {
		// The default id equals the position, and FragmentPagerAdapter uses it to find an existing
		// fragment for that page.
		return super.getItemId(position);
	}

	@Override
	public final Parcelable saveState() {
		return super.saveState();
	}

	@Override
	public final void startUpdate(ViewGroup container) {
		super.startUpdate(container);
	}

	// Always recreate the pages when the data set changes
	@Override
	public final int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public final int getCount() {
		// This count is fixed, so getItem receives positions 0 to 2.
		return 3;
	}

	@Override
	public final void finishUpdate(ViewGroup container) {
		super.finishUpdate(container);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return super.isViewFromObject(view, object);
	}

	@Override
	public final void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}

	@Override
	public final void restoreState(Parcelable state, ClassLoader loader) {
		super.restoreState(state, loader);
	}

	@Override
	public final CharSequence getPageTitle(int position) {
		return super.getPageTitle(position);
	}

	@Override
	public final void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public final void unregisterDataSetObserver(DataSetObserver observer) {
		super.unregisterDataSetObserver(observer);
	}
}
