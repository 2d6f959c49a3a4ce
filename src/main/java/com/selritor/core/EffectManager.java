package com.selritor.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.selritor.core.color.adjust.ColorClamp;

/**
 * Applies the named styles. Each style is a colour matrix: every output channel is a weighted sum
 * of the input red, green and blue plus an offset.
 */
public final class EffectManager {

	public enum EffectStyle {
		// rows red, green, blue; columns red, green, blue weight and offset
		ADORABLE(1f, 0.1f, 0f, 10f, 0f, 0.9f, 0.05f, 10f, 0.05f, 0f, 0.9f, 25f),
		ANTIQUE(0.393f, 0.769f, 0.189f, 0f, 0.349f, 0.686f, 0.168f, 0f, 0.272f, 0.534f, 0.131f, 0f),
		CHARMING(0.8f, 0.1f, 0f, 35f, 0.05f, 0.8f, 0.05f, 30f, 0f, 0.1f, 0.7f, 20f),
		CUTE(0.75f, 0.1f, 0.1f, 50f, 0.1f, 0.7f, 0.1f, 45f, 0.1f, 0.1f, 0.75f, 55f),
		DAZZLING(1.5f, -0.15f, -0.15f, -25f, -0.15f, 1.5f, -0.15f, -25f, -0.15f, -0.15f, 1.5f, -25f),
		DELIGHTFUL(0.9f, 0f, 0f, 10f, 0f, 1.05f, 0f, 15f, 0f, 0.1f, 1.1f, 25f),
		FASCINATING(1.2f, 0f, 0.1f, -20f, 0.1f, 1.1f, 0f, -10f, 0f, 0.2f, 0.6f, 40f),
		PASSIONATE(1.3f, 0.1f, 0f, 10f, 0f, 0.8f, 0f, 0f, 0f, 0f, 0.75f, 0f);

		private final float[] matrix;

		EffectStyle(float... matrix) {
			this.matrix = matrix;
		}
	}

	/** The styles are computed in Java, so the context is not needed. */
	public EffectManager(Context context) {
	}

	/** Edits the given mutable bitmap in place. Alpha is kept. */
	public void apply(Bitmap bitmap, EffectStyle style) {
		final int width = bitmap.getWidth();
		final int height = bitmap.getHeight();
		final int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		final float[] m = style.matrix;
		for (int i = 0; i < pixels.length; i++) {
			final int c = pixels[i];
			final int red = Color.red(c);
			final int green = Color.green(c);
			final int blue = Color.blue(c);
			pixels[i] = Color.argb(Color.alpha(c),
					ColorClamp.clamp(Math.round(m[0] * red + m[1] * green + m[2] * blue + m[3])),
					ColorClamp.clamp(Math.round(m[4] * red + m[5] * green + m[6] * blue + m[7])),
					ColorClamp.clamp(Math.round(m[8] * red + m[9] * green + m[10] * blue + m[11])));
		}
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
	}
}
