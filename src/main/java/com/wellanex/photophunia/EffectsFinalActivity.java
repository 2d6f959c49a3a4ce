/*
 * Loads the image file that the static savedFile names into gallery_pic; a tap passes that file's
 * path, read again at tap time, to EffectsPhotoViewActivity as the "imgview" extra.
 */
package com.wellanex.photophunia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows the picture EffectsFilterActivity just saved. Tapping it opens EffectsPhotoViewActivity.
 */
public class EffectsFinalActivity extends Activity {

	/**
	 * Set by EffectsFilterActivity before it starts this screen.
	 */
	public static File savedFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.effects_activity_view);
		ImageView iv = (ImageView) findViewById(R.id.gallery_pic);
		// Decoded at full size with no options; savedFile must be set before creation, and an
		// unreadable file yields a null bitmap, leaving the view empty.
		iv.setImageBitmap(BitmapFactory.decodeFile(savedFile.getAbsolutePath()));
		iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent i = new Intent(EffectsFinalActivity.this, EffectsPhotoViewActivity.class);
				i.putExtra("imgview", savedFile.getAbsolutePath());
				startActivity(i);
			}
		});
	}
}
