/*
 * Keeps a horizontal strip scrolled toward a chosen child view instead of whichever view focus
 * would move to next. scrollToChild stores the target in a field and then runs arrowScroll. If the
 * target lies within one maximum jump of the visible area, the view scrolls just enough to bring
 * it on screen. Otherwise it pages by at most one jump in the given direction, stopping at the
 * content edge. After scrolling, a focused child that ends up off screen has its focus pulled back
 * to the scroll view.
 */
package com.caldenia.tvliveplay.subject;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

public class SubjectHSV extends HorizontalScrollView {
	
	private final Rect tempRect = new Rect();
	
	/**
	 * Target for arrowScroll. It stays set until the next scrollToChild call, so later arrow
	 * scrolls keep aiming at it.
	 */
	private View childToScrollTo = null;
	
	private boolean smoothScrollEnabled = true;
	
	public SubjectHSV(Context context) {
        super(context);
    }
	
	public SubjectHSV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
	
	public SubjectHSV(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
	
	/**
	 * Any direction other than FOCUS_LEFT or FOCUS_RIGHT only has an effect when the target is in
	 * range.
	 */
	public void scrollToChild(View child, int direction) {
		childToScrollTo = child;
		arrowScroll(direction);
	}
	
	@Override
    public boolean arrowScroll(int direction) {

        View currentFocused = findFocus();
        // When the scroll view itself holds focus, there is no child whose focus might need taking
        // back after the scroll.
        if (currentFocused == this) currentFocused = null;

        // scroll towards the child set by scrollToChild instead of the next focusable view
        View nextFocused = childToScrollTo;
        final int maxJump = getMaxScrollAmount();

        // Example: scrollX 0, width 1000 and maxJump 500, with the target spanning 1200..1400.
        // Then 1400+500 >= 0 and 1200-500 = 700 <= 1000, so the view scrolls straight to the
        // target.
        if (nextFocused != null && isWithinScrollRange(nextFocused, maxJump)) {
        	nextFocused.getDrawingRect(tempRect);
            // The drawing rect is in the child's own coordinates and must be moved into this
            // view's coordinates before the delta is computed.
            offsetDescendantRectToMyCoords(nextFocused, tempRect);
            int scrollDelta = computeScrollDeltaToGetChildRectOnScreen(tempRect);
            scrollByAmount(scrollDelta);

        } else {
            int scrollDelta = maxJump;
            
            // Leftward paging stops at the content start. Example: scrollX 200 with maxJump 500
            // gives a delta of 200.
            if (direction == View.FOCUS_LEFT && getScrollX() < scrollDelta) {
                scrollDelta = getScrollX();
            } else if (direction == View.FOCUS_RIGHT && getChildCount() > 0) {

                // The right edge of the single content child marks the end of the scrollable
                // content. Example: right 2300, scrollX 1000 and width 1000 leave 300 px, which is
                // less than maxJump, so the delta becomes 300.
                int daRight = getChildAt(0).getRight();
                int screenRight = getScrollX() + getWidth();
                if (daRight - screenRight < maxJump) {
                    scrollDelta = daRight - screenRight;
                }
            }
            
            // A zero delta means the view is already at that edge. Returning false reports that
            // nothing scrolled.
            if (scrollDelta == 0) {
                return false;
            }
            
            scrollByAmount(direction == View.FOCUS_RIGHT ? scrollDelta : -scrollDelta);
        }

        if (currentFocused != null && currentFocused.isFocused()
                && isChildOffScreen(currentFocused)) {
            // previously focused item still has focus and is off screen,
            // take the focus back to ourselves
            final int descendantFocusability = getDescendantFocusability();
            // The focusability is switched temporarily so that requestFocus lands on this view
            // rather than on a descendant, and then it is restored.
            setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
            requestFocus();
            setDescendantFocusability(descendantFocusability);
        }
        
        return true;
    }
	
	/**
	 * True when the child overlaps the visible span after that span is widened by scrollRange on
	 * each side. Touching edges count as overlap.
	 */
	private boolean isWithinScrollRange(View child, int scrollRange) {
		child.getDrawingRect(tempRect);
        offsetDescendantRectToMyCoords(child, tempRect);
        if (tempRect.right + scrollRange >= getScrollX()
        		&& tempRect.left - scrollRange <= getScrollX() + getWidth()) {
            return true;
        }
        
        return false;
	}
	
	private void scrollByAmount(int pixels) {
		// A zero amount is skipped, so no empty smooth scroll is started.
		if (pixels == 0) {
            return;
        }
        if (smoothScrollEnabled) {
            smoothScrollBy(pixels, 0);
        } else {
            scrollBy(pixels, 0);
        }
	}
	
	private boolean isChildOffScreen(View child) {
		// With a zero margin, a child is off screen only when no part of it overlaps the visible
		// span.
		return !isWithinScrollRange(child, 0);
	}
}
