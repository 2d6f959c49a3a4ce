/*
 * Applies one of a fixed set of image filters to a bitmap, with each enum constant supplying four
 * hooks that shared code drives over a mutable ARGB_8888 copy of the input. Constants built with
 * true call prepare, then runNative only when prepare returned 0, then release in every case.
 * Constants built with false call prepare and, only on 0, run a row-by-row loop that replaces each
 * pixel with mapPixel's result and then call release. Per-run state such as a texture scaled to
 * the bitmap's size, a ColorShift or a ColorMatrix is made in prepare and kept in fields on the
 * constant until release. setContext has to be called first: while no context is stored, run
 * returns its input untouched, and the texture decoding and the EffectManager-backed constants
 * depend on it.
 */
package com.selritor.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Color;
import android.util.Log;

import com.selritor.R;
import com.selritor.core.color.adjust.ColorClamp;
import com.selritor.core.color.adjust.ColorMatrix;
import com.selritor.core.color.adjust.ColorShift;
import com.selritor.core.cpp.Blend;
import com.selritor.core.cpp.EffectNative;

/**
 * Each constant is a single instance for the whole process. Fields declared inside a constant
 * body, such as texture or the red, green and blue scratch values, are therefore shared by every
 * call on that constant and are overwritten from one pixel, or one run, to the next.
 */
public enum EffectType {

	/**
	 * Native path. prepare loads the _tex_space_spacie drawable at the bitmap's exact size,
	 * runNative passes bitmap and texture to Blend.overlay with 0.7f and logs the returned code,
	 * and release recycles the texture.
	 */
	TEST(true) {
		// Holds the texture scaled to the bitmap's size from prepare until release. It is null
		// when the scaled copy came out at a different size.
		private Bitmap texture;
		// red, green and blue are scratch values that mapPixel overwrites on each pixel. Nothing
		// carries over between pixels.
		private int red;
		private int green;
		private int blue;

		@Override
		protected int prepare(Bitmap bitmap) {
			// texture must match the bitmap's size and be mutable
			int bw = bitmap.getWidth();
			int bh = bitmap.getHeight();
			// The decoded bitmap's own size is not relied on, because the next line scales it to
			// exactly bw×bh.
			Bitmap temp = BitmapLoader.decodeSampledBitmap(appContext.getResources(), R.drawable._tex_space_spacie, bw, bh);
			// With filter set to false, createScaledBitmap scales without bilinear filtering.
			// copy(ARGB_8888, true) then gives a mutable bitmap in the same config as the copy
			// that run makes of the input.
			Bitmap resized = Bitmap.createScaledBitmap(temp, bw, bh, false).copy(Config.ARGB_8888, true);
			// The size check keeps texture.getPixel(x, y) in range for every (x, y) that run
			// visits, since getPixel throws IllegalArgumentException outside the bitmap. On a
			// mismatch, texture is set to null.
			texture = (resized.getWidth() == bw && resized.getHeight() == bh) ? resized : null;
			// A return of -1 makes run skip runNative and 0 lets it proceed. For example, a
			// 1080×720 input needs a 1080×720 texture to get 0.
			return texture == null ? -1 : 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
			// Both arguments belong to run: bitmap is its mutable copy, not the caller's original,
			// and texture is the scaled copy from prepare. The 0.7f is passed through unchanged.
			final int result = Blend.overlay(bitmap, texture, 0.7f);
			// The returned code is only logged. run does not look at it, so a nonzero value still
			// leads to the bitmap being returned as it stands.
			Log.d("effect", "Efx: " + name() + ", native returned: " + result);
		}

		@Override
		protected int mapPixel(int x, int y, int inpColor, int alpha, int inpRed, int inpGreen, int inpBlue) {

			// getPixel returns a packed ARGB int. Color.red, Color.green and Color.blue below take
			// bits 16–23, 8–15 and 0–7 of it.
			int overlayColor = texture.getPixel(x, y);
			red = Color.red(overlayColor);
			green = Color.green(overlayColor);
			blue = Color.blue(overlayColor);
			// base image is the original image (for overlay it's bottom layer = background)
			red = ColorMath.blendOverlay(inpRed, red);
			green = ColorMath.blendOverlay(inpGreen, green);
			blue = ColorMath.blendOverlay(inpBlue, blue);
			// we use darken for mixing things a bit
			red = ColorMath.blendDarken(red, inpRed);
			green = ColorMath.blendDarken(green, inpGreen);
			blue = ColorMath.blendDarken(blue, inpBlue);

			// alpha is the input pixel's own alpha, and the texture's alpha byte is not read here,
			// so the source transparency is kept.
			return Color.argb(alpha, red, green, blue);
		}

		@Override
		protected int release() {
			// recycle frees the texture's pixel memory. Nulling the field afterwards stops the
			// constant from holding a recycled bitmap between runs.
			texture.recycle();
			texture = null;
			return 0;
		}

	},

	/**
	 * Native path with _tex_70_2 as its texture. The result comes from EffectNative.a(bitmap,
	 * texture), and only its return code is logged.
	 */
	V_NOSTALGIC(true) {
		private Bitmap texture;

		@Override
		protected int prepare(Bitmap bitmap) {
			// texture must match the bitmap's size and be mutable
			int bw = bitmap.getWidth();
			int bh = bitmap.getHeight();
			// Same load-scale-check sequence as TEST, differing only in the drawable resource.
			Bitmap temp = BitmapLoader.decodeSampledBitmap(appContext.getResources(), R.drawable._tex_70_2, bw, bh);
			Bitmap resized = Bitmap.createScaledBitmap(temp, bw, bh, false).copy(Config.ARGB_8888, true);
			texture = (resized.getWidth() == bw && resized.getHeight() == bh) ? resized : null;
			return texture == null ? -1 : 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
			// texture is the field filled by prepare, which has just returned 0 for this call to
			// be reached.
			final int result = EffectNative.a(bitmap, texture);
			Log.d("effect", "Efx: " + name() + ", native returned: " + result);
		}

		@Override
		protected int mapPixel(int x, int y, int color, int alpha, int red, int green, int blue) {
			return 0;
		}

		@Override
		protected int release() {
			// run calls release straight after runNative, so the texture only lives for the length
			// of one run.
			texture.recycle();
			texture = null;
			return 0;
		}

	},

	/**
	 * Native path with no texture. prepare always returns 0, so run always reaches the
	 * one-argument EffectNative.b, and release has nothing to free.
	 */
	V_ADORABLE(true) {

		@Override
		protected int prepare(Bitmap bitmap) {
			return 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
			// Only the bitmap is passed; no state from prepare is involved.
			final int result = EffectNative.b(bitmap);
			Log.d("effect", "Efx: " + name() + ", native returned: " + result);
		}

		@Override
		protected int mapPixel(int x, int y, int color, int alpha, int red, int green, int blue) {
			return 0;
		}

		@Override
		protected int release() {
			return 0;
		}

	},

	/**
	 * Native path with no texture that calls the one-argument EffectNative.c. prepare and release
	 * do no work.
	 */
	V_GEM(true) {

		@Override
		protected int prepare(Bitmap bitmap) {
			return 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
			final int result = EffectNative.c(bitmap);
			Log.d("effect", "Efx: " + name() + ", native returned: " + result);
		}

		@Override
		protected int mapPixel(int x, int y, int color, int alpha, int red, int green, int blue) {
			return 0;
		}

		@Override
		protected int release() {
			return 0;
		}

	},

	/**
	 * Native path with no texture that calls the one-argument EffectNative.d. It has no per-run
	 * state.
	 */
	V_GLORIOUS(true) {

		@Override
		protected int prepare(Bitmap bitmap) {
			return 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
			final int result = EffectNative.d(bitmap);
			Log.d("effect", "Efx: " + name() + ", native returned: " + result);
		}

		@Override
		protected int mapPixel(int x, int y, int color, int alpha, int red, int green, int blue) {
			return 0;
		}

		@Override
		protected int release() {
			return 0;
		}

	},

	/**
	 * Native path with no texture that calls the one-argument EffectNative.e. prepare always
	 * allows the native step.
	 */
	V_ROMANTIC(true) {

		@Override
		protected int prepare(Bitmap bitmap) {
			return 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
			final int result = EffectNative.e(bitmap);
			Log.d("effect", "Efx: " + name() + ", native returned: " + result);
		}

		@Override
		protected int mapPixel(int x, int y, int color, int alpha, int red, int green, int blue) {
			return 0;
		}

		@Override
		protected int release() {
			return 0;
		}

	},

	/**
	 * Loads _tex_70_2 like V_NOSTALGIC, but passes it to the two-argument EffectNative.b overload
	 * instead.
	 */
	V_CHARMING(true) {
		private Bitmap texture;

		@Override
		protected int prepare(Bitmap bitmap) {
			// texture must match the bitmap's size and be mutable
			int bw = bitmap.getWidth();
			int bh = bitmap.getHeight();
			// Same drawable as V_NOSTALGIC, V_CUTE, V_BELOVED, V_CLASSIC and V_RETRO. Each of them
			// decodes its own copy on every run.
			Bitmap temp = BitmapLoader.decodeSampledBitmap(appContext.getResources(), R.drawable._tex_70_2, bw, bh);
			Bitmap resized = Bitmap.createScaledBitmap(temp, bw, bh, false).copy(Config.ARGB_8888, true);
			texture = (resized.getWidth() == bw && resized.getHeight() == bh) ? resized : null;
			return texture == null ? -1 : 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
			final int result = EffectNative.b(bitmap, texture);
			Log.d("effect", "Efx: " + name() + ", native returned: " + result);
		}

		@Override
		protected int mapPixel(int x, int y, int color, int alpha, int red, int green, int blue) {
			return 0;
		}

		@Override
		protected int release() {
			texture.recycle();
			texture = null;
			return 0;
		}

	},

