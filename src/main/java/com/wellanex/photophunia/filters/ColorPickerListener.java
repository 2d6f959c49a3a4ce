package com.wellanex.photophunia.filters;

import android.widget.TextView;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Puts the colour chosen in the colour picker on the text. Cancel leaves the text as it is.
 */
public final class ColorPickerListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
	private final TextView textView;

	public ColorPickerListener(TextView textView) {
		this.textView = textView;
	}

	@Override
	public final void onOk(AmbilWarnaDialog dialog, int color) {
		textView.setTextColor(color);
	}

	@Override
	public final void onCancel(AmbilWarnaDialog dialog) {
	}
}
