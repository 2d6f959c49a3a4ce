package com.wellanex.photophunia;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;

/**
 * The app's first screen. It records the display width for the frame screen, shows the
 * walkthrough on the first run and lets the user pick a photo, which goes to EffectsResizeActivity.
 */
public class EffectsLaunchActivity extends Activity implements View.OnClickListener {

	private static final int PICK_IMAGE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.effects_launch);
		// EffectsResizeActivity sizes its frame from the display width.
		((EffectsMyApplication) getApplication()).setScreenWidth(getResources().getDisplayMetrics().widthPixels);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		if (!prefs.getBoolean("walkthroughShown", false)) {
			prefs.edit().putBoolean("walkthroughShown", true).commit();
			startActivity(new Intent(this, EffectsWalkThroughActivity.class));
		}
		findViewById(R.id.pick_photo).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		startActivityForResult(new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The picked image's URI becomes the frame screen's intent data.
		if (requestCode == PICK_IMAGE && resultCode == RESULT_OK) {
			Intent i = new Intent(this, EffectsResizeActivity.class);
			i.setData(data.getData());
			startActivity(i);
		}
	}
}