	/**
	 * Native path using _tex_70_2 with the two-argument EffectNative.c overload.
	 */
	V_CUTE(true) {
		private Bitmap texture;

		@Override
		protected int prepare(Bitmap bitmap) {
			// texture must match the bitmap's size and be mutable
			int bw = bitmap.getWidth();
			int bh = bitmap.getHeight();
			Bitmap temp = BitmapLoader.decodeSampledBitmap(appContext.getResources(), R.drawable._tex_70_2, bw, bh);
			Bitmap resized = Bitmap.createScaledBitmap(temp, bw, bh, false).copy(Config.ARGB_8888, true);
			texture = (resized.getWidth() == bw && resized.getHeight() == bh) ? resized : null;
			return texture == null ? -1 : 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
			final int result = EffectNative.c(bitmap, texture);
			Log.d("effect", "Efx: " + name() + ", native returned: " + result);
		}

		@Override
		protected int mapPixel(int x, int y, int color, int alpha, int red, int green, int blue) {
			return 0;
		}

		@Override
		protected int release() {
			texture.recycle();
			texture = null;
			return 0;
		}

	},

	/**
	 * Native path using _tex_edgeburn with the two-argument EffectNative.d overload.
	 */
	V_ANTIQUE(true) {
		private Bitmap texture;

		@Override
		protected int prepare(Bitmap bitmap) {
			// texture must match the bitmap's size and be mutable
			int bw = bitmap.getWidth();
			int bh = bitmap.getHeight();
			// _tex_edgeburn is also decoded by V_PRECIOUS as its second texture and by
			// V_PASSIONATE.
			Bitmap temp = BitmapLoader.decodeSampledBitmap(appContext.getResources(), R.drawable._tex_edgeburn, bw, bh);
			Bitmap resized = Bitmap.createScaledBitmap(temp, bw, bh, false).copy(Config.ARGB_8888, true);
			texture = (resized.getWidth() == bw && resized.getHeight() == bh) ? resized : null;
			return texture == null ? -1 : 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
			final int result = EffectNative.d(bitmap, texture);
			Log.d("effect", "Efx: " + name() + ", native returned: " + result);
		}

		@Override
		protected int mapPixel(int x, int y, int color, int alpha, int red, int green, int blue) {
			return 0;
		}

		@Override
		protected int release() {
			texture.recycle();
			texture = null;
			return 0;
		}

	},

	/**
	 * Native path using _tex_70_2 with the two-argument EffectNative.e overload.
	 */
	V_BELOVED(true) {
		private Bitmap texture;

		@Override
		protected int prepare(Bitmap bitmap) {
			// texture must match the bitmap's size and be mutable
			int bw = bitmap.getWidth();
			int bh = bitmap.getHeight();
			Bitmap temp = BitmapLoader.decodeSampledBitmap(appContext.getResources(), R.drawable._tex_70_2, bw, bh);
			Bitmap resized = Bitmap.createScaledBitmap(temp, bw, bh, false).copy(Config.ARGB_8888, true);
			texture = (resized.getWidth() == bw && resized.getHeight() == bh) ? resized : null;
			return texture == null ? -1 : 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
			final int result = EffectNative.e(bitmap, texture);
			Log.d("effect", "Efx: " + name() + ", native returned: " + result);
		}

		@Override
		protected int mapPixel(int x, int y, int color, int alpha, int red, int green, int blue) {
			return 0;
		}

		@Override
		protected int release() {
			texture.recycle();
			texture = null;
			return 0;
		}

	},

	/**
	 * Native path using _tex_70_2 with the two-argument EffectNative.f overload.
	 */
	V_CLASSIC(true) {
		private Bitmap texture;

		@Override
		protected int prepare(Bitmap bitmap) {
			// texture must match the bitmap's size and be mutable
			int bw = bitmap.getWidth();
			int bh = bitmap.getHeight();
			Bitmap temp = BitmapLoader.decodeSampledBitmap(appContext.getResources(), R.drawable._tex_70_2, bw, bh);
			Bitmap resized = Bitmap.createScaledBitmap(temp, bw, bh, false).copy(Config.ARGB_8888, true);
			texture = (resized.getWidth() == bw && resized.getHeight() == bh) ? resized : null;
			return texture == null ? -1 : 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
			final int result = EffectNative.f(bitmap, texture);
			Log.d("effect", "Efx: " + name() + ", native returned: " + result);
		}

		@Override
		protected int mapPixel(int x, int y, int color, int alpha, int red, int green, int blue) {
			return 0;
		}

		@Override
		protected int release() {
			texture.recycle();
			texture = null;
			return 0;
		}

	},

	/**
	 * The only constant with two textures. It loads _tex_2 and _tex_edgeburn at the bitmap's size
	 * and hands both to the three-argument EffectNative.a.
	 */
	V_PRECIOUS(true) {
		private Bitmap texture;
		// Second texture, filled and checked the same way as texture. It is recycled alongside
		// texture in release.
		private Bitmap secondTexture;

		@Override
		protected int prepare(Bitmap bitmap) {
			// textures must match the bitmap's size and be mutable
			int bw = bitmap.getWidth();
			int bh = bitmap.getHeight();
			Bitmap temp = BitmapLoader.decodeSampledBitmap(appContext.getResources(), R.drawable._tex_2, bw, bh);
			Bitmap resized = Bitmap.createScaledBitmap(temp, bw, bh, false).copy(Config.ARGB_8888, true);
			// A size mismatch here leaves texture null, but the second decode below still runs.
			texture = (resized.getWidth() == bw && resized.getHeight() == bh) ? resized : null;

			// bw and bh are read again from the same bitmap, so they keep the values they were
			// given above.
			bw = bitmap.getWidth();
			bh = bitmap.getHeight();
			temp = BitmapLoader.decodeSampledBitmap(appContext.getResources(), R.drawable._tex_edgeburn, bw, bh);
			resized = Bitmap.createScaledBitmap(temp, bw, bh, false).copy(Config.ARGB_8888, true);
			secondTexture = (resized.getWidth() == bw && resized.getHeight() == bh) ? resized : null;

			// Returns 0 only when both textures match. For example, a good texture with a null
			// secondTexture gives -1, and run then skips runNative.
			return texture != null && secondTexture != null ? 0 : -1;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
			// Argument order is bitmap, then the _tex_2 texture, then the _tex_edgeburn texture.
			final int result = EffectNative.a(bitmap, texture, secondTexture);
			Log.d("effect", "Efx: " + name() + ", native returned: " + result);
		}

		@Override
		protected int mapPixel(int x, int y, int color, int alpha, int red, int green, int blue) {
			return 0;
		}

		@Override
		protected int release() {
			// Both textures are recycled and cleared, in the order they were loaded.
			texture.recycle();
			texture = null;
			secondTexture.recycle();
			secondTexture = null;
			return 0;
		}

	},

	/**
	 * Native path using _tex_70_2 with the two-argument EffectNative.g overload.
	 */
	V_RETRO(true) {
		private Bitmap texture;

		@Override
		protected int prepare(Bitmap bitmap) {
			// texture must match the bitmap's size and be mutable
			int bw = bitmap.getWidth();
			int bh = bitmap.getHeight();
			Bitmap temp = BitmapLoader.decodeSampledBitmap(appContext.getResources(), R.drawable._tex_70_2, bw, bh);
			Bitmap resized = Bitmap.createScaledBitmap(temp, bw, bh, false).copy(Config.ARGB_8888, true);
			texture = (resized.getWidth() == bw && resized.getHeight() == bh) ? resized : null;
			return texture == null ? -1 : 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
			final int result = EffectNative.g(bitmap, texture);
			Log.d("effect", "Efx: " + name() + ", native returned: " + result);
		}

		@Override
		protected int mapPixel(int x, int y, int color, int alpha, int red, int green, int blue) {
			return 0;
		}

		@Override
		protected int release() {
			texture.recycle();
			texture = null;
			return 0;
		}

	},

	/**
	 * Native path with no texture that calls the one-argument EffectNative.f.
	 */
	V_LOVELY(true) {

		@Override
		protected int prepare(Bitmap bitmap) {
			return 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
			final int result = EffectNative.f(bitmap);
			Log.d("effect", "Efx: " + name() + ", native returned: " + result);
		}

		@Override
		protected int mapPixel(int x, int y, int color, int alpha, int red, int green, int blue) {
			return 0;
		}

		@Override
		protected int release() {
			return 0;
		}

	},

	/**
	 * Native path with no texture that calls the one-argument EffectNative.g.
	 */
	V_DELIGHTFUL(true) {

		@Override
		protected int prepare(Bitmap bitmap) {
			return 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
			final int result = EffectNative.g(bitmap);
			Log.d("effect", "Efx: " + name() + ", native returned: " + result);
		}

		@Override
		protected int mapPixel(int x, int y, int color, int alpha, int red, int green, int blue) {
			return 0;
		}

		@Override
		protected int release() {
			return 0;
		}

	},

