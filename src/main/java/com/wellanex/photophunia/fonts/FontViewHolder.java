package com.wellanex.photophunia.fonts;

import android.widget.TextView;

/**
 * Holds the text view that shows a font name in its own typeface.
 */
final class FontViewHolder {
	/**
	 * Set once when the row is inflated, and reused for every later bind of that row.
	 */
	TextView label;
}
