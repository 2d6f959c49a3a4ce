package com.selritor.core.color.adjust;

/**
 * Keeps a channel value in 0..255.
 */
public final class ColorClamp {

	private ColorClamp() {
	}

	public static int clamp(int value) {
		return value < 0 ? 0 : value > 255 ? 255 : value;
	}
}