	/**
	 * Native path using _texture_1, the same drawable as MOMENTOUS, with the two-argument
	 * EffectNative.h overload.
	 */
	V_MOMENTOUS(true) {
		private Bitmap texture;

		@Override
		protected int prepare(Bitmap bitmap) {
			// texture must match the bitmap's size and be mutable
			int bw = bitmap.getWidth();
			int bh = bitmap.getHeight();
			Bitmap temp = BitmapLoader.decodeSampledBitmap(appContext.getResources(), R.drawable._texture_1, bw, bh);
			Bitmap resized = Bitmap.createScaledBitmap(temp, bw, bh, false).copy(Config.ARGB_8888, true);
			texture = (resized.getWidth() == bw && resized.getHeight() == bh) ? resized : null;
			return texture == null ? -1 : 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
			final int result = EffectNative.h(bitmap, texture);
			Log.d("effect", "Efx: " + name() + ", native returned: " + result);
		}

		@Override
		protected int mapPixel(int x, int y, int color, int alpha, int red, int green, int blue) {
			return 0;
		}

		@Override
		protected int release() {
			texture.recycle();
			texture = null;
			return 0;
		}

	},

	/**
	 * Native path with no texture that calls the one-argument EffectNative.h.
	 */
	V_OLDPHOTO(true) {

		@Override
		protected int prepare(Bitmap bitmap) {
			return 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
			final int result = EffectNative.h(bitmap);
			Log.d("effect", "Efx: " + name() + ", native returned: " + result);
		}

		@Override
		protected int mapPixel(int x, int y, int color, int alpha, int red, int green, int blue) {
			return 0;
		}

		@Override
		protected int release() {
			return 0;
		}

	},

	/**
	 * Native path with no texture that calls the one-argument EffectNative.i.
	 */
	V_GOLDEN(true) {

		@Override
		protected int prepare(Bitmap bitmap) {
			return 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
			final int result = EffectNative.i(bitmap);
			Log.d("effect", "Efx: " + name() + ", native returned: " + result);
		}

		@Override
		protected int mapPixel(int x, int y, int color, int alpha, int red, int green, int blue) {
			return 0;
		}

		@Override
		protected int release() {
			return 0;
		}

	},

	/**
	 * Native path using _tex_edgeburn with the two-argument EffectNative.i overload.
	 */
	V_PASSIONATE(true) {
		private Bitmap texture;

		@Override
		protected int prepare(Bitmap bitmap) {
			// texture must match the bitmap's size and be mutable
			int bw = bitmap.getWidth();
			int bh = bitmap.getHeight();
			Bitmap temp = BitmapLoader.decodeSampledBitmap(appContext.getResources(), R.drawable._tex_edgeburn, bw, bh);
			Bitmap resized = Bitmap.createScaledBitmap(temp, bw, bh, false).copy(Config.ARGB_8888, true);
			texture = (resized.getWidth() == bw && resized.getHeight() == bh) ? resized : null;
			return texture == null ? -1 : 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
			final int result = EffectNative.i(bitmap, texture);
			Log.d("effect", "Efx: " + name() + ", native returned: " + result);
		}

		@Override
		protected int mapPixel(int x, int y, int color, int alpha, int red, int green, int blue) {
			return 0;
		}

		@Override
		protected int release() {
			texture.recycle();
			texture = null;
			return 0;
		}

	},


	// Basic methods

	NORMAL(false) {
		// Returning 1 makes run skip both the pixel loop and release. The result is then just
		// run's ARGB_8888 copy of the input.
		@Override
		protected int prepare(Bitmap bitmap) {
			return 1; // stop
		}

		@Override
		protected int mapPixel(int x, int y, int ignored, int alpha, int red, int green, int blue) {
			// Rebuilds the pixel from its own channels, so for any input the output equals it.
			return Color.argb(alpha, red, green, blue);
		}

		@Override
		protected int release() {
			return 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
		}

	},

	/**
	 * Pixel path in which each pixel becomes ColorMath.grayscale of its red, green and blue,
	 * keeping its alpha. Because nativeBased is false, run uses the loop and mapPixel rather than
	 * runNative.
	 */
	GRAYSCALE(false) {
		@Override
		protected int prepare(Bitmap bitmap) {
			return 0;
		}

		@Override
		protected int mapPixel(int x, int y, int ignored, int alpha, int red, int green, int blue) {
			final int gray = ColorMath.grayscale(red, green, blue);
			// The same value goes into red, green and blue. For example, gray 100 packs to the
			// alpha byte followed by 0x646464.
			return Color.argb(alpha, gray, gray, gray);
		}

		@Override
		protected int release() {
			return 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
			EffectNative.a(bitmap);
		}

	},

	// NATIVE-EFFECT
	ADORABLE(true) {
		// The EffectManager-backed constants need no per-run state, so prepare always returns 0
		// and release is empty.
		@Override
		protected int prepare(Bitmap bitmap) {
			return 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
			// effectManager is created in the same setContext call that sets appContext, which run
			// checks before anything else. Unlike the EffectNative constants, no return code is
			// logged here.
			effectManager.apply(bitmap, EffectManager.EffectStyle.ADORABLE);
		}

		@Override
		protected int mapPixel(int x, int y, int color, int alpha, int red, int green, int blue) {
			return 0;
		}

		@Override
		protected int release() {
			return 0;
		}

	},

	/**
	 * Passes the bitmap to EffectManager with the ANTIQUE style. There is nothing to prepare or
	 * free.
	 */
	ANTIQUE(true) {
		@Override
		protected int prepare(Bitmap bitmap) {
			return 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
			effectManager.apply(bitmap, EffectManager.EffectStyle.ANTIQUE);
		}

		@Override
		protected int mapPixel(int x, int y, int color, int alpha, int red, int green, int blue) {
			return 0;
		}

		@Override
		protected int release() {
			return 0;
		}

	},

	/**
	 * Passes the bitmap to EffectManager with the CHARMING style. prepare always allows the call.
	 */
	CHARMING(true) {
		@Override
		protected int prepare(Bitmap bitmap) {
			return 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
			effectManager.apply(bitmap, EffectManager.EffectStyle.CHARMING);
		}

		@Override
		protected int mapPixel(int x, int y, int color, int alpha, int red, int green, int blue) {
			return 0;
		}

		@Override
		protected int release() {
			return 0;
		}

	},

	/**
	 * Passes the bitmap to EffectManager with the CUTE style.
	 */
	CUTE(true) {
		@Override
		protected int prepare(Bitmap bitmap) {
			return 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
			effectManager.apply(bitmap, EffectManager.EffectStyle.CUTE);
		}

		@Override
		protected int mapPixel(int x, int y, int color, int alpha, int red, int green, int blue) {
			return 0;
		}

		@Override
		protected int release() {
			return 0;
		}

	},

	/**
	 * Passes the bitmap to EffectManager with the DAZZLING style.
	 */
	DAZZLING(true) {
		@Override
		protected int prepare(Bitmap bitmap) {
			return 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
			effectManager.apply(bitmap, EffectManager.EffectStyle.DAZZLING);
		}

		@Override
		protected int mapPixel(int x, int y, int color, int alpha, int red, int green, int blue) {
			return 0;
		}

		@Override
		protected int release() {
			return 0;
		}

	},

	/**
	 * Passes the bitmap to EffectManager with the DELIGHTFUL style.
	 */
	DELIGHTFUL(true) {
		@Override
		protected int prepare(Bitmap bitmap) {
			return 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
			effectManager.apply(bitmap, EffectManager.EffectStyle.DELIGHTFUL);
		}

		@Override
		protected int mapPixel(int x, int y, int color, int alpha, int red, int green, int blue) {
			return 0;
		}

		@Override
		protected int release() {
			return 0;
		}

	},

	/**
	 * Passes the bitmap to EffectManager with the FASCINATING style.
	 */
	FASCINATING(true) {
		@Override
		protected int prepare(Bitmap bitmap) {
			return 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
			effectManager.apply(bitmap, EffectManager.EffectStyle.FASCINATING);
		}

		@Override
		protected int mapPixel(int x, int y, int color, int alpha, int red, int green, int blue) {
			return 0;
		}

		@Override
		protected int release() {
			return 0;
		}

	},

	/**
	 * Passes the bitmap to EffectManager with the PASSIONATE style.
	 */
	PASSIONATE(true) {

		@Override
		protected int prepare(Bitmap bitmap) {
			return 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
			effectManager.apply(bitmap, EffectManager.EffectStyle.PASSIONATE);
		}

		@Override
		protected int mapPixel(int x, int y, int color, int alpha, int red, int green, int blue) {
			return 0;
		}

		@Override
		protected int release() {
			return 0;
		}

	},

	/**
	 * Pixel path. Each pixel is soft-light blended with _texture_1, and a ColorShift made in
	 * prepare then adjusts the packed result.
	 */
	MOMENTOUS(false) {
		private Bitmap texture;
		private int red;
		private int green;
		private int blue;
		private ColorShift shift;

		@Override
		protected int prepare(Bitmap bitmap) {
			// texture must match the bitmap's size and be mutable
			int bw = bitmap.getWidth();
			int bh = bitmap.getHeight();
			Bitmap temp = BitmapLoader.decodeSampledBitmap(appContext.getResources(), R.drawable._texture_1, bw, bh);
			Bitmap resized = Bitmap.createScaledBitmap(temp, bw, bh, false).copy(Config.ARGB_8888, true);
			texture = (resized.getWidth() == bw && resized.getHeight() == bh) ? resized : null;
			// The ColorShift is only created once the texture is in place. On -1, run skips both
			// the loop and release, so no recycle is attempted.
			if (texture == null)
				return -1;
			// A fresh ColorShift is made on every prepare and used for every mapPixel call of that
			// run. release leaves it in the field.
			shift = new ColorShift(0.1f, 0f, -0.1f);
			return 0;
		}

		@Override
		protected int mapPixel(int x, int y, int ignored, int alpha, int inpRed, int inpGreen, int inpBlue) {

			final int overlayColor = texture.getPixel(x, y);// mask is the top layer
			// Shift-and-mask extraction, the same as Color.red, green and blue. For 0xFF336699 it
			// gives red 0x33 = 51, green 0x66 = 102 and blue 0x99 = 153.
			red = (overlayColor >> 16) & 0xFF;
			green = (overlayColor >> 8) & 0xFF;
			blue = overlayColor & 0xFF;
			// blend the original image (bottom layer) with the texture
			red = ColorMath.blendSoftLight(inpRed, red);
			green = ColorMath.blendSoftLight(inpGreen, green);
			blue = ColorMath.blendSoftLight(inpBlue, blue);
			// The input alpha is reused. The texture's alpha byte, bits 24–31, is dropped by the
			// masks above.
			int color = Color.argb(alpha, red, green, blue);
			// then shift the resulted color
			color = shift.apply(color);

			return color;
		}

		@Override
		protected int release() {
			// Called by run only after a full pass over the pixels, when texture is known to be
			// set.
			texture.recycle();
			texture = null;
			return 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
		}

	},

