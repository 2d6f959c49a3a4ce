/*
 * Runs every EffectType over a small colour gradient and checks that each one returns a new bitmap
 * of the same size with different pixels, that the V_ effects and EffectNative.a each give a
 * distinct look, and that the source is never changed. The test then pins down the pure colour
 * arithmetic: the ColorMath blend modes at channel values 0, 128 and 255, the grayscale weights,
 * and the clamp, shift and matrix adjusters. Last, it checks that Blend.overlay and the
 * EffectNative blends reject a bitmap of another size and scale the mix by opacity.
 */
package com.selritor.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Color;

import com.selritor.core.color.adjust.ColorClamp;
import com.selritor.core.color.adjust.ColorMatrix;
import com.selritor.core.color.adjust.ColorShift;
import com.selritor.core.cpp.Blend;
import com.selritor.core.cpp.EffectNative;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.nio.IntBuffer;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.IntBinaryOperator;

/**
 * NATIVE graphics mode gives real pixel storage, so getPixels and setPixels return what the
 * effects wrote.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectTypeTest {

	private static final int SIZE = 24;

	@Before
	public void setUp() {
		// EffectType keeps a static context, which is set before each test so the effects can load
		// their resources.
		EffectType.setContext(RuntimeEnvironment.getApplication());
	}

	/** A colour gradient: red across, green down, blue falling across. */
	private static Bitmap photo(int size) {
		final Bitmap bitmap = Bitmap.createBitmap(size, size, Config.ARGB_8888);
		final int[] pixels = new int[size * size];
		for (int i = 0; i < pixels.length; i++)
			pixels[i] = Color.rgb(10 + i % size * 10 % 240, 10 + i / size * 10 % 240, 250 - i % size * 5 % 240);
		bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
		return bitmap;
	}

	private static int[] pixels(Bitmap bitmap) {
		final int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		return pixels;
	}

	@Test
	public void everyEffectReturnsAProcessedCopyAndNativeLooksDiffer() {
		final Bitmap photo = photo(SIZE);
		final int[] input = pixels(photo);
		// The arrays are wrapped in IntBuffer because IntBuffer compares and hashes by contents,
		// whereas int[] uses identity.
		final Set<IntBuffer> nativeResults = new HashSet<>();
		for (EffectType effect : EffectType.values()) {
			// NORMAL is skipped because its output matches its input, as the next test shows.
			if (effect == EffectType.NORMAL)
				continue;
			final Bitmap result = effect.apply(photo);
			assertNotSame(effect.name(), photo, result);
			assertEquals(effect.name(), SIZE, result.getWidth());
			final int[] output = pixels(result);
			assertFalse(effect.name(), Arrays.equals(input, output));
			// every V_ constant goes through its own EffectNative method
			if (effect.name().startsWith("V_"))
				assertTrue(effect.name(), nativeResults.add(IntBuffer.wrap(output)));
		}
		final Bitmap copy = photo.copy(Config.ARGB_8888, true);
		// This single-argument call changes the mutable copy in place and returns 0. Its look has
		// to differ from every V_ result as well.
		assertEquals(0, EffectNative.a(copy));
		assertTrue(nativeResults.add(IntBuffer.wrap(pixels(copy))));
		// The original still has its first pixels after all the effects, so apply never wrote into
		// its argument.
		assertArrayEquals(input, pixels(photo));
	}

	@Test
	public void nonZeroPrepareStatusSkipsThePixelLoop() {
		final Bitmap photo = photo(SIZE);
		assertEquals(1, EffectType.NORMAL.prepare(photo));
		final Bitmap result = EffectType.NORMAL.apply(photo);
		assertNotSame(photo, result);
		assertTrue(result.isMutable());
		assertArrayEquals(pixels(photo), pixels(result));
	}

	@Test
	public void blendFormulasAtTheEdges() {
		final IntBinaryOperator[] modes = { ColorMath::blendOverlay, ColorMath::blendSoftLight, ColorMath::blendDarken,
				ColorMath::blendScreen, ColorMath::blendMultiply, ColorMath::blendDifference, ColorMath::blendColorDodge };
		final int[] edges = { 0, 128, 255 };
		// rows: mode; columns: base 0, 128, 255 against blend 0, 128, 255
		final int[][] expected = {
				{ 0, 0, 0, 1, 129, 255, 255, 255, 255 },
				{ 0, 0, 0, 64, 128, 181, 255, 255, 255 },
				{ 0, 0, 0, 0, 128, 128, 0, 128, 255 },
				{ 0, 128, 255, 128, 192, 255, 255, 255, 255 },
				{ 0, 0, 0, 0, 64, 128, 0, 128, 255 },
				{ 0, 128, 255, 128, 0, 127, 255, 127, 0 },
				{ 0, 0, 0, 128, 255, 255, 255, 255, 255 } };
		for (int m = 0; m < modes.length; m++) {
			final int[] actual = new int[9];
			for (int i = 0; i < 9; i++)
				actual[i] = modes[m].applyAsInt(edges[i / 3], edges[i % 3]);
			assertArrayEquals("mode " + m, expected[m], actual);
		}
		// overlay switches from multiply to screen at base 128
		assertEquals(254, ColorMath.blendOverlay(127, 255));
		// The three single-channel results add up to 254, yet white gives 255, so the sum is not
		// made of per-channel truncations.
		assertEquals(76, ColorMath.grayscale(255, 0, 0));
		assertEquals(149, ColorMath.grayscale(0, 255, 0));
		assertEquals(29, ColorMath.grayscale(0, 0, 255));
		assertEquals(255, ColorMath.grayscale(255, 255, 255));
	}

	@Test
	public void colorAdjustersKeepAlphaAndClamp() {
		assertEquals(0, ColorClamp.clamp(-5));
		assertEquals(128, ColorClamp.clamp(128));
		assertEquals(255, ColorClamp.clamp(300));

		final int color = Color.argb(0x80, 200, 100, 50);
		// SUNSHINE takes 30% of the blue away, GOLDEN warms and clamps red
		assertEquals(Color.argb(0x80, 200, 100, 35), new ColorShift(0f, 0f, -0.3f).apply(color));
		// 200 * 1.5 = 300, which clamps to 255, and 100 * 1.2 = 120.
		assertEquals(Color.argb(0x80, 255, 120, 50), new ColorShift(0.5f, 0.2f, 0f).apply(color));

		assertEquals(color, new ColorMatrix(0f, 0f, 0f).apply(color));
		// brightness -0.2 takes 51 off; contrast 1 doubles the distance from 128; saturation -1 is gray
		assertEquals(Color.argb(0x80, 149, 49, 0), new ColorMatrix(-0.2f, 0f, 0f).apply(color));
		// The new value is 128 + 2 * (c - 128): 200 gives 272, clamped to 255; 100 gives 72; 50
		// gives -28, clamped to 0.
		assertEquals(Color.argb(0x80, 255, 72, 0), new ColorMatrix(0f, 1f, 0f).apply(color));
		// All three channels become the pixel's luminance, 124.
		assertEquals(Color.argb(0x80, 124, 124, 124), new ColorMatrix(0f, 0f, -1f).apply(color));
	}

	@Test
	public void blendMixesAtOpacityAndRejectsOtherSizes() {
		final Bitmap base = photo(SIZE);
		final int[] input = pixels(base);
		final Bitmap small = photo(SIZE / 2);
		final Bitmap texture = Bitmap.createBitmap(SIZE, SIZE, Config.ARGB_8888);
		texture.eraseColor(Color.rgb(255, 0, 128));

		// A size mismatch returns -1 and leaves the base untouched, as the array check below
		// confirms.
		assertEquals(-1, Blend.overlay(base, small, 0.7f));
		assertEquals(-1, EffectNative.a(base, small));
		assertEquals(-1, EffectNative.a(base, texture, small));
		assertArrayEquals(input, pixels(base));

		assertEquals(0, Blend.overlay(base, texture, 0f));
		assertArrayEquals(input, pixels(base));
		// At opacity 1 the base pixel becomes the pure overlay result per channel. Index 5 is
		// pixel (5, 0).
		assertEquals(0, Blend.overlay(base, texture, 1f));
		final int in = input[5];
		assertEquals(Color.rgb(ColorMath.blendOverlay(Color.red(in), 255), ColorMath.blendOverlay(Color.green(in), 0),
				ColorMath.blendOverlay(Color.blue(in), 128)), base.getPixel(5, 0));
	}
}
