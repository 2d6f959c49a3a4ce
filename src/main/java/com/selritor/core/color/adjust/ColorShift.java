package com.selritor.core.color.adjust;

import android.graphics.Color;

/**
 * Scales red, green and blue each by (1 + amount): -0.3 takes 30% of a channel away, 0.5 adds half
 * of it again. Alpha is kept.
 */
public final class ColorShift {

	private final float red;
	private final float green;
	private final float blue;

	public ColorShift(float red, float green, float blue) {
		this.red = 1 + red;
		this.green = 1 + green;
		this.blue = 1 + blue;
	}

	public int apply(int color) {
		return Color.argb(Color.alpha(color),
				ColorClamp.clamp(Math.round(Color.red(color) * red)),
				ColorClamp.clamp(Math.round(Color.green(color) * green)),
				ColorClamp.clamp(Math.round(Color.blue(color) * blue)));
	}
}