	/**
	 * Same soft-light blend as MOMENTOUS, but with _texture_2 and no colour shift afterwards.
	 */
	SUNSET(false) {
		private Bitmap texture;
		private int red;
		private int green;
		private int blue;

		@Override
		protected int prepare(Bitmap bitmap) {
			// texture must match the bitmap's size and be mutable
			int bw = bitmap.getWidth();
			int bh = bitmap.getHeight();
			// Only the drawable differs from the other soft-light texture constants.
			Bitmap temp = BitmapLoader.decodeSampledBitmap(appContext.getResources(), R.drawable._texture_2, bw, bh);
			Bitmap resized = Bitmap.createScaledBitmap(temp, bw, bh, false).copy(Config.ARGB_8888, true);
			texture = (resized.getWidth() == bw && resized.getHeight() == bh) ? resized : null;
			return texture == null ? -1 : 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
		}

		@Override
		protected int mapPixel(int x, int y, int ignored, int alpha, int inpRed, int inpGreen, int inpBlue) {

			final int overlayColor = texture.getPixel(x, y);// mask is the top layer
			red = (overlayColor >> 16) & 0xFF;
			green = (overlayColor >> 8) & 0xFF;
			blue = overlayColor & 0xFF;
			// blend the original image (bottom layer) with the texture
			red = ColorMath.blendSoftLight(inpRed, red);
			green = ColorMath.blendSoftLight(inpGreen, green);
			blue = ColorMath.blendSoftLight(inpBlue, blue);
			// Packs the blended channels with the input alpha. This is the final value; nothing
			// else adjusts it.
			int color = Color.argb(alpha, red, green, blue);

			return color;
		}

		@Override
		protected int release() {
			texture.recycle();
			texture = null;
			return 0;
		}
	},

	/**
	 * Soft-light blend with _texture_3, followed by a ColorShift built with (0f, -0.1f, 0.1f) in
	 * prepare.
	 */
	_CT_3(false) {
		private Bitmap texture;
		private int red;
		private int green;
		private int blue;
		private ColorShift shift;

		@Override
		protected int prepare(Bitmap bitmap) {
			// texture must match the bitmap's size and be mutable
			int bw = bitmap.getWidth();
			int bh = bitmap.getHeight();
			Bitmap temp = BitmapLoader.decodeSampledBitmap(appContext.getResources(), R.drawable._texture_3, bw, bh);
			Bitmap resized = Bitmap.createScaledBitmap(temp, bw, bh, false).copy(Config.ARGB_8888, true);
			texture = (resized.getWidth() == bw && resized.getHeight() == bh) ? resized : null;
			if (texture == null)
				return -1;
			// Made only after the size check passes, like MOMENTOUS, and kept for every pixel of
			// this run.
			shift = new ColorShift(0f, -0.1f, 0.1f);
			return 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
		}

		@Override
		protected int mapPixel(int x, int y, int ignored, int alpha, int inpRed, int inpGreen, int inpBlue) {

			final int overlayColor = texture.getPixel(x, y);// mask is the top layer
			red = (overlayColor >> 16) & 0xFF;
			green = (overlayColor >> 8) & 0xFF;
			blue = overlayColor & 0xFF;
			// blend the original image (bottom layer) with the texture
			red = ColorMath.blendSoftLight(inpRed, red);
			green = ColorMath.blendSoftLight(inpGreen, green);
			blue = ColorMath.blendSoftLight(inpBlue, blue);
			int color = Color.argb(alpha, red, green, blue);
			// then shift the resulted color
			color = shift.apply(color);

			return color;
		}

		@Override
		protected int release() {
			texture.recycle();
			texture = null;
			return 0;
		}
	},

	/**
	 * Soft-light blend with _texture_4 and no shift. Structurally identical to SUNSET.
	 */
	ATTRACTIVE(false) {
		private Bitmap texture;
		private int red;
		private int green;
		private int blue;

		@Override
		protected int prepare(Bitmap bitmap) {
			// texture must match the bitmap's size and be mutable
			int bw = bitmap.getWidth();
			int bh = bitmap.getHeight();
			Bitmap temp = BitmapLoader.decodeSampledBitmap(appContext.getResources(), R.drawable._texture_4, bw, bh);
			Bitmap resized = Bitmap.createScaledBitmap(temp, bw, bh, false).copy(Config.ARGB_8888, true);
			texture = (resized.getWidth() == bw && resized.getHeight() == bh) ? resized : null;
			return texture == null ? -1 : 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
		}

		@Override
		protected int mapPixel(int x, int y, int ignored, int alpha, int inpRed, int inpGreen, int inpBlue) {

			final int overlayColor = texture.getPixel(x, y);// mask is the top layer
			red = (overlayColor >> 16) & 0xFF;
			green = (overlayColor >> 8) & 0xFF;
			blue = overlayColor & 0xFF;
			// blend the original image (bottom layer) with the texture
			red = ColorMath.blendSoftLight(inpRed, red);
			green = ColorMath.blendSoftLight(inpGreen, green);
			blue = ColorMath.blendSoftLight(inpBlue, blue);
			int color = Color.argb(alpha, red, green, blue);

			return color;
		}

		@Override
		protected int release() {
			texture.recycle();
			texture = null;
			return 0;
		}
	},

	/**
	 * Soft-light blend with _texture_5, followed by a ColorShift built with (0.1f, 0f, 0.1f).
	 */
	PRECIOUS(false) {
		private Bitmap texture;
		private int red;
		private int green;
		private int blue;
		private ColorShift shift;

		@Override
		protected int prepare(Bitmap bitmap) {
			// texture must match the bitmap's size and be mutable
			int bw = bitmap.getWidth();
			int bh = bitmap.getHeight();
			Bitmap temp = BitmapLoader.decodeSampledBitmap(appContext.getResources(), R.drawable._texture_5, bw, bh);
			Bitmap resized = Bitmap.createScaledBitmap(temp, bw, bh, false).copy(Config.ARGB_8888, true);
			texture = (resized.getWidth() == bw && resized.getHeight() == bh) ? resized : null;
			if (texture == null)
				return -1;
			shift = new ColorShift(0.1f, 0f, 0.1f);
			return 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
		}

		@Override
		protected int mapPixel(int x, int y, int ignored, int alpha, int inpRed, int inpGreen, int inpBlue) {

			final int overlayColor = texture.getPixel(x, y);// mask is the top layer
			red = (overlayColor >> 16) & 0xFF;
			green = (overlayColor >> 8) & 0xFF;
			blue = overlayColor & 0xFF;
			// blend the original image (bottom layer) with the texture
			red = ColorMath.blendSoftLight(inpRed, red);
			green = ColorMath.blendSoftLight(inpGreen, green);
			blue = ColorMath.blendSoftLight(inpBlue, blue);
			int color = Color.argb(alpha, red, green, blue);
			// then shift the resulted color
			color = shift.apply(color);

			return color;
		}

		@Override
		protected int release() {
			texture.recycle();
			texture = null;
			return 0;
		}
	},

	/**
	 * Soft-light blend with _texture_6, followed by a ColorShift built with (0f, 0f, 0.5f).
	 */
	RUST(false) {
		private Bitmap texture;
		private int red;
		private int green;
		private int blue;
		private ColorShift shift;

		@Override
		protected int prepare(Bitmap bitmap) {
			// texture must match the bitmap's size and be mutable
			int bw = bitmap.getWidth();
			int bh = bitmap.getHeight();
			Bitmap temp = BitmapLoader.decodeSampledBitmap(appContext.getResources(), R.drawable._texture_6, bw, bh);
			Bitmap resized = Bitmap.createScaledBitmap(temp, bw, bh, false).copy(Config.ARGB_8888, true);
			texture = (resized.getWidth() == bw && resized.getHeight() == bh) ? resized : null;
			if (texture == null)
				return -1;
			shift = new ColorShift(0f, 0f, 0.5f);
			return 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
		}

		@Override
		protected int mapPixel(int x, int y, int ignored, int alpha, int inpRed, int inpGreen, int inpBlue) {

			final int overlayColor = texture.getPixel(x, y);// mask is the top layer
			red = (overlayColor >> 16) & 0xFF;
			green = (overlayColor >> 8) & 0xFF;
			blue = overlayColor & 0xFF;
			// blend the original image (bottom layer) with the texture
			red = ColorMath.blendSoftLight(inpRed, red);
			green = ColorMath.blendSoftLight(inpGreen, green);
			blue = ColorMath.blendSoftLight(inpBlue, blue);
			int color = Color.argb(alpha, red, green, blue);
			// then shift the resulted color
			color = shift.apply(color);

			return color;
		}

		@Override
		protected int release() {
			texture.recycle();
			texture = null;
			return 0;
		}
	},

