package com.selritor.core;

/**
 * Channel math on 0..255 values. In the blend modes the first argument is the bottom layer (base)
 * and the second the top layer (blend); every result is in 0..255.
 */
public final class ColorMath {

	private ColorMath() {
	}

	/** Luma with the Rec. 601 weights. */
	public static int grayscale(int red, int green, int blue) {
		return (red * 299 + green * 587 + blue * 114) / 1000;
	}

	/** Multiply where the base is dark, screen where it is light. */
	public static int blendOverlay(int base, int blend) {
		return base < 128 ? 2 * base * blend / 255 : 255 - 2 * (255 - base) * (255 - blend) / 255;
	}

	/** The Photoshop soft light: a dark blend darkens the base, a light one lightens it. */
	public static int blendSoftLight(int base, int blend) {
		final float b = base / 255f;
		final float s = blend / 255f;
		final float result = s < 0.5f ? 2 * b * s + b * b * (1 - 2 * s) : 2 * b * (1 - s) + (float) Math.sqrt(b) * (2 * s - 1);
		return Math.round(result * 255);
	}

	public static int blendDarken(int base, int blend) {
		return Math.min(base, blend);
	}

	public static int blendScreen(int base, int blend) {
		return 255 - (255 - base) * (255 - blend) / 255;
	}

	public static int blendMultiply(int base, int blend) {
		return base * blend / 255;
	}

	public static int blendDifference(int base, int blend) {
		return Math.abs(base - blend);
	}

	/** Brightens the base by dividing it by the inverted blend; a black base stays black. */
	public static int blendColorDodge(int base, int blend) {
		return base == 0 ? 0 : blend == 255 ? 255 : Math.min(255, base * 255 / (255 - blend));
	}
}
