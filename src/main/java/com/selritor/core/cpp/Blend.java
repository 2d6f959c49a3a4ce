package com.selritor.core.cpp;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.selritor.core.ColorMath;

/**
 * Texture blending, done in Java (the name of the package is kept from the native library).
 */
public final class Blend {

	private Blend() {
	}

	/**
	 * Overlay-blends the texture into the base in place, mixed with the base at the given opacity
	 * (0 keeps the base, 1 is the full overlay). The base keeps its alpha. Returns 0, or -1 without
	 * touching the base when the sizes differ.
	 */
	public static int overlay(Bitmap base, Bitmap texture, float opacity) {
		final int width = base.getWidth();
		final int height = base.getHeight();
		if (texture.getWidth() != width || texture.getHeight() != height)
			return -1;
		final int[] pixels = new int[width * height];
		final int[] layer = new int[width * height];
		base.getPixels(pixels, 0, width, 0, 0, width, height);
		texture.getPixels(layer, 0, width, 0, 0, width, height);
		for (int i = 0; i < pixels.length; i++) {
			final int c = pixels[i];
			final int t = layer[i];
			pixels[i] = Color.argb(Color.alpha(c), mix(Color.red(c), Color.red(t), opacity),
					mix(Color.green(c), Color.green(t), opacity), mix(Color.blue(c), Color.blue(t), opacity));
		}
		base.setPixels(pixels, 0, width, 0, 0, width, height);
		return 0;
	}

	private static int mix(int base, int top, float opacity) {
		return Math.round(base + (ColorMath.blendOverlay(base, top) - base) * opacity);
	}
}