	/**
	 * Pixel path with no texture. It shifts the whole packed input pixel with a ColorShift and
	 * then screen-blends each shifted channel with the original channel.
	 */
	SUNSHINE(false) {
		private ColorShift shift;
		private int red;
		private int green;
		private int blue;

		@Override
		protected int prepare(Bitmap bitmap) {
			// The ColorShift is the only state. It is rebuilt on every run and left in place by
			// release.
			shift = new ColorShift(0f, 0f, -0.3f);
			return 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
		}

		@Override
		protected int mapPixel(int x, int y, int color, int alpha, int inpRed, int inpGreen, int inpBlue) {

			// Uses the full packed color parameter, which run fills with the raw getPixel value.
			// Constants that name this parameter ignored do not use it.
			final int base = shift.apply(color);
			red = Color.red(base);
			green = Color.green(base);
			blue = Color.blue(base);

			// The shifted channel is the first argument and the original channel the second.
			red = ColorMath.blendScreen(red, inpRed);
			green = ColorMath.blendScreen(green, inpGreen);
			blue = ColorMath.blendScreen(blue, inpBlue);

			// alpha comes from the input, not from base, so any change that shift.apply makes to
			// the alpha byte is dropped.
			return Color.argb(alpha, red, green, blue);
		}

		@Override
		protected int release() {
			return 0;
		}

	},

	/**
	 * Pixel path that multiply-blends every pixel with the fixed channel values 247, 247 and 136.
	 * It has no state, so prepare and release just return 0.
	 */
	DUSK(false) {

		@Override
		protected int prepare(Bitmap bitmap) {
			return 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
		}

		@Override
		protected int mapPixel(int x, int y, int ignored, int alpha, int inpRed, int inpGreen, int inpBlue) {

			// These are locals rather than the field scratch values used by the texture constants,
			// so nothing is kept on the constant between pixels.
			int red = 247;
			int green = 247;
			int blue = 136;

			red = ColorMath.blendMultiply(red, inpRed);
			green = ColorMath.blendMultiply(green, inpGreen);
			blue = ColorMath.blendMultiply(blue, inpBlue);

			return Color.argb(alpha, red, green, blue);
		}

		@Override
		protected int release() {
			return 0;
		}

	},

	/**
	 * Pixel path: soft-light of each channel with itself, then soft-light with the fixed values
	 * 249, 249 and 130, then clamping, packing and a ColorMatrix.
	 */
	_SZ_3(false) {
		private ColorMatrix matrix;

		@Override
		protected int prepare(Bitmap bitmap) {
			// A new ColorMatrix built with (-0.2f, 0f, -0.3f) on each run and applied to every
			// packed pixel.
			matrix = new ColorMatrix(-0.2f, 0f, -0.3f);
			return 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
		}

		@Override
		protected int mapPixel(int x, int y, int color, int alpha, int inpRed, int inpGreen, int inpBlue) {

			// blend each channel with itself, then with a fixed warm color
			int red = ColorMath.blendSoftLight(inpRed, inpRed);
			int green = ColorMath.blendSoftLight(inpGreen, inpGreen);
			int blue = ColorMath.blendSoftLight(inpBlue, inpBlue);

			red = ColorMath.blendSoftLight(red, 249);
			green = ColorMath.blendSoftLight(green, 249);
			blue = ColorMath.blendSoftLight(blue, 130);

			// Each channel goes through ColorClamp.clamp before packing. Color.argb does no range
			// check, so a red of 256, for example, would set bit 24, which belongs to alpha.
			red = ColorClamp.clamp(red);
			green = ColorClamp.clamp(green);
			blue = ColorClamp.clamp(blue);

			// color is reused as scratch for the packed colour, and its incoming value is not
			// read.
			color = Color.argb(alpha, red, green, blue);
			// The matrix works on the whole packed value, after alpha has been put back in.
			color = matrix.apply(color);

			return color;
		}

		@Override
		protected int release() {
			return 0;
		}

	},

	/**
	 * Soft-light blend with _tex_color_overlay and no shift afterwards.
	 */
	GEM(false) {
		private Bitmap texture;
		private int red;
		private int green;
		private int blue;

		@Override
		protected int prepare(Bitmap bitmap) {
			// texture must match the bitmap's size and be mutable
			int bw = bitmap.getWidth();
			int bh = bitmap.getHeight();
			Bitmap temp = BitmapLoader.decodeSampledBitmap(appContext.getResources(), R.drawable._tex_color_overlay, bw, bh);
			Bitmap resized = Bitmap.createScaledBitmap(temp, bw, bh, false).copy(Config.ARGB_8888, true);
			texture = (resized.getWidth() == bw && resized.getHeight() == bh) ? resized : null;
			return texture == null ? -1 : 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
		}

		@Override
		protected int mapPixel(int x, int y, int ignored, int alpha, int inpRed, int inpGreen, int inpBlue) {

			final int overlayColor = texture.getPixel(x, y);// mask is the top layer
			red = (overlayColor >> 16) & 0xFF;
			green = (overlayColor >> 8) & 0xFF;
			blue = overlayColor & 0xFF;
			// blend the original image (bottom layer) with the texture
			red = ColorMath.blendSoftLight(inpRed, red);
			green = ColorMath.blendSoftLight(inpGreen, green);
			blue = ColorMath.blendSoftLight(inpBlue, blue);
			int color = Color.argb(alpha, red, green, blue);

			return color;
		}

		@Override
		protected int release() {
			texture.recycle();
			texture = null;
			return 0;
		}
	},

	_GOLDEN(false) {
		// gray is scratch held on the constant and overwritten on each pixel.
		private int gray;
		private ColorMatrix matrix;

		@Override
		protected int prepare(Bitmap bitmap) {
			// ColorMatrix built with (0f, 1f, 1f) and used on every pixel of the run.
			matrix = new ColorMatrix(0f, 1f, 1f);
			return 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
		}

		@Override
		protected int mapPixel(int x, int y, int color, int alpha, int inpRed, int inpGreen, int inpBlue) {

			// first, grayscale the original
			gray = ColorMath.grayscale(inpRed, inpGreen, inpBlue);
			// gray feeds both arguments, so the gray value is blended with itself. It then becomes
			// the second argument of three blendOverlay calls, where red and green both get 249
			// and so come out equal, and only blue differs, via 130.
			gray = ColorMath.blendSoftLight(gray, gray);
			// then apply golden/yellowish bake mask
			color = Color.argb(alpha, ColorMath.blendOverlay(249, gray), ColorMath.blendOverlay(249, gray), ColorMath.blendOverlay(130, gray));
			// and finally adjust the color with the matrix
			color = matrix.apply(color);

			return color;
		}

		@Override
		protected int release() {
			return 0;
		}

	},

	/**
	 * Same grayscale and fixed-value overlay steps as _GOLDEN, ending without the ColorMatrix.
	 */
	_OLDPHOTO(false) {
		private int gray;

		@Override
		protected int prepare(Bitmap bitmap) {
			return 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
		}

		@Override
		protected int mapPixel(int x, int y, int color, int alpha, int inpRed, int inpGreen, int inpBlue) {

			// first, grayscale the original
			gray = ColorMath.grayscale(inpRed, inpGreen, inpBlue);
			// The self-blended gray is the only per-pixel input to the three overlay calls that
			// follow, so the output depends on the pixel only through its gray value.
			gray = ColorMath.blendSoftLight(gray, gray);
			// then apply golden/yellowish bake mask
			color = Color.argb(alpha, ColorMath.blendOverlay(249, gray), ColorMath.blendOverlay(249, gray), ColorMath.blendOverlay(130, gray));

			return color;
		}

		@Override
		protected int release() {
			return 0;
		}

	},

	/**
	 * Identical in every step to TEST, including the _tex_space_spacie texture and Blend.overlay
	 * with 0.7f.
	 */
	SPACIE(true) {

		private Bitmap texture;
		private int red;
		private int green;
		private int blue;

		@Override
		protected int prepare(Bitmap bitmap) {
			// texture must match the bitmap's size and be mutable
			int bw = bitmap.getWidth();
			int bh = bitmap.getHeight();
			Bitmap temp = BitmapLoader.decodeSampledBitmap(appContext.getResources(), R.drawable._tex_space_spacie, bw, bh);
			Bitmap resized = Bitmap.createScaledBitmap(temp, bw, bh, false).copy(Config.ARGB_8888, true);
			texture = (resized.getWidth() == bw && resized.getHeight() == bh) ? resized : null;
			return texture == null ? -1 : 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
			final int result = Blend.overlay(bitmap, texture, 0.7f);
			Log.d("effect", "Efx: " + name() + ", native returned: " + result);
		}

		@Override
		protected int mapPixel(int x, int y, int inpColor, int alpha, int inpRed, int inpGreen, int inpBlue) {

			// mapPixel's overlay-then-darken body matches TEST's, with the input channel as base
			// in both blend steps.
			final int overlayColor = texture.getPixel(x, y);
			red = Color.red(overlayColor);
			green = Color.green(overlayColor);
			blue = Color.blue(overlayColor);

			red = ColorMath.blendOverlay(inpRed, red);
			green = ColorMath.blendOverlay(inpGreen, green);
			blue = ColorMath.blendOverlay(inpBlue, blue);

			red = ColorMath.blendDarken(red, inpRed);
			green = ColorMath.blendDarken(green, inpGreen);
			blue = ColorMath.blendDarken(blue, inpBlue);

			return Color.argb(alpha, red, green, blue);
		}

		@Override
		protected int release() {
			texture.recycle();
			texture = null;
			return 0;
		}

	},

