package com.selritor.core.color.adjust;

import android.graphics.Color;

import com.selritor.core.ColorMath;

/**
 * Adjusts brightness, contrast and saturation, each given as an amount where 0 means no change.
 * Saturation scales each channel's distance from the pixel's gray by (1 + saturation), contrast
 * scales its distance from mid-gray 128 by (1 + contrast), and brightness adds brightness * 255.
 * Alpha is kept.
 */
public final class ColorMatrix {

	private final float brightness;
	private final float contrast;
	private final float saturation;

	public ColorMatrix(float brightness, float contrast, float saturation) {
		this.brightness = brightness * 255;
		this.contrast = 1 + contrast;
		this.saturation = 1 + saturation;
	}

	public int apply(int color) {
		final int red = Color.red(color);
		final int green = Color.green(color);
		final int blue = Color.blue(color);
		final int gray = ColorMath.grayscale(red, green, blue);
		return Color.argb(Color.alpha(color), adjust(red, gray), adjust(green, gray), adjust(blue, gray));
	}

	private int adjust(int channel, int gray) {
		final float saturated = gray + (channel - gray) * saturation;
		return ColorClamp.clamp(Math.round((saturated - 128) * contrast + 128 + brightness));
	}
}
