/*
 * A View that draws a list of UISprite objects along one axis and slides a separate focus sprite
 * between them in response to D-pad keys. Each sprite names its left, right, up and down
 * neighbours by index. handleKey resolves a neighbour, and selectSpriteIndex may start a scroll
 * (computeScrollDelta, then moveScreenBy) before starting a focus slide (animateFocusTo). Both
 * animations advance one step per onDraw over DEFAULT_ANIM_FRAMES frames, and each step calls
 * logMethodCall, which posts the next redraw. scrollPosition holds the target scroll and
 * displayOffset the one currently drawn. setSprites/setVertical compute totalLength from the last
 * sprite and reset the offsets and focus index.
 */
package com.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class UIBaseView extends View {
    
	/** 
	 * 布局方向
	 */
    public static final int DIR_UP = 100;
    public static final int DIR_DOWN = 101;
    public static final int DIR_LEFT = 102;
    public static final int DIR_RIGHT = 103;
    public static final int DIR_BACK = 104;

    public static final int NO_DIRECTION = -9999; 
    /**
     * Returned by computeScrollDelta when no scroll is needed.
     */
    private static final int INVALID_OFFSET = 99999999; 
    /**
     * Step count shared by the scroll animation and the focus animation.
     */
    private static final int DEFAULT_ANIM_FRAMES = 5;
    
    private static final String LOG_TAG = null;

    
    
    /** Whether this view is layout vertical ? */
    private boolean vertical = false;
    /** The total size of all the sprites' width/height */
    private int totalLength = 0;
    /** Width and height of the view */
    private int viewWidth = 0;
    /**
     * Set through setViewSize or the setters rather than from measurement; it is used for
     * visibility culling and centring.
     */
    private int viewHeight= 0;
    
    /** Space filler */
    private int margin = 0;
   
    /** Sprite list */
    private List<UISprite> sprites = new ArrayList<UISprite>();
    
    /** Focus Sprite*/
    private UISprite focusSprite = null;
    
    

    /** Current Focus Index */
    private int focusIndex = 0;
    /**
     * drawFocus draws the focus sprite only while this is true; setFocused sets it.
     */
    private boolean focusEnabled = false;
    
    /** Focus move animation frames count */
    private int focusFrames = 0;
    /** Focus sprite target position */
    private Offset focusPosition = new Offset();
    /** Focus sprite position step */
    private Offset focusStep = new Offset();
    
    /** Scroll position of sprites */
    private int scrollPosition = 0;
    /** Display offset of the sprites */
    private int displayOffset = 0;
    
    /**
     * True while a scroll animation runs; moveScreenBy uses it to retarget an animation already in
     * progress.
     */
    private boolean screenMoving = false;
    
    
    
    /** Step of screen move , used in animation */
    private int scrollStep = 0;
    /** Animation frames to the completion of scroll-moving */
	private int scrollFramesLeft = DEFAULT_ANIM_FRAMES;
	
	private boolean scrollEnabled = true;
	private boolean focusMoveEnabled = true;
    
    public UIBaseView(Context context) {
        super(context);
    }
    
    public UIBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @SuppressLint("DrawAllocation")
    @Override
    protected synchronized void onDraw(Canvas canvas) {
    	super.onDraw(canvas);
    	System.out.println("drawStart:"+System.currentTimeMillis());

		// Sprites are drawn in scrolled coordinates, and the focus is drawn after restore in view
		// coordinates, which is why focusPosition adds scrollPosition.
		canvas.save();
		if (!vertical) {
			canvas.translate(getDisplayOffset(), 0);	
		} else {
			canvas.translate(0, getDisplayOffset());
		}	
    	drawSprites(canvas);
    	canvas.restore();
		drawFocus(canvas);

    	// Animations advance after drawing, so each frame shows the state left by the previous
    	// step.
    	updateScreenAnimation();
    	updateFocusAnimation();
    	System.out.println("drawEndxx:"+System.currentTimeMillis());
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    	
    	
    }
    
    
    /**
     * 屏幕移动动画
     */
	private void updateScreenAnimation() {
		
		// Example: a 103 px move gives scrollStep 20, and five frames subtract 100. The last frame
		// snaps to scrollPosition, absorbing the 3 px lost to integer division.
		if (screenMoving && scrollFramesLeft > 0) {		
			// Animation is running, focus Sprite not move
			displayOffset -= scrollStep;
			scrollFramesLeft--;
			// All the frames run completed
			if (scrollFramesLeft <= 0) {
				screenMoving = false;
				displayOffset = scrollPosition;
			}
			
			logMethodCall("screenMoveAni");		
		} else {
			// Outside an animation the drawn offset simply follows scrollPosition, for example
			// after jumpFocusTo.
			if (displayOffset != scrollPosition) {
				displayOffset = scrollPosition;
			}		
		}
		
	}
	
    /**
     * Animates focus sprite
     */
    private void updateFocusAnimation() {
    	// Each frame adds focusStep, and the final frame snaps to focusPosition so division
    	// remainders don't accumulate.
    	if (focusSprite != null && focusFrames > 0) {
    		focusSprite.setPosition(focusSprite.getX() + focusStep.getX(), 
    				focusSprite.getY() + focusStep.getY());
    		focusFrames--;
    		if (focusFrames <= 0) {
    			focusSprite.setPosition(focusPosition.getX(), focusPosition.getY());
    		} 	
			logMethodCall("FocusMoveAni");
    	}   	
    }
    /**
     * 绘制动态画面精灵
     * 
     * @param canvas
     */
    private void drawSprites(Canvas canvas) {
    	if (sprites.size() == 0) return;
    	for (int i = 0; i < sprites.size(); i++) {
    		// Sprites are skipped when they lie outside the visible window along the layout axis:
    		// x with viewWidth when horizontal, y with viewHeight when vertical.
    		int pos = vertical ? sprites.get(i).getY() : sprites.get(i).getX();
    		int size = vertical ? sprites.get(i).getHeight() : sprites.get(i).getWidth();
    		int span = vertical ? viewHeight : viewWidth;
    		if (pos > Math.abs(displayOffset) - size
    				&& pos < Math.abs(displayOffset) + span) {
    			sprites.get(i).draw(canvas);
    		}
        }
    }
    
    /**
     * 绘制方框精灵
     * 
     * @param canvas
     */
    private void drawFocus(Canvas canvas) {
    	if (focusSprite != null && isFocusEnabled()) {
    		focusSprite.draw(canvas);
    	}
    }
    
    /**
     * 方向键控制函数
     * 
     * @brief 上下左右移动
     * @param keyCode
     * @param event
     * @note 焦点移动需要有移动动画
     * @note 画面移动需要有移动动画
     */
    public int handleKey(int keyCode,KeyEvent event){
    	// Returns 0 when the move was handled or the key is not an arrow key, and the matching
    	// DIR_ constant when no valid neighbour exists, so the caller can see which edge was
    	// reached.
    	if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
        	int index = getFocusNeighborIndex(DIR_LEFT);
        	if (index >= 0 && index <= sprites.size() - 1) {
        		selectSpriteIndex(index);
        	} else {
        		return DIR_LEFT;
        	}	
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
        	int index = getFocusNeighborIndex(DIR_RIGHT);
        	if (index >= 0 && index <= sprites.size() - 1) {
        		selectSpriteIndex(index);
        	} else {
        		return DIR_RIGHT;
        	}	
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
        	int index = getFocusNeighborIndex(DIR_UP);
        	if (index >= 0 && index <= sprites.size() - 1) {
        		selectSpriteIndex(index);
        	} else {
        		return DIR_UP;
        	}	
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			int index = getFocusNeighborIndex(DIR_DOWN);
        	if (index >= 0 && index <= sprites.size() - 1) {
        		selectSpriteIndex(index);
        	} else {
        		return DIR_DOWN;
        	}	
		}
    	return 0;
    	
    }
    
    /**
     * 选中指定索引项，若当前距离超出边界，执行画面移动
     * 
     * @param index 选中项索引
     */
    private void selectSpriteIndex(int index) {
    	 /** Whether screen needs to scroll-move */
    	int scrollDelta = computeScrollDelta(getSprites().get(index));
    	// The scroll is set first because animateFocusTo reads the updated scrollPosition to place
    	// the focus in view coordinates.
    	if (scrollDelta != INVALID_OFFSET) {
    		 moveScreenBy(scrollDelta);
    	}
    	// The focus index changes last: computeScrollDelta compares against the old current
    	// sprite, and moveScreenBy saves state on it.
    	animateFocusTo(getSprites().get(index));
    	setFocusIndex(index);   	
    }
    
    /**
     * Move focus to the specified index
     * 
     * @param index
     * @note The focus-moving is fast with no animation
     */
    public void jumpFocusTo(int index) {
    	// Applies the scroll at once, with displayOffset equal to the target, so there is no
    	// animation.
    	int scrollDelta = computeScrollDelta(getSprites().get(index));
    	if (scrollDelta != INVALID_OFFSET) {
    		scrollPosition -= scrollDelta;
    		displayOffset = scrollPosition;
    	}
    	
    	// Along the layout axis the target includes scrollPosition, converting the sprite's
    	// content coordinate to view coordinates.
    	if (!vertical) {  
    		focusPosition.set(getSprites().get(index).getX() + scrollPosition, 
    				getSprites().get(index).getY());	
    	} else {
    		focusPosition.set(getSprites().get(index).getX(), 
    				getSprites().get(index).getY() + scrollPosition);
    	}
    	
    	focusSprite.setPosition(focusPosition.getX(), focusPosition.getY());
    	
    	setFocusIndex(index);  
    	
    	// setFocusIndex has already run, so getCurrentSprite here is the newly focused sprite.
    	if (getCurrentSprite().getFocusBitmap() != null) {
    		focusSprite.setBitmapAndSize(getCurrentSprite().getFocusBitmap(), 
    				getCurrentSprite().getWidth(),
    				getCurrentSprite().getHeight());	
    	} else {
    		focusSprite.setSize(getCurrentSprite().getWidth(), 
    				getCurrentSprite().getHeight());	
    	}
    
    	logMethodCall("moveFocusFast");
    }
    
    /**
     * 选中项剧中
     * 
     * @param targetSprite
     * @return If no need,return {@code INVALID_OFFSET}
     */
    private int computeScrollDelta(UISprite targetSprite) {
    	// goneTotal is the target's centre in view coordinates, and gone > 0 means moving forward
    	// (a gone of 0 counts as backward). Forward example: viewWidth 800, totalLength 2000,
    	// scrollPosition 0 and target centre 1000 give movement 600, which centres the target. A
    	// centre of 1800 is clamped to 1200 so the content's end meets the view's end.
    	int goneTotal = 0;
    	int middleTotal = 0;
    	int gone = 0;
    	int movement = INVALID_OFFSET;
    	
    	if (!canScroll()) return movement;
    	
    	if (!vertical) {   
    		middleTotal = targetSprite.getCenterX();
    		goneTotal = middleTotal + scrollPosition;
    		gone = targetSprite.getX() - getCurrentSprite().getX();
    		if (gone > 0) {
    			// Move right
    			
    			// already move to right-bottom
    			if (goneTotal <= viewWidth /2 || Math.abs(scrollPosition) + viewWidth >= totalLength)   {
    				// do not move
    			} else {
    				
    				// can turn to middle ?
    				if (totalLength - viewWidth  + scrollPosition < goneTotal - viewWidth / 2) {
    					movement = totalLength - viewWidth +scrollPosition;
    				} else {
    					movement = goneTotal - viewWidth / 2;
    				}
    			}
    		} else {
    			// Move left
    			if (goneTotal >= viewWidth / 2 || scrollPosition >=0 ) { 	
    				// do not move
    			} else {
    				// can turn to middle ?
    				if (goneTotal > viewWidth /2 + scrollPosition) { 
    					// Backward example: scrollPosition -600 and target centre 700 give
    					// goneTotal 100, so movement is -300 and the centre lands at 400. With a
    					// target centre of 300, movement is -600, which returns the scroll to 0.
    					movement = -(viewWidth / 2 -goneTotal);
    				} else {
    					movement = scrollPosition;
    				}
    			}		
    		}
    		   	
    	} else { // If vertical
    		// Same rules as the horizontal branch, using y coordinates and viewHeight.
    		middleTotal = targetSprite.getCenterY();
    		goneTotal = middleTotal + scrollPosition;
    		gone = targetSprite.getY() - getCurrentSprite().getY();
    		if (gone > 0) {
    			// Move down
    			
    			// already move to right-bottom
    			if (goneTotal <= viewHeight /2 || Math.abs(scrollPosition) + viewHeight >= totalLength)   {
    				// do not move
    			} else {
    				
    				// can turn to middle ?
    				if (totalLength - viewHeight  + scrollPosition < goneTotal - viewHeight / 2) {
    					movement = totalLength - viewHeight +scrollPosition;
    				} else {
    					movement = goneTotal - viewHeight / 2;
    				}
    			}
    		} else {
    			// Move up
    			if (goneTotal >= viewHeight / 2 || scrollPosition >=0 ) { 	
    				// do not move
    			} else {
    				// can turn to middle ?
    				if (goneTotal > viewHeight /2 + scrollPosition) { 
    					movement = -(viewHeight / 2 -goneTotal);
    				} else {
    					movement = scrollPosition;
    				}
    			}		
    		}
    		
    	}  // If vertical end
    	
    	return movement;
    }
    
    
    /**
     * 画面移动函数
     * 
     * @param distance 移动距离
     */
	private void moveScreenBy(int distance) {

		com.ab.f.p.b(this.getContext(), "isScreenMoving-->"+screenMoving);
		// When already scrolling, the new target is applied and the remaining step is recomputed
		// from the drawn offset. Example: displayOffset -200 and a new scrollPosition -900 give
		// distance 700, so the step is 140.
		if (!screenMoving) {
			screenMoving = true;			
			scrollPosition -= distance;
		} else {
			scrollPosition -= distance;
			int fakeDistance = (scrollPosition-displayOffset);
			distance = -fakeDistance;
		}
		getSprites().get(getFocusIndex()).saveState(true, DEFAULT_ANIM_FRAMES);
		scrollStep = distance / DEFAULT_ANIM_FRAMES;
		scrollFramesLeft = DEFAULT_ANIM_FRAMES;

		logMethodCall("moveScreenBy");
	}
	
    /**
     * 焦点移动函数
     * 
     * @param targetSprite 移动目标
     */
    private void animateFocusTo(UISprite targetSprite) {   	
    	// Target coordinates add scrollPosition along the layout axis. The size and bitmap switch
    	// immediately; only the position is animated in steps of offset / DEFAULT_ANIM_FRAMES.
    	int offsetX = 0;
    	int offsetY = 0;
    	if (!vertical) {
    		offsetX = targetSprite.getX() + scrollPosition - focusPosition.getX();
    		offsetY = targetSprite.getY() - focusPosition.getY();   		
    		focusPosition.set(targetSprite.getX() + scrollPosition, targetSprite.getY());
    	} else {
    		offsetX = targetSprite.getX() - focusPosition.getX();
    		offsetY = targetSprite.getY() + scrollPosition - focusPosition.getY();    	
    		focusPosition.set(targetSprite.getX(), targetSprite.getY() + scrollPosition);
    	}
    	focusFrames = DEFAULT_ANIM_FRAMES; 
    	focusStep.set(offsetX / DEFAULT_ANIM_FRAMES,
    			offsetY / DEFAULT_ANIM_FRAMES);
    	focusSprite.setSize(targetSprite.getWidth(), targetSprite.getHeight());
    	if (targetSprite.getFocusBitmap() != null) {
    		focusSprite.setBitmap(targetSprite.getFocusBitmap());
    	}
		logMethodCall("moveFocusTo");
    }
    
    /**
     * Whether this view can scroll-move.
     * 
     * @return If all sprites' size does not exceed view's dimension,return false.
     *		   otherwise return true.
     */
    private boolean canScroll() {  	
    	// Scrolling is possible only when the content is longer than the view along its axis.
    	if ((vertical && totalLength > viewHeight)
    		|| (!vertical && totalLength > viewWidth)) {
    		return true;
    	} else {
    		return false;
    	}     	
    }
    
	public void addSprite(UISprite uiSprite) {
		// Null sprites are rejected and not added.
		if(uiSprite != null) {
			sprites.add(uiSprite);
		} else {
			com.ab.f.p.b(this.getContext(), "uiSprite is null");
		}
	}
    
	public void setSpriteBitmap(String spriteName,Bitmap spriteBitmap){
		if(sprites != null && spriteBitmap != null){
			// Only the first sprite with a matching name gets the bitmap.
			for (UISprite sprite : sprites) {
				if(spriteName.equals(sprite.getName())){
					sprite.setBitmap(spriteBitmap);
					return;
				}
			}
		} else {
			System.err.println("uiSprites is null");
		}
	}
	
    public void setViewSize(int width,int height) {
    	viewWidth = width;
    	viewHeight = height;
    }
	
    /**
     * 取得当前焦点的精灵
     * 
     * @return UISprite
     * @note Neednot check the return is null
     */
	public UISprite getCurrentSprite() {
		// An out-of-range index yields a fresh placeholder UISprite instead of null, unlike
		// getFocusedSprite.
		if(focusIndex < 0 || sprites.size() == 0 || focusIndex > (sprites.size()-1)) {
			com.ab.f.p.b(this.getContext(), "curFocusIndex out of array:" +focusIndex+",size:"+sprites.size());
			return new UISprite();
		}
		return sprites.get(focusIndex);
	}
	/**
	 * 取得当前焦点在指定方向上的相邻元素
	 * 
	 * @param direction 方向,包括上下左右
	 * @return index -1,no focused
	 */
	public int getFocusNeighborIndex(int direction){
		UISprite curSprite = getCurrentSprite();
		int index = -1;
		if(direction == DIR_LEFT){
			index = curSprite.getLeftIndex();
		}else if(direction == DIR_RIGHT){
			index = curSprite.getRightIndex();
		}else if(direction == DIR_UP){
			index = curSprite.getUpIndex();
		}else if(direction == DIR_DOWN){
			index = curSprite.getDownIndex();
		}
		
		// Any neighbour index outside the list is reported as -1.
		if(index < 0 || index > (sprites.size()-1)) {
			com.ab.f.p.b(this.getContext(), "index out of array:" +focusIndex+",size:"+sprites.size());
			return -1;
		}
		return index;
	}
	
    public int getFocusIndex() {
		return focusIndex;
	}

	public void setFocusIndex(int focusIndex) {
		this.focusIndex = focusIndex;
	}

	public List<UISprite> getSprites() {
		return sprites;
	}

	public void setSprites(List<UISprite> sprites,boolean vertical) {
		// The list reference itself is stored, not a copy, and setVertical must follow to compute
		// totalLength.
		this.sprites = sprites;
		setVertical(vertical);
	}

	public void setVertical(boolean vertical) {
		this.vertical = vertical;
		//计算totalSize
		if(!this.vertical){
			int allwidth = sprites.get(sprites.size()-1).getX();
			totalLength= allwidth+sprites.get(sprites.size()-1).getWidth()+60;
		} else {
			int allheight = sprites.get(sprites.size()-1).getY();
			totalLength = allheight+sprites.get(sprites.size()-1).getHeight();
		}
		//重置数据
		displayOffset = 0;
		scrollPosition=0;
		focusStep.set(0,0);
		focusPosition.set(0,0);
		focusIndex = 0;
		
		com.ab.f.p.b(this.getContext(), "allLength:"+totalLength+",");
	}

	public UISprite getFocusedSprite() {
		if  (focusIndex < 0 || focusIndex > sprites.size() - 1) return null;	
		return sprites.get(focusIndex);
	}
	
	public int getDisplayOffset() {
		return displayOffset;
	}

	public void setDisplayOffset(int displayOffset) {
		this.displayOffset = displayOffset;
	}

	public boolean isScreenMoving() {
		return screenMoving;
	}

	public void setScreenMoving(boolean isScreenMoving) {
		this.screenMoving = isScreenMoving;
	}

	public boolean isFocusEnabled() {
		return focusEnabled;
	}

	public void setFocused(boolean focused) {
		focusEnabled = focused;
		logMethodCall("setFocus");
	}
	
    public UISprite getFocusSprite() {
		return focusSprite;
	}

	public void setFocusSprite(UISprite focusSprite) {
		this.focusSprite = focusSprite;
	}


	public int getMargin() {
		return margin;
	}
		

	/**
	 * postInvalidate may be called off the UI thread, and the redraw it queues drives the next
	 * animation frame.
	 */
	public void logMethodCall(String methodName) {
		System.out.println("------Method:"+methodName);		
		// Force a re-draw
		this.postInvalidate();
	}

	public void setMargin(int space) {
		this.margin = space;
	}
	
	public int getTotalLength() {
		return totalLength;
	}

	public void setTotalLength(int allHeight) {
		this.totalLength = allHeight;
	}

	public int getViewWidth() {
		return viewWidth;
	}

	public void setViewWidth(int width) {
		this.viewWidth = width;
	}

	public int getViewHeight() {
		return viewHeight;
	}

	public void setViewHeight(int height) {
		this.viewHeight = height;
	}


	/**
	 * These getters index the list directly, so an out-of-range focusIndex throws rather than
	 * falling back as getCurrentSprite does.
	 */
	public int getFocusX() {
		return sprites.get(focusIndex).getX();
	}
	
	public int getFocusY() {
		return sprites.get(focusIndex).getY();
	}
	
	public int getFocusWidth() {
		return sprites.get(focusIndex).getWidth();
	}
	
	public int getSpriteWidth(int index) {
		return sprites.get(index).getWidth();
	}
	
	public int getFocusHeight() {
		return sprites.get(focusIndex).getHeight();
	}

	public boolean isScrollEnabled() {
		return scrollEnabled;
	}

	public void setScrollEnabled(boolean scrollEnabled) {
		this.scrollEnabled = scrollEnabled;
	}

	public boolean isFocusMoveEnabled() {
		return focusMoveEnabled;
	}

	public void setFocusMoveEnabled(boolean focusMoveEnabled) {
		this.focusMoveEnabled = focusMoveEnabled;
	}

	public int getScrollPosition() {
		return scrollPosition;
	}

	public int getTotalSize() {
		return totalLength;
	}

	/**
	 * Remove the resources
	 */
	public void recycleSprites() {
		// Recycles every sprite bitmap and empties the list; the focus sprite is kept but loses
		// its bitmaps.
		for (UISprite sprite : getSprites()) {
			if (sprite.getBitmap() != null) {
				sprite.getBitmap().recycle();
				sprite.setBitmap(null);
			}
			if (sprite.getFocusBitmap() != null) {
				sprite.getFocusBitmap().recycle();
				sprite.setFocusBitmap(null);
			}
		}
		sprites.clear();
		if (focusSprite != null) {
			if (focusSprite.getBitmap() != null) {
				focusSprite.getBitmap().recycle();
				focusSprite.setBitmap(null);
			}
			if (focusSprite.getFocusBitmap() != null) {
				focusSprite.getFocusBitmap().recycle();
				focusSprite.setFocusBitmap(null);
			}
		}
		System.gc();
	}



}