	/**
	 * Same native overlay as SPACIE, but with _tex_space_disco as its texture.
	 */
	DISCO(true) {
		private Bitmap texture;
		private int red;
		private int green;
		private int blue;

		@Override
		protected int prepare(Bitmap bitmap) {
			// texture must match the bitmap's size and be mutable
			int bw = bitmap.getWidth();
			int bh = bitmap.getHeight();
			Bitmap temp = BitmapLoader.decodeSampledBitmap(appContext.getResources(), R.drawable._tex_space_disco, bw, bh);
			Bitmap resized = Bitmap.createScaledBitmap(temp, bw, bh, false).copy(Config.ARGB_8888, true);
			texture = (resized.getWidth() == bw && resized.getHeight() == bh) ? resized : null;
			return texture == null ? -1 : 0;
		}

		@Override
		protected int mapPixel(int x, int y, int inpColor, int alpha, int inpRed, int inpGreen, int inpBlue) {

			final int overlayColor = texture.getPixel(x, y);
			red = Color.red(overlayColor);
			green = Color.green(overlayColor);
			blue = Color.blue(overlayColor);
			// base image is the original image (for overlay it's bottom layer = background)
			red = ColorMath.blendOverlay(inpRed, red);
			green = ColorMath.blendOverlay(inpGreen, green);
			blue = ColorMath.blendOverlay(inpBlue, blue);
			// we use darken for mixing things a bit
			red = ColorMath.blendDarken(red, inpRed);
			green = ColorMath.blendDarken(green, inpGreen);
			blue = ColorMath.blendDarken(blue, inpBlue);

			return Color.argb(alpha, red, green, blue);
		}

		@Override
		protected int release() {
			texture.recycle();
			texture = null;
			return 0;
		}

		// Where a method is declared inside the constant body has no effect. run always calls
		// prepare, runNative and release in that order.
		@Override
		protected void runNative(Bitmap bitmap) {
			final int result = Blend.overlay(bitmap, texture, 0.7f);
			Log.d("effect", "Efx: " + name() + ", native returned: " + result);
		}

	},

	/**
	 * Same native overlay with 0.7f, using _tex_space_galaxy.
	 */
	GALAXY(true) {
		private Bitmap texture;
		private int red;
		private int green;
		private int blue;

		@Override
		protected int prepare(Bitmap bitmap) {
			// texture must match the bitmap's size and be mutable
			int bw = bitmap.getWidth();
			int bh = bitmap.getHeight();
			Bitmap temp = BitmapLoader.decodeSampledBitmap(appContext.getResources(), R.drawable._tex_space_galaxy, bw, bh);
			Bitmap resized = Bitmap.createScaledBitmap(temp, bw, bh, false).copy(Config.ARGB_8888, true);
			texture = (resized.getWidth() == bw && resized.getHeight() == bh) ? resized : null;
			return texture == null ? -1 : 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
			final int result = Blend.overlay(bitmap, texture, 0.7f);
			Log.d("effect", "Efx: " + name() + ", native returned: " + result);
		}

		@Override
		protected int mapPixel(int x, int y, int inpColor, int alpha, int inpRed, int inpGreen, int inpBlue) {

			final int overlayColor = texture.getPixel(x, y);
			red = Color.red(overlayColor);
			green = Color.green(overlayColor);
			blue = Color.blue(overlayColor);
			// base image is the original image (for overlay it's bottom layer = background)
			red = ColorMath.blendOverlay(inpRed, red);
			green = ColorMath.blendOverlay(inpGreen, green);
			blue = ColorMath.blendOverlay(inpBlue, blue);
			// we use darken for mixing things a bit
			red = ColorMath.blendDarken(red, inpRed);
			green = ColorMath.blendDarken(green, inpGreen);
			blue = ColorMath.blendDarken(blue, inpBlue);

			return Color.argb(alpha, red, green, blue);
		}

		@Override
		protected int release() {
			texture.recycle();
			texture = null;
			return 0;
		}

	},

	/**
	 * Same native overlay with 0.7f, using _tex_space_horizon.
	 */
	HORIZON(true) {
		private Bitmap texture;
		private int red;
		private int green;
		private int blue;

		@Override
		protected int prepare(Bitmap bitmap) {
			// texture must match the bitmap's size and be mutable
			int bw = bitmap.getWidth();
			int bh = bitmap.getHeight();
			Bitmap temp = BitmapLoader.decodeSampledBitmap(appContext.getResources(), R.drawable._tex_space_horizon, bw, bh);
			Bitmap resized = Bitmap.createScaledBitmap(temp, bw, bh, false).copy(Config.ARGB_8888, true);
			texture = (resized.getWidth() == bw && resized.getHeight() == bh) ? resized : null;
			return texture == null ? -1 : 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
			final int result = Blend.overlay(bitmap, texture, 0.7f);
			Log.d("effect", "Efx: " + name() + ", native returned: " + result);
		}

		@Override
		protected int mapPixel(int x, int y, int inpColor, int alpha, int inpRed, int inpGreen, int inpBlue) {

			final int overlayColor = texture.getPixel(x, y);
			red = Color.red(overlayColor);
			green = Color.green(overlayColor);
			blue = Color.blue(overlayColor);
			// base image is the original image (for overlay it's bottom layer = background)
			red = ColorMath.blendOverlay(inpRed, red);
			green = ColorMath.blendOverlay(inpGreen, green);
			blue = ColorMath.blendOverlay(inpBlue, blue);
			// we use darken for mixing things a bit
			red = ColorMath.blendDarken(red, inpRed);
			green = ColorMath.blendDarken(green, inpGreen);
			blue = ColorMath.blendDarken(blue, inpBlue);

			return Color.argb(alpha, red, green, blue);
		}

		@Override
		protected int release() {
			texture.recycle();
			texture = null;
			return 0;
		}

	},

	/**
	 * Same native overlay with 0.7f, using _tex_space_lensflare.
	 */
	LENSFLARE(true) {
		private Bitmap texture;
		private int red;
		private int green;
		private int blue;

		@Override
		protected int prepare(Bitmap bitmap) {
			// texture must match the bitmap's size and be mutable
			int bw = bitmap.getWidth();
			int bh = bitmap.getHeight();
			Bitmap temp = BitmapLoader.decodeSampledBitmap(appContext.getResources(), R.drawable._tex_space_lensflare, bw, bh);
			Bitmap resized = Bitmap.createScaledBitmap(temp, bw, bh, false).copy(Config.ARGB_8888, true);
			texture = (resized.getWidth() == bw && resized.getHeight() == bh) ? resized : null;
			return texture == null ? -1 : 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
			final int result = Blend.overlay(bitmap, texture, 0.7f);
			Log.d("effect", "Efx: " + name() + ", native returned: " + result);
		}

		@Override
		protected int mapPixel(int x, int y, int inpColor, int alpha, int inpRed, int inpGreen, int inpBlue) {

			final int overlayColor = texture.getPixel(x, y);
			red = Color.red(overlayColor);
			green = Color.green(overlayColor);
			blue = Color.blue(overlayColor);
			// base image is the original image (for overlay it's bottom layer = background)
			red = ColorMath.blendOverlay(inpRed, red);
			green = ColorMath.blendOverlay(inpGreen, green);
			blue = ColorMath.blendOverlay(inpBlue, blue);
			// we use darken for mixing things a bit
			red = ColorMath.blendDarken(red, inpRed);
			green = ColorMath.blendDarken(green, inpGreen);
			blue = ColorMath.blendDarken(blue, inpBlue);

			return Color.argb(alpha, red, green, blue);
		}

		@Override
		protected int release() {
			texture.recycle();
			texture = null;
			return 0;
		}

	},

	/**
	 * Same native overlay with 0.7f, using _tex_space_skylight.
	 */
	SKYLIGHT(true) {
		private Bitmap texture;
		private int red;
		private int green;
		private int blue;

		@Override
		protected int prepare(Bitmap bitmap) {
			// texture must match the bitmap's size and be mutable
			int bw = bitmap.getWidth();
			int bh = bitmap.getHeight();
			Bitmap temp = BitmapLoader.decodeSampledBitmap(appContext.getResources(), R.drawable._tex_space_skylight, bw, bh);
			Bitmap resized = Bitmap.createScaledBitmap(temp, bw, bh, false).copy(Config.ARGB_8888, true);
			texture = (resized.getWidth() == bw && resized.getHeight() == bh) ? resized : null;
			return texture == null ? -1 : 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
			final int result = Blend.overlay(bitmap, texture, 0.7f);
			Log.d("effect", "Efx: " + name() + ", native returned: " + result);
		}

		@Override
		protected int mapPixel(int x, int y, int inpColor, int alpha, int inpRed, int inpGreen, int inpBlue) {

			final int overlayColor = texture.getPixel(x, y);
			red = Color.red(overlayColor);
			green = Color.green(overlayColor);
			blue = Color.blue(overlayColor);
			// base image is the original image (for overlay it's bottom layer = background)
			red = ColorMath.blendOverlay(inpRed, red);
			green = ColorMath.blendOverlay(inpGreen, green);
			blue = ColorMath.blendOverlay(inpBlue, blue);
			// we use darken for mixing things a bit
			red = ColorMath.blendDarken(red, inpRed);
			green = ColorMath.blendDarken(green, inpGreen);
			blue = ColorMath.blendDarken(blue, inpBlue);

			return Color.argb(alpha, red, green, blue);
		}

		@Override
		protected int release() {
			texture.recycle();
			texture = null;
			return 0;
		}

	},

