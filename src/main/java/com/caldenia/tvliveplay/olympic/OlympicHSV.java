/*
 * Horizontal scroll view for the channel tab row, whose arrow scrolling can be aimed at a given
 * view. scrollToView stores the target only for one arrowScroll call. arrowScroll brings that
 * target on screen when it lies within one page of the visible area; otherwise it scrolls one page
 * in the given direction, clamped at either end. If the focused descendant ends up off screen,
 * focus moves to the scroll view itself.
 */
package com.caldenia.tvliveplay.olympic;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

public class OlympicHSV extends HorizontalScrollView {

	private final Rect drawRect = new Rect();
	private View targetView = null;
	/**
	 * Never changed, so every scroll is animated with smoothScrollBy.
	 */
	private boolean smoothScroll = true;
	
	
	public OlympicHSV(Context context) {
		super(context);

	}

	public OlympicHSV(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OlympicHSV(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void scrollToView(View view, int direction){
		targetView = view;
		arrowScroll(direction);
		// Cleared so that arrow scrolls from the framework's own key handling fall back to page
		// scrolling.
		targetView = null;
	}
	
	
	
	@Override
	public boolean arrowScroll(int direction) {

		  View currentFocused = this.findFocus();  
	        if (currentFocused == this)  
	            currentFocused = null;  
	        View nextFocused = this.targetView;
	        int maxJump = this.getMaxScrollAmount();  
	        int widthDelta = 0; // 滚动条需要滚动的宽度  
	        // Visibility is tested with maxJump of slack on each side, so a target up to one page
	        // past the edge is still scrolled to exactly.
	        if (nextFocused != null && isPartiallyVisible(nextFocused, maxJump)) { 
			 	nextFocused.getDrawingRect(drawRect);
	            this.offsetDescendantRectToMyCoords(nextFocused, drawRect); 
	            widthDelta = this.computeScrollDeltaToGetChildRectOnScreen(drawRect); 
	            this.scrollByDelta(widthDelta);  
	        } else {  
	        	  // Example: with scrollX 100 and maxJump 300, a left scroll moves 100 and reaches
	        	  // the edge. With content right 1000, scrollX 500 and width 400, a right scroll
	        	  // moves only the remaining 100. At an edge the amount is 0 and false is
	        	  // returned.
	        	  if (direction == View.FOCUS_LEFT && getScrollX() < maxJump)  
	                  maxJump = getScrollX();  
	              else if (direction == View.FOCUS_RIGHT && this.getChildCount() > 0) {  
	                  int daRight = getChildAt(0).getRight(); // 内容的右边界  
	                  int screenRight = getScrollX() + getWidth();  
	                  if (daRight - screenRight < maxJump)  
	                      maxJump = daRight - screenRight;  
	              }  
	              
	              if (maxJump == 0)  
	                  return false;  
	              scrollByDelta(direction == View.FOCUS_RIGHT ? maxJump : -maxJump);
	        }
	        if (currentFocused != null && currentFocused.isFocused()  
	                && isOffScreen(currentFocused)) {  
	            // FOCUS_BEFORE_DESCENDANTS makes requestFocus land on the scroll view and not a
	            // child; the saved setting is restored right after.
	            int descendantFocusability = this.getDescendantFocusability(); // save  
	            this.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);  
	            this.requestFocus();  
	            this.setDescendantFocusability(descendantFocusability); // restore  
	        }
	        return true;
	}
	
	
	 /**
	  * Writes into the shared drawRect, so arrowScroll reloads the rect after calling it.
	  */
	 private boolean isPartiallyVisible(View view, int max) { 
		 view.getDrawingRect(drawRect);  
	     this.offsetDescendantRectToMyCoords(view, drawRect);  
	        // View的区域（左右各放宽max）与可见区域有重叠时返回True  
	        return drawRect.right + max >= getScrollX()  
	                && drawRect.left - max <= getScrollX() + getWidth();  
	    }  

	    private void scrollByDelta(int delta) {  
	        if (delta != 0) {  
	            if (smoothScroll) 
	            {
	                this.smoothScrollBy(delta, 0);  
	            } else {  
	                this.scrollBy(delta, 0);  
	            }  
	        }  
	    }  
	    
	    
	    // 判断一个View是不是显示在视野里（实际也是判断view是否被隐藏住）  
	    private boolean isOffScreen(View view) {  
	        return !isPartiallyVisible(view, 0);  
	    }  

}
