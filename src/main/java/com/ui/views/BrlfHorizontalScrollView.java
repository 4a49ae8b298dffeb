package com.ui.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView with elastic edges: dragging past the start or the end shifts the content
 * by half the drag, and releasing slides it back. With auto scroll off it no longer scrolls to
 * follow the focused child.
 */
public class BrlfHorizontalScrollView extends HorizontalScrollView {

	private static final long BOUNCE_DURATION = 300;

	//滚动内容(唯一的子控件)
	View contentView;
	//拉动前内容的位置,为空表示没有被拉动
	Rect savedBounds = new Rect();
	//上一次触摸的x坐标
	private float lastX;
	//是否跟随焦点自动滚动
	private boolean autoScrollEnabled = true;

	public BrlfHorizontalScrollView(Context context) {
		super(context);
	}

	public BrlfHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
		// HorizontalScrollView refuses a second child in super.addView, so this always holds the
		// one content view.
		contentView = child;
	}

	/**
	 * 设置自动滚动(跟随焦点)及隐藏滚动条
	 * @param enabled
	 */
	public void setAutoScrollEnabled(boolean enabled) {
		autoScrollEnabled = enabled;
		// The scroll bar is the reverse of auto scroll: it shows only while auto scroll is off.
		setHorizontalScrollBarEnabled(!enabled);
	}

	@Override
	protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
		if (!autoScrollEnabled) {
			// A zero delta means focus changes never scroll the view, while touch drags still do.
			return 0;
		}
		return super.computeScrollDeltaToGetChildRectOnScreen(rect);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (contentView != null) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastX = ev.getX();
				break;
			case MotionEvent.ACTION_MOVE:
				// Positive when the finger moves left, e.g. lastX 300 and x 280 give 20.
				int deltaX = (int) (lastX - ev.getX());
				lastX = ev.getX();
				if (isAtEdge()) {
					// Saved only on the first edge move, so the rect keeps the position from
					// before the drag.
					if (savedBounds.isEmpty()) {
						savedBounds.set(contentView.getLeft(), contentView.getTop(),
								contentView.getRight(), contentView.getBottom());
					}
					// Halving the drag gives the resistance: 20 px of finger moves the content 10
					// px.
					contentView.layout(contentView.getLeft() - deltaX / 2, contentView.getTop(),
							contentView.getRight() - deltaX / 2, contentView.getBottom());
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
	 * True when scrolled to the start or to the end (or the content fits).
	 */
	private boolean isAtEdge() {
		// Negative when the content is narrower than the view, which makes every scroll position
		// an edge.
		int maxScroll = contentView.getMeasuredWidth() - getWidth();
		return getScrollX() <= 0 || getScrollX() >= maxScroll;
	}

	/**
	 * Slides the content back to savedBounds; HorizontalScrollResetRunnable then puts it there.
	 */
	private void bounceBack() {
		TranslateAnimation animation = new TranslateAnimation(0,
				savedBounds.left - contentView.getLeft(), 0, 0);
		animation.setDuration(BOUNCE_DURATION);
		// Keeps the content drawn at the end point until the reset runnable lays it out there.
		animation.setFillAfter(true);
		contentView.startAnimation(animation);
		postDelayed(new HorizontalScrollResetRunnable(this), BOUNCE_DURATION);
	}
}
