package com.selritor.core.cpp;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.selritor.core.ColorMath;
import com.selritor.core.color.adjust.ColorClamp;

/**
 * The vintage looks, done in Java (the name of the package is kept from the native library). Each
 * letter is one look; every method edits the first bitmap in place and keeps its alpha. The forms
 * with textures also blend those in, and return -1 without touching the bitmap when a texture's
 * size differs from the bitmap's. Otherwise they return 0.
 */
public final class EffectNative {

	/**
	 * One row per letter, a to i: saturation factor, red, green and blue gain, fade (the level
	 * black is lifted to) and vignette (how much the corners darken).
	 */
	private static final float[][] LOOKS = {
			{ 0.6f, 1.08f, 1f, 0.85f, 20f, 0.3f },
			{ 0.8f, 1.1f, 0.95f, 0.9f, 30f, 0.2f },
			{ 0.5f, 0.95f, 1f, 1.1f, 25f, 0.35f },
			{ 0.4f, 1.12f, 1.02f, 0.8f, 15f, 0.5f },
			{ 0.9f, 1.15f, 0.9f, 1f, 35f, 0.25f },
			{ 0.7f, 1f, 1.05f, 0.9f, 40f, 0.15f },
			{ 0.3f, 1.1f, 1.05f, 0.95f, 10f, 0.45f },
			{ 0.2f, 1.2f, 1f, 0.75f, 20f, 0.4f },
			{ 1.1f, 1.15f, 1.05f, 0.7f, 10f, 0.3f } };

	/** How much of a blended texture goes into the result. */
	private static final float TEXTURE_OPACITY = 0.6f;

	private EffectNative() {
	}

	public static int a(Bitmap bitmap) {
		return run(0, bitmap);
	}

	public static int a(Bitmap bitmap, Bitmap texture) {
		return run(0, bitmap, texture);
	}

	public static int a(Bitmap bitmap, Bitmap texture, Bitmap secondTexture) {
		return run(0, bitmap, texture, secondTexture);
	}

	public static int b(Bitmap bitmap) {
		return run(1, bitmap);
	}

	public static int b(Bitmap bitmap, Bitmap texture) {
		return run(1, bitmap, texture);
	}

	public static int c(Bitmap bitmap) {
		return run(2, bitmap);
	}

	public static int c(Bitmap bitmap, Bitmap texture) {
		return run(2, bitmap, texture);
	}

	public static int d(Bitmap bitmap) {
		return run(3, bitmap);
	}

	public static int d(Bitmap bitmap, Bitmap texture) {
		return run(3, bitmap, texture);
	}

	public static int e(Bitmap bitmap) {
		return run(4, bitmap);
	}

	public static int e(Bitmap bitmap, Bitmap texture) {
		return run(4, bitmap, texture);
	}

	public static int f(Bitmap bitmap) {
		return run(5, bitmap);
	}

	public static int f(Bitmap bitmap, Bitmap texture) {
		return run(5, bitmap, texture);
	}

	public static int g(Bitmap bitmap) {
		return run(6, bitmap);
	}

	public static int g(Bitmap bitmap, Bitmap texture) {
		return run(6, bitmap, texture);
	}

	public static int h(Bitmap bitmap) {
		return run(7, bitmap);
	}

	public static int h(Bitmap bitmap, Bitmap texture) {
		return run(7, bitmap, texture);
	}

	public static int i(Bitmap bitmap) {
		return run(8, bitmap);
	}

	public static int i(Bitmap bitmap, Bitmap texture) {
		return run(8, bitmap, texture);
	}

	/**
	 * Per channel: saturation around the pixel's gray, gain, fade, each texture blended in (overlay,
	 * soft light, multiply or screen, in turn by look) at TEXTURE_OPACITY, then the vignette.
	 */
	private static int run(int look, Bitmap bitmap, Bitmap... textures) {
		final int width = bitmap.getWidth();
		final int height = bitmap.getHeight();
		final int[][] layers = new int[textures.length][width * height];
		for (int t = 0; t < textures.length; t++) {
			if (textures[t].getWidth() != width || textures[t].getHeight() != height)
				return -1;
			textures[t].getPixels(layers[t], 0, width, 0, 0, width, height);
		}
		final float[] p = LOOKS[look];
		final int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		final float cx = width / 2f;
		final float cy = height / 2f;
		final int[] out = new int[3];
		for (int i = 0; i < pixels.length; i++) {
			final int color = pixels[i];
			final int gray = ColorMath.grayscale(Color.red(color), Color.green(color), Color.blue(color));
			final float dx = (i % width - cx) / cx;
			final float dy = (i / width - cy) / cy;
			final float light = 1 - p[5] * (dx * dx + dy * dy) / 2;
			for (int c = 0; c < 3; c++) {
				final int shift = 16 - 8 * c;
				float v = gray + (((color >> shift) & 0xFF) - gray) * p[0];
				v = p[4] + v * p[1 + c] * (255 - p[4]) / 255;
				int value = ColorClamp.clamp(Math.round(v));
				for (int[] layer : layers)
					value += Math.round((blend(look % 4, value, (layer[i] >> shift) & 0xFF) - value) * TEXTURE_OPACITY);
				out[c] = ColorClamp.clamp(Math.round(value * light));
			}
			pixels[i] = Color.argb(Color.alpha(color), out[0], out[1], out[2]);
		}
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return 0;
	}

	private static int blend(int mode, int base, int top) {
		switch (mode) {
		case 0:
			return ColorMath.blendOverlay(base, top);
		case 1:
			return ColorMath.blendSoftLight(base, top);
		case 2:
			return ColorMath.blendMultiply(base, top);
		default:
			return ColorMath.blendScreen(base, top);
		}
	}
}
