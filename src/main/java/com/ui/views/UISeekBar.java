/*
 * View that holds progress, maximum and step values and creates a track paint and a thumb paint.
 * Its onDraw adds nothing beyond the base View drawing.
 */
package com.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class UISeekBar extends View {

	private int progress = 0;

	private int maximum = 0;

	private Paint trackPaint = null;

	private Paint thumbPaint = null;

	private int step = 0;

	public UISeekBar(Context context) {
		super(context);
		initPaints();
	}
	
	public UISeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}
	
	/**
	 * Called from both constructors, so the paints exist whether the view is built in code or from
	 * XML attributes.
	 */
	private void initPaints() {
		trackPaint = new Paint();
		thumbPaint = new Paint();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
}
