package com.ui.views;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

/**
 * Bitmap helpers for the sprite views.
 */
public class DrawableUtils {

	public static Bitmap decodeResource(Resources res, int id) {
		return BitmapFactory.decodeResource(res, id);
	}

	/**
	 * Draws the view into a new bitmap of its size. A view that was never laid out (e.g. just
	 * inflated without a parent) is first measured at its wanted size and laid out at 0,0.
	 * Returns null when the view has no size.
	 */
	public static Bitmap captureView(View view) {
		if (view.getWidth() == 0 || view.getHeight() == 0) {
			// UNSPECIFIED lets the view take its wanted size with no parent limit.
			int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			view.measure(spec, spec);
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		}
		// Still zero after measuring; createBitmap rejects a zero size.
		if (view.getWidth() == 0 || view.getHeight() == 0) {
			return null;
		}
		// ARGB_8888 takes 4 bytes a pixel, e.g. 200x100 uses 80,000 bytes.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	public static Bitmap getViewBitmap(View view) {
		return captureView(view);
	}
}