	/**
	 * Same native overlay with 0.7f, using _tex_space_starfield.
	 */
	STARFIELD(true) {
		private Bitmap texture;
		private int red;
		private int green;
		private int blue;

		@Override
		protected int prepare(Bitmap bitmap) {
			// texture must match the bitmap's size and be mutable
			int bw = bitmap.getWidth();
			int bh = bitmap.getHeight();
			Bitmap temp = BitmapLoader.decodeSampledBitmap(appContext.getResources(), R.drawable._tex_space_starfield, bw, bh);
			Bitmap resized = Bitmap.createScaledBitmap(temp, bw, bh, false).copy(Config.ARGB_8888, true);
			texture = (resized.getWidth() == bw && resized.getHeight() == bh) ? resized : null;
			return texture == null ? -1 : 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
			final int result = Blend.overlay(bitmap, texture, 0.7f);
			Log.d("effect", "Efx: " + name() + ", native returned: " + result);
		}

		@Override
		protected int mapPixel(int x, int y, int inpColor, int alpha, int inpRed, int inpGreen, int inpBlue) {

			final int overlayColor = texture.getPixel(x, y);
			red = Color.red(overlayColor);
			green = Color.green(overlayColor);
			blue = Color.blue(overlayColor);
			// base image is the original image (for overlay it's bottom layer = background)
			red = ColorMath.blendOverlay(inpRed, red);
			green = ColorMath.blendOverlay(inpGreen, green);
			blue = ColorMath.blendOverlay(inpBlue, blue);
			// we use darken for mixing things a bit
			red = ColorMath.blendDarken(red, inpRed);
			green = ColorMath.blendDarken(green, inpGreen);
			blue = ColorMath.blendDarken(blue, inpBlue);

			return Color.argb(alpha, red, green, blue);
		}

		@Override
		protected int release() {
			texture.recycle();
			texture = null;
			return 0;
		}

	},

	/**
	 * Same native overlay with 0.7f, using _tex_space_starry.
	 */
	STARRY(true) {
		private Bitmap texture;
		private int red;
		private int green;
		private int blue;

		@Override
		protected int prepare(Bitmap bitmap) {
			// texture must match the bitmap's size and be mutable
			int bw = bitmap.getWidth();
			int bh = bitmap.getHeight();
			Bitmap temp = BitmapLoader.decodeSampledBitmap(appContext.getResources(), R.drawable._tex_space_starry, bw, bh);
			Bitmap resized = Bitmap.createScaledBitmap(temp, bw, bh, false).copy(Config.ARGB_8888, true);
			texture = (resized.getWidth() == bw && resized.getHeight() == bh) ? resized : null;
			return texture == null ? -1 : 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
			final int result = Blend.overlay(bitmap, texture, 0.7f);
			Log.d("effect", "Efx: " + name() + ", native returned: " + result);
		}

		@Override
		protected int mapPixel(int x, int y, int inpColor, int alpha, int inpRed, int inpGreen, int inpBlue) {

			final int overlayColor = texture.getPixel(x, y);
			red = Color.red(overlayColor);
			green = Color.green(overlayColor);
			blue = Color.blue(overlayColor);
			// base image is the original image (for overlay it's bottom layer = background)
			red = ColorMath.blendOverlay(inpRed, red);
			green = ColorMath.blendOverlay(inpGreen, green);
			blue = ColorMath.blendOverlay(inpBlue, blue);
			// we use darken for mixing things a bit
			red = ColorMath.blendDarken(red, inpRed);
			green = ColorMath.blendDarken(green, inpGreen);
			blue = ColorMath.blendDarken(blue, inpBlue);

			return Color.argb(alpha, red, green, blue);
		}

		@Override
		protected int release() {
			texture.recycle();
			texture = null;
			return 0;
		}

	},

	/**
	 * Same native overlay with 0.7f, using _tex_space_universe.
	 */
	UNIVERSE(true) {
		private Bitmap texture;
		private int red;
		private int green;
		private int blue;

		@Override
		protected int prepare(Bitmap bitmap) {
			// texture must match the bitmap's size and be mutable
			int bw = bitmap.getWidth();
			int bh = bitmap.getHeight();
			Bitmap temp = BitmapLoader.decodeSampledBitmap(appContext.getResources(), R.drawable._tex_space_universe, bw, bh);
			Bitmap resized = Bitmap.createScaledBitmap(temp, bw, bh, false).copy(Config.ARGB_8888, true);
			texture = (resized.getWidth() == bw && resized.getHeight() == bh) ? resized : null;
			return texture == null ? -1 : 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
			final int result = Blend.overlay(bitmap, texture, 0.7f);
			Log.d("effect", "Efx: " + name() + ", native returned: " + result);
		}

		@Override
		protected int mapPixel(int x, int y, int inpColor, int alpha, int inpRed, int inpGreen, int inpBlue) {

			final int overlayColor = texture.getPixel(x, y);
			red = Color.red(overlayColor);
			green = Color.green(overlayColor);
			blue = Color.blue(overlayColor);
			// base image is the original image (for overlay it's bottom layer = background)
			red = ColorMath.blendOverlay(inpRed, red);
			green = ColorMath.blendOverlay(inpGreen, green);
			blue = ColorMath.blendOverlay(inpBlue, blue);
			// we use darken for mixing things a bit
			red = ColorMath.blendDarken(red, inpRed);
			green = ColorMath.blendDarken(green, inpGreen);
			blue = ColorMath.blendDarken(blue, inpBlue);

			return Color.argb(alpha, red, green, blue);
		}

		@Override
		protected int release() {
			texture.recycle();
			texture = null;
			return 0;
		}

	},

	/**
	 * Same native overlay with 0.7f, using _tex_space_vibrant.
	 */
	VIBRANT(true) {
		private Bitmap texture;
		private int red;
		private int green;
		private int blue;

		@Override
		protected int prepare(Bitmap bitmap) {
			// texture must match the bitmap's size and be mutable
			int bw = bitmap.getWidth();
			int bh = bitmap.getHeight();
			Bitmap temp = BitmapLoader.decodeSampledBitmap(appContext.getResources(), R.drawable._tex_space_vibrant, bw, bh);
			Bitmap resized = Bitmap.createScaledBitmap(temp, bw, bh, false).copy(Config.ARGB_8888, true);
			texture = (resized.getWidth() == bw && resized.getHeight() == bh) ? resized : null;
			return texture == null ? -1 : 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
			final int result = Blend.overlay(bitmap, texture, 0.7f);
			Log.d("effect", "Efx: " + name() + ", native returned: " + result);
		}

		@Override
		protected int mapPixel(int x, int y, int inpColor, int alpha, int inpRed, int inpGreen, int inpBlue) {

			int overlayColor = texture.getPixel(x, y);
			red = Color.red(overlayColor);
			green = Color.green(overlayColor);
			blue = Color.blue(overlayColor);
			// base image is the original image (for overlay it's bottom layer = background)
			red = ColorMath.blendOverlay(inpRed, red);
			green = ColorMath.blendOverlay(inpGreen, green);
			blue = ColorMath.blendOverlay(inpBlue, blue);
			// we use darken for mixing things a bit
			red = ColorMath.blendDarken(red, inpRed);
			green = ColorMath.blendDarken(green, inpGreen);
			blue = ColorMath.blendDarken(blue, inpBlue);

			return Color.argb(alpha, red, green, blue);
		}

		@Override
		protected int release() {
			texture.recycle();
			texture = null;
			return 0;
		}

	},

	/**
	 * Pixel path that overlay-blends each pixel with _tex_map. Unlike the space constants, it has
	 * no darken step after the overlay.
	 */
	_COLORFUL(false) {
		private Bitmap texture;
		private int red;
		private int green;
		private int blue;

		@Override
		protected int prepare(Bitmap bitmap) {
			// texture must match the bitmap's size and be mutable
			int bw = bitmap.getWidth();
			int bh = bitmap.getHeight();
			Bitmap temp = BitmapLoader.decodeSampledBitmap(appContext.getResources(), R.drawable._tex_map, bw, bh);
			Bitmap resized = Bitmap.createScaledBitmap(temp, bw, bh, false).copy(Config.ARGB_8888, true);
			texture = (resized.getWidth() == bw && resized.getHeight() == bh) ? resized : null;
			return texture == null ? -1 : 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
		}

		@Override
		protected int mapPixel(int x, int y, int ignored, int alpha, int inpRed, int inpGreen, int inpBlue) {

			final int overlayColor = texture.getPixel(x, y);// mask is the top layer
			red = (overlayColor >> 16) & 0xFF;
			green = (overlayColor >> 8) & 0xFF;
			blue = overlayColor & 0xFF;
			// logic for overlay / base image is the original image (for overlay it's bottom layer)
			red = ColorMath.blendOverlay(inpRed, red);
			green = ColorMath.blendOverlay(inpGreen, green);
			blue = ColorMath.blendOverlay(inpBlue, blue);

			// The overlay result is packed directly with the input alpha.
			return Color.argb(alpha, red, green, blue);
		}

		@Override
		protected int release() {
			texture.recycle();
			texture = null;
			return 0;
		}

	},

