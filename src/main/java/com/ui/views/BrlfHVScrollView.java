package com.ui.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * Vertical counterpart of BrlfHorizontalScrollView: a ScrollView with elastic edges. Dragging
 * past the top or the bottom shifts the content by half the drag, and releasing slides it back.
 */
public class BrlfHVScrollView extends ScrollView {

	private static final long BOUNCE_DURATION = 300;

	//滚动内容(唯一的子控件)
	View contentView;
	//拉动前内容的位置,为空表示没有被拉动
	Rect savedBounds = new Rect();
	//上一次触摸的y坐标
	private float lastY;

	public BrlfHVScrollView(Context context) {
		super(context);
	}

	public BrlfHVScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
		// ScrollView refuses a second child in super.addView, so this always holds the one content
		// view.
		contentView = child;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (contentView != null) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// Positive when the finger moves up, e.g. lastY 300 and y 280 give 20.
				int deltaY = (int) (lastY - ev.getY());
				lastY = ev.getY();
				if (isAtEdge()) {
					// Saved only on the first edge move, so the rect keeps the position from
					// before the drag.
					if (savedBounds.isEmpty()) {
						savedBounds.set(contentView.getLeft(), contentView.getTop(),
								contentView.getRight(), contentView.getBottom());
					}
					// Halving the drag gives the resistance: 20 px of finger moves the content 10
					// px.
					contentView.layout(contentView.getLeft(), contentView.getTop() - deltaY / 2,
							contentView.getRight(), contentView.getBottom() - deltaY / 2);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// An empty rect means no edge drag happened, so there is nothing to slide back.
				if (!savedBounds.isEmpty()) {
					bounceBack();
				}
				break;
			}
		}
		// The event is always passed on, so normal scrolling and flinging still work.
		return super.onTouchEvent(ev);
	}

	/**
	 * True when scrolled to the top or to the bottom (or the content fits).
	 */
	private boolean isAtEdge() {
		// Negative when the content is shorter than the view, which makes every scroll position an
		// edge.
		int maxScroll = contentView.getMeasuredHeight() - getHeight();
		return getScrollY() <= 0 || getScrollY() >= maxScroll;
	}

	/**
	 * Slides the content back to savedBounds; ScrollResetRunnable then puts it there.
	 */
	private void bounceBack() {
		TranslateAnimation animation = new TranslateAnimation(0, 0, 0,
				savedBounds.top - contentView.getTop());
		animation.setDuration(BOUNCE_DURATION);
		// Keeps the content drawn at the end point until the reset runnable lays it out there.
		animation.setFillAfter(true);
		contentView.startAnimation(animation);
		postDelayed(new ScrollResetRunnable(this), BOUNCE_DURATION);
	}
}
