package com.a.a.util;

import static org.junit.Assert.assertEquals;

import android.view.View.MeasureSpec;
import android.widget.ImageView;

import com.a.a.b.target.ImageViewAware;
import com.a.a.b.target.ViewAware;
import com.imaging.loader.core.model.ImageSize;
import com.imaging.loader.core.model.ViewScaleType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.Reference;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ImageSizeUtilsTest
{

	private static final ImageSize TARGET = new ImageSize(300, 300);

	private static ImageView newImageView()
	{
		return new ImageView(RuntimeEnvironment.getApplication());
	}

	private static void assertSize(int width, int height, ImageSize size)
	{
		assertEquals(width, size.getWidth());
		assertEquals(height, size.getHeight());
	}

	@Test
	public void targetSizeOfUnsizedViewFallsBackToMaxThenToDefault()
	{
		ImageView imageView = newImageView();
		imageView.setMaxWidth(120);
		// No max height: mMaxHeight stays Integer.MAX_VALUE, so the default height is used.
		ImageSize size = ImageSizeUtils.computeTargetSize(new ImageViewAware(imageView), new ImageSize(480, 800));
		assertSize(120, 800, size);
	}

	@Test
	public void imageViewAwareFallbacks() throws Exception
	{
		ImageView imageView = newImageView();
		imageView.setMaxWidth(120);
		imageView.setMaxHeight(90);
		ImageViewAware aware = new ImageViewAware(imageView);

		// A measured size wins over the max size.
		imageView.measure(MeasureSpec.makeMeasureSpec(50, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(40, MeasureSpec.EXACTLY));
		assertEquals(50, aware.getWidth());
		assertEquals(40, aware.getHeight());

		// The scale type comes from the view: FIT_CENTER by default, then a crop type.
		assertEquals(ViewScaleType.FIT_INSIDE, aware.getScaleType());
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		assertEquals(ViewScaleType.CROP, aware.getScaleType());
		imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		assertEquals(ViewScaleType.FIT_INSIDE, aware.getScaleType());

		// Once the view is gone: size 0 and the superclass scale type, CROP.
		Field field = ViewAware.class.getDeclaredField("viewReference");
		field.setAccessible(true);
		((Reference<?>) field.get(aware)).clear();
		assertEquals(0, aware.getWidth());
		assertEquals(0, aware.getHeight());
		assertEquals(ViewScaleType.CROP, aware.getScaleType());
	}

	@Test
	public void sampleSizeOnBothScaleTypes()
	{
		ImageSize src = new ImageSize(1000, 1500);
		// FIT_INSIDE halves while either side stays at the target, else takes the larger ratio.
		assertEquals(4, ImageSizeUtils.computeSampleSize(src, TARGET, ViewScaleType.FIT_INSIDE, true));
		assertEquals(5, ImageSizeUtils.computeSampleSize(src, TARGET, ViewScaleType.FIT_INSIDE, false));
		// CROP halves while both sides stay at the target, else takes the smaller ratio.
		assertEquals(2, ImageSizeUtils.computeSampleSize(src, TARGET, ViewScaleType.CROP, true));
		assertEquals(3, ImageSizeUtils.computeSampleSize(src, TARGET, ViewScaleType.CROP, false));
		// A source smaller than the target gives 1, not 0.
		assertEquals(1, ImageSizeUtils.computeSampleSize(new ImageSize(100, 100), TARGET, ViewScaleType.FIT_INSIDE,
				false));
	}

	@Test
	public void scaleOnBothScaleTypes()
	{
		ImageSize target = new ImageSize(200, 200);
		// FIT_INSIDE keeps the wider side: 200x100.
		assertEquals(0.2f, ImageSizeUtils.computeScale(new ImageSize(1000, 500), target, ViewScaleType.FIT_INSIDE,
				false), 1e-6f);
		// CROP keeps the narrower side: 400x200 from a landscape source, 200x400 from a portrait one.
		assertEquals(0.4f, ImageSizeUtils.computeScale(new ImageSize(1000, 500), target, ViewScaleType.CROP, false),
				1e-6f);
		assertEquals(0.4f, ImageSizeUtils.computeScale(new ImageSize(500, 1000), target, ViewScaleType.CROP, false),
				1e-6f);

		// Enlarging applies only with powerOf2Scale, and no change on a side gives 1 either way.
		ImageSize small = new ImageSize(100, 50);
		assertEquals(1f, ImageSizeUtils.computeScale(small, target, ViewScaleType.FIT_INSIDE, false), 0f);
		assertEquals(2f, ImageSizeUtils.computeScale(small, target, ViewScaleType.FIT_INSIDE, true), 1e-6f);
		assertEquals(1f, ImageSizeUtils.computeScale(new ImageSize(200, 100), target, ViewScaleType.FIT_INSIDE, true),
				0f);
	}

	@Test
	public void maxTextureSampleSizeUsesAtLeast2048()
	{
		assertEquals(3, ImageSizeUtils.computeMaxTextureSampleSize(new ImageSize(5000, 3000)));
		assertEquals(1, ImageSizeUtils.computeMaxTextureSampleSize(new ImageSize(2048, 2048)));
	}
}