	/**
	 * Pixel path: grayscale, then a screen blend of the gray with each channel, then a ColorShift
	 * built with (0.1f, 0f, -0.1f), the same values MOMENTOUS uses.
	 */
	OLDPHOTO(false) {
		private int gray;
		private ColorShift shift;

		@Override
		protected int prepare(Bitmap bitmap) {
			shift = new ColorShift(0.1f, 0f, -0.1f);
			return 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
		}

		@Override
		protected int mapPixel(int x, int y, int color, int alpha, int inpRed, int inpGreen, int inpBlue) {

			gray = ColorMath.grayscale(inpRed, inpGreen, inpBlue);
			// The incoming color value is overwritten without being read. The parameter simply
			// serves as the local for the packed result.
			color = Color.argb(alpha, ColorMath.blendScreen(gray, inpRed), ColorMath.blendScreen(gray, inpGreen), ColorMath.blendScreen(gray, inpBlue));
			// then shift the resulted color
			color = shift.apply(color);

			return color;
		}

		@Override
		protected int release() {
			return 0;
		}

	},

	/**
	 * Pixel path: grayscale, then a colour dodge of the gray with each channel, then a ColorShift
	 * built with (0.5f, 0.2f, 0f).
	 */
	GOLDEN(false) {
		private int gray;
		private ColorShift shift;

		@Override
		protected int prepare(Bitmap bitmap) {
			shift = new ColorShift(0.5f, 0.2f, 0f);
			return 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
		}

		@Override
		protected int mapPixel(int x, int y, int color, int alpha, int inpRed, int inpGreen, int inpBlue) {

			gray = ColorMath.grayscale(inpRed, inpGreen, inpBlue);
			// gray is the first argument and the input channel the second in all three dodge
			// calls.
			color = Color.argb(alpha, ColorMath.blendColorDodge(gray, inpRed), ColorMath.blendColorDodge(gray, inpGreen), ColorMath.blendColorDodge(gray, inpBlue));
			// then shift the resulted color
			color = shift.apply(color);

			return color;
		}

		@Override
		protected int release() {
			return 0;
		}

	},

	/**
	 * Pixel path with no state beyond the gray scratch field. It soft-lights each channel with its
	 * gray, then takes the difference from the fixed values 132, 26 and 126.
	 */
	_EFFECT_29(false) {
		private int gray;

		@Override
		protected int prepare(Bitmap bitmap) {
			return 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
		}

		@Override
		protected int mapPixel(int x, int y, int color, int alpha, int inpRed, int inpGreen, int inpBlue) {

			gray = ColorMath.grayscale(inpRed, inpGreen, inpBlue);
			// The input channel comes first and gray second here, the reverse of the argument
			// order in ROMANTIC's soft-light calls.
			int red = ColorMath.blendSoftLight(inpRed, gray);
			int green = ColorMath.blendSoftLight(inpGreen, gray);
			int blue = ColorMath.blendSoftLight(inpBlue, gray);
			// then blend with a fixed color
			color = Color.argb(alpha, ColorMath.blendDifference(red, 132), ColorMath.blendDifference(green, 26), ColorMath.blendDifference(blue, 126));

			return color;
		}

		@Override
		protected int release() {
			return 0;
		}

	},

	/**
	 * Pixel path: soft-light of each channel with the fixed values 167, 139 and 42, then a
	 * ColorShift built with (0.2f, 0.1f, 1f).
	 */
	VIVID(false) {
		private ColorShift shift;

		@Override
		protected int prepare(Bitmap bitmap) {
			shift = new ColorShift(0.2f, 0.1f, 1f);
			return 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
		}

		@Override
		protected int mapPixel(int x, int y, int color, int alpha, int inpRed, int inpGreen, int inpBlue) {

			// blend each channel with a fixed color
			color = Color.argb(alpha, ColorMath.blendSoftLight(inpRed, 167), ColorMath.blendSoftLight(inpGreen, 139), ColorMath.blendSoftLight(inpBlue, 42));
			// then shift the resulted color
			color = shift.apply(color);

			return color;
		}

		@Override
		protected int release() {
			return 0;
		}

	},

	/**
	 * Pixel path: soft-light of the gray with each channel, then a ColorShift built with (0.2f,
	 * 0f, 1f).
	 */
	ROMANTIC(false) {
		private ColorShift shift;
		private int gray;

		@Override
		protected int prepare(Bitmap bitmap) {
			shift = new ColorShift(0.2f, 0f, 1f);
			return 0;
		}

		@Override
		protected void runNative(Bitmap bitmap) {
		}

		@Override
		protected int mapPixel(int x, int y, int color, int alpha, int inpRed, int inpGreen, int inpBlue) {

			// blend the grayscale value with each channel
			gray = ColorMath.grayscale(inpRed, inpGreen, inpBlue);
			// gray is the first argument and the input channel the second, so every channel is
			// blended against the same per-pixel gray.
			color = Color.argb(alpha, ColorMath.blendSoftLight(gray, inpRed), ColorMath.blendSoftLight(gray, inpGreen), ColorMath.blendSoftLight(gray, inpBlue));
			// then shift the resulted color
			color = shift.apply(color);

			return color;
		}

		@Override
		protected int release() {
			return 0;
		}

	};

	/**
	 * Simple class name, "EffectType". It is used only for the timing log in run, while the native
	 * return codes log under the literal tag "effect".
	 */
	private static final String TAG = EffectType.class.getSimpleName();

	/**
	 * Static and set only through setContext. The texture constants read its resources in prepare,
	 * and run treats null as a signal to do nothing.
	 */
	private static Context appContext;

	/**
	 * Used by the EffectManager-backed constants. It is replaced with a new instance on every
	 * setContext call.
	 */
	protected static EffectManager effectManager;
	/**
	 * Assigned only in the constructor. It selects which branch run takes for this constant.
	 */
	private boolean nativeBased;

	/**
	 * Enum constructors run once per constant while the class initializes, so each constant's
	 * branch is fixed for the life of the process.
	 */
	EffectType(boolean nativeBased) {
		this.nativeBased = nativeBased;
	}

	/** Run this effect on given bitmap and return result */
	public final Bitmap apply(Bitmap bitmap) {
		// apply is final, so no constant can change the flow. Every call goes through run.
		return run(bitmap);
	}

	/**
	 * Contract as run uses it: 0 means proceed and any other value means skip the work step. The
	 * texture constants return -1 on a size mismatch, and NORMAL returns 1.
	 */
	protected abstract int prepare(Bitmap bitmap);

	/**
	 * Takes no return value and run returns bitmap afterwards, so any effect has to land in the
	 * bitmap it is given. It is called only after prepare returned 0.
	 */
	protected abstract void runNative(Bitmap bitmap);

	/**
	 * Receives the pixel's coordinates, its packed colour and its four channels, each 0–255, and
	 * returns the packed ARGB value that run writes back at (x, y).
	 */
	protected abstract int mapPixel(int x, int y, int color, int alpha, int red, int green, int blue);

	/**
	 * Frees what prepare set up. run ignores the returned value.
	 */
	protected abstract int release();

	/**
	 * Applies the effect to a mutable copy of the bitmap. Returns the given bitmap
	 * unchanged when no context is set or the copy cannot be made.
	 */
	private Bitmap run(Bitmap bitmap) {
		// Both early returns hand back the caller's own object, not a copy, so no effect is
		// applied.
		if (appContext == null || bitmap == null)
			return bitmap;
		long start;
		long end;
		Bitmap result;
		try {
			// Copying to a mutable ARGB_8888 bitmap leaves the caller's bitmap untouched and gives
			// a writable target. setPixel throws IllegalStateException on an immutable bitmap.
			result = bitmap.copy(Config.ARGB_8888, true);
		} catch (OutOfMemoryError error) { // continue with original bitmap
			// If there is not enough memory for the copy, the original is returned with no effect
			// applied, and no hook is called.
			return bitmap;
		}
		// From here on, every hook works on the copy, and the caller's reference is no longer
		// used.
		bitmap = result;
		// Timing starts after the copy, so the copy's cost is not part of the logged time.
		start = System.currentTimeMillis();
		if (nativeBased) {
			final int status = prepare(bitmap);
			if (status == 0)
				runNative(bitmap);
			// On the native path, release runs whatever prepare returned, including after a -1.
			release();
		} else {
			final int status = prepare(bitmap);
			if (status == 0) {
				// Row by row, with y outer and x inner. Each pixel is read just before it is
				// written, and mapPixel only gets that pixel's own values, so the visiting order
				// does not change the result.
				for (int y = 0; y < bitmap.getHeight(); y++) {
					for (int x = 0; x < bitmap.getWidth(); x++) {
						// Channels are split with Color. For example, c = 0x80FF8000 gives alpha
						// 128, red 255, green 128 and blue 0.
						int c = bitmap.getPixel(x, y);
						bitmap.setPixel(x, y, mapPixel(x, y, c, Color.alpha(c), Color.red(c), Color.green(c), Color.blue(c)));
					}
				}
				// This call sits inside the status check, so on this path a prepare that returned
				// nonzero, such as NORMAL's 1 or a -1, is not followed by release.
				release();
			}
		}
		end = System.currentTimeMillis();
		// Elapsed milliseconds from System.currentTimeMillis. For example, start 1000 and end 1250
		// log time = 250.
		Log.d(TAG, String.format("name = %s, time = %d", name(), (end - start)));
		// Returns the working copy, not the caller's bitmap, whether the work step ran or was
		// skipped.
		return bitmap;
	}

	public static void setContext(Context ctx) {
		// Must run before apply, because run returns its input unchanged while appContext is null.
		EffectType.appContext = ctx;
		// A new EffectManager is built from the same context on every call, replacing any earlier
		// one.
		effectManager = new EffectManager(ctx);
	}
}
