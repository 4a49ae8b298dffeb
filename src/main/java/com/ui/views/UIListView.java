/*
 * Custom View that paints a vertical list of UISprite rows plus a separate focus-frame sprite. The
 * D-pad moves focus by scrolling the rows under a frame that stays fixed. Setup order: add the
 * sprites and set the frame, the viewport, the item count and the spacing, then call resetLayout
 * and jumpToIndex. handleKeyDown turns key codes into the DIRECTION_ and ACTION_ codes that the
 * host acts on. Scrolling is animated from onDraw: scrollBy sets a target in scrollBase and a
 * per-frame step, and each draw moves scrollY until it snaps to the target and notifies the
 * scroll-end listener.
 */
package com.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UIListView extends View {

	/** 最大可滚动范围 */
	private final static int MAX_SCROLL = 99999999;

	/** 焦点移动方向 */
	public static final int DIRECTION_UP = 100;
	public static final int DIRECTION_DOWN = 101;
	public static final int DIRECTION_LEFT = 102;
	public static final int DIRECTION_RIGHT = 103;

	/** 焦点动作 */
	public static final int ACTION_CLICK = 104;
	public static final int ACTION_HANDLED = 105;

	/** 总高度 */
	private int contentLength = 0;

	/** 视口顶部位置 */
	private int viewOffset = 0;

	/** 视口高度 */
	private int viewSize = 0;

	/** item间距 */
	private int itemSpacing = 0;

	/**
	 * Rows in list order. Each sprite's up and down indices point into this list.
	 */
	private List<UISprite> sprites = new ArrayList<UISprite>();

	private UISprite focusSprite = null;

	private int focusIndex = 0;

	/**
	 * When false, the frame is drawn dimmed.
	 */
	public boolean itemFocused = false; // 整个itemView是否获得焦点

	/**
	 * 用来保存scroll的位置，坐标相对于实际screen的左上角，而非固定item的位置
	 */
	private Offset scrollPoint = new Offset();

	private Offset scrollSpeed = new Offset();

	/** 滚动的基础值 */
	private int scrollBase = 0;

	/** 滚动变量 */
	private int scrollY = 0;

	/** 是否正在滚动 */
	private boolean scrolling = false;

	/**
	 * The distance scrollY moves per frame: the scroll distance divided by ANIM_STEPS. Integer
	 * division can leave a remainder, which the final snap covers.
	 */
	private int scrollStep = 0;

	/** 动画帧数 */
	private int animFrames = 3;

	/** 每屏显示的数据量 */
	private int itemSize = 0;

	public OnItemActionListener onItemActionListener = null;

	public OnScrollEndListener scrollEndListener = null;

	/** 滚动动画帧数 */
	private final static int ANIM_STEPS = 3;

	public UIListView(Context context) {
		super(context);
	}

	public UIListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The frame is drawn before the translate, so it stays fixed on screen while the rows shift by
	 * scrollY. updateScroll runs last and posts the next frame while an animation is running.
	 */
	@Override
	@SuppressLint("DrawAllocation")
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawFocus(canvas);
		canvas.save();
		canvas.translate(0, scrollY);
		drawSprites(canvas);
		canvas.restore();
		updateScroll();
	}

	/**
	 * 滑动
	 */
	private void updateScroll() {
		// Each call advances one frame. With ANIM_STEPS at 3, frames 3, 2 and 1 step scrollY,
		// frame 0 snaps it to scrollBase, and at -1 the animation stops and the listener is told.
		// A scroll therefore takes four redraws.
		if (scrolling) {
			stepScroll();
			invalidateView("screenMoveAni");
			animFrames--;
			if (animFrames < 0) {
				scrolling = false;
				notifyScrollEnd();
			}
		}
	}

	public void notifyScrollEnd() {
		if (scrollEndListener != null) {
			scrollEndListener.onScrollEnd();
		}
	}

	/**
	 * 滑动一步
	 */
	private void stepScroll() {
		// Example: a delta of 100 gives a step of 33. scrollY goes 0, -33, -66, -99, and the last
		// frame corrects it to -100.
		if (animFrames > 0) {
			scrollY -= scrollStep;
		} else if (animFrames == 0) {
			scrollY = scrollBase; // 最后一步进行校正
		}
	}

	private void drawSprites(Canvas canvas) {
		if (sprites.size() == 0) {
			return;
		}
		int cy = 0;
		for (int i = 0; i < sprites.size(); i++) {
			// A row is drawn if its top lies between itemSize rows above the visible top and the
			// bottom of the viewport. Example: scrollY -240, row height 100, spacing 20 and
			// itemSize 2 give a band from 0 up to 240 + viewSize.
			cy = Math.abs(scrollY)
					- (sprites.get(i).getHeight() + getItemSpacing()) * itemSize;

			int my = Math.abs(scrollY) + viewSize;
			if (sprites.get(i).getY() >= cy && sprites.get(i).getY() < my) {
				sprites.get(i).draw(canvas);
			}
		}
	}

	private void drawFocus(Canvas canvas) {
		if (focusSprite == null) {
			return;
		}
		if (itemFocused == true) {
			focusSprite.draw(canvas);
		} else {
			// Without item focus, the frame is drawn at alpha 100 out of 255.
			Paint p = new Paint();
			p.setAlpha(100);
			focusSprite.drawWithPaint(canvas, p);
		}
	}

	/**
	 * Only up and down move focus, and only when a neighbour exists. Left and right are reported
	 * without moving. Up or down at an edge returns that direction, so the host can leave the
	 * list. Centre or enter returns ACTION_CLICK. Any other key, or a completed move, returns
	 * ACTION_HANDLED.
	 */
	public int handleKeyDown(int keyCode, KeyEvent event) {

		int action = DIRECTION_UP; // 返回动作,默认返回上，以满足“最上面继续往上request返回到上一界面的”
		if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			action = DIRECTION_LEFT;

		} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			action = DIRECTION_RIGHT;

		} else {
			if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
				int ni = getNeighborIndex(DIRECTION_UP);
				if (ni >= 0 && ni <= sprites.size() - 1) {
					moveFocusTo(ni);
				} else {

					return action;
				}

			} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
				int ni = getNeighborIndex(DIRECTION_DOWN);
				if (ni >= 0 && ni <= sprites.size() - 1) {
					moveFocusTo(ni);
				} else {

					return DIRECTION_DOWN;
				}

			} else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
					|| keyCode == KeyEvent.KEYCODE_ENTER) {

				return ACTION_CLICK;
			}
			action = ACTION_HANDLED;
		}

		return action;
	}

	public void handleKeyUp(int keyCode, KeyEvent event) {
		if (!scrolling) {
			System.out.println("---------onViewKeyUp");
		}
	}

	/**
	 * Scrolls by one row: the destination's height plus the spacing, positive when moving down so
	 * the content moves up. The frame's position and size are left unchanged.
	 */
	private void moveFocusTo(int destIndex) {
		int delta = destIndex > getFocusIndex() ? sprites.get(destIndex)
				.getHeight() + getItemSpacing() : -sprites.get(destIndex)
				.getHeight() - getItemSpacing();
		scrollBy(delta);

		setFocusIndex(destIndex);
		invalidateView("moveFocus");
	}

	/**
	 * Positions the list without animation. Requires the frame sprite to be set. When there are
	 * more rows than itemSize, destIndex and itemSize must both lie inside the list.
	 */
	public void jumpToIndex(int destIndex) {

		if (sprites.size() == 0) {
			return;
		}
		if (itemSize >= sprites.size()) {

			// When all rows fit, the frame goes one row below the first row, whatever destIndex
			// is, and scrollY is set to that same row distance.
			scrollBase = sprites.get(0).getHeight() + getItemSpacing();
			scrollY = scrollBase;

			scrollPoint.set(sprites.get(0).getX(), sprites.get(0).getY()
					+ sprites.get(0).getHeight() + getItemSpacing());
			focusSprite.setPosition(scrollPoint.getX(), scrollPoint.getY());
		} else {

			// Shifts the list so the destination lands at the y of row itemSize, where the frame
			// is placed. Example: rows 120 apart, itemSize 2 and destIndex 5 give scrollBase 240 -
			// 600 = -360, which draws row 5 at 240.
			scrollBase = sprites.get(itemSize).getY()
					- sprites.get(destIndex).getY();
			scrollY = scrollBase;

			scrollPoint.set(sprites.get(destIndex).getX(),
					sprites.get(itemSize).getY());
			focusSprite.setPosition(scrollPoint.getX(), scrollPoint.getY());
		}
		focusIndex = destIndex;
		// The frame takes the destination's focus bitmap and size, or only its size when the
		// destination has no focus bitmap.
		if (getFocusedSprite().getFocusBitmap() != null) {
			focusSprite.setBitmapAndSize(getFocusedSprite().getFocusBitmap(),
					getFocusedSprite().getWidth(), getFocusedSprite()
							.getHeight());
		} else {
			focusSprite.setSize(getFocusedSprite().getWidth(),
					getFocusedSprite().getHeight());
		}
		invalidateView("moveFocusFast");
	}

	/** 计算滚动偏移量，不能滚动时返回MAX_SCROLL */
	private int computeScrollDelta(UISprite dest) {
		int delta = MAX_SCROLL;

		if (isContentLarger()) // 只有内容高出viewsize才允许滚动
		{
			int destY = dest.getCenterY() + scrollBase;

			if (dest.getY() - getFocusedSprite().getY() > 0) {
				// 目标在当前焦点下方
				if (destY > viewSize / 2
						&& Math.abs(scrollBase) + viewSize < contentLength) {
					int extSpaceAtDown = contentLength - viewSize + scrollBase;
					delta = Math.min(destY - viewSize / 2, extSpaceAtDown);
				}
			} else {
				// 目标在当前焦点上方
				if (destY < viewSize / 2 && scrollBase < 0) {
					delta = Math.max(-(viewSize / 2 - destY), scrollBase);
				}
			}
		}
		return delta;
	}

	/**
	 * @param delta
	 *            滚动的偏移量
	 */
	private void scrollBy(int delta) {
		// A new scroll subtracts delta from the target. A scroll that arrives mid-animation also
		// moves the target, then recomputes delta as the distance still left from scrollY.
		// Example: scrollY -40 with target -120 and another 120 gives target -240 and 200 to go,
		// 66 per frame.
		if (!scrolling) {
			scrolling = true;
			scrollBase -= delta;
		} else {
			scrollBase -= delta;
			delta = scrollY - scrollBase;
		}
		scrollStep = delta / ANIM_STEPS;
		animFrames = ANIM_STEPS;
	}

	/**
	 * 移动到某个item
	 */
	private void scrollToItem(UISprite dest) {
		int offsetX = dest.getX() - scrollPoint.getX();
		int offsetY = dest.getY() + scrollBase - scrollPoint.getY();
		scrollPoint.set(dest.getX(), dest.getY() + scrollBase);
		animFrames = ANIM_STEPS;
		scrollSpeed.set(offsetX / ANIM_STEPS, offsetY / ANIM_STEPS);
		focusSprite.setSize(dest.getWidth(), dest.getHeight());
		if (dest.getFocusBitmap() != null) {
			focusSprite.setBitmap(dest.getFocusBitmap());
		}
	}

	private boolean isContentLarger() {
		return contentLength > viewSize;
	}

	/**
	 * Links the row vertically to i - 1 and i + 1, so i must equal the row's position in the list.
	 * The first row's up index and the last row's down index fall outside the list, and
	 * getNeighborIndex reports them as -1. A null sprite is not added.
	 */
	public void addSprite(UISprite s, int i) {
		if (s != null) {
			s.setUpIndex(i - 1);
			s.setDownIndex(i + 1);
			sprites.add(s);
		} else {
			com.ab.f.p.b(getContext(), "uiSprite is null");
		}
	}

	/**
	 * Gives bmp to the first row whose name equals spriteName. spriteName must not be null once
	 * rows exist. A null bmp leaves every row unchanged.
	 */
	public void setSpriteBitmap(String spriteName, Bitmap bmp) {
		if (sprites == null || bmp == null) {
			System.err.println("uiSprites is null");
			return;
		}

		Iterator<UISprite> it = sprites.iterator();
		while (it.hasNext()) {
			UISprite sp = it.next();
			if (spriteName.equals(sp.getName())) {
				sp.setBitmap(bmp);
				return;
			}
		}
	}

	/**
	 * viewSize sets the lower edge of the band of rows that drawSprites paints.
	 */
	public void setViewport(int top, int height) {
		viewOffset = top;
		viewSize = height;
	}

	/**
	 * Returns a blank UISprite, with every neighbour index -1, when focusIndex is out of range, so
	 * this method never returns null. findFocusedSprite returns null in that case instead.
	 */
	public UISprite getFocusedSprite() {
		UISprite s = null;
		if (focusIndex >= 0 && sprites.size() != 0
				&& focusIndex <= sprites.size() - 1) {
			s = sprites.get(focusIndex);
		} else {
			com.ab.f.p.b(getContext(), "curFocusIndex out of array:" + focusIndex
					+ ",size:" + sprites.size());
			s = new UISprite();
		}
		return s;
	}

	/**
	 * Returns the neighbour of the current row in the given direction. Returns -1 when there is no
	 * neighbour, when it lies outside the list, or when the direction is unknown.
	 */
	public int getNeighborIndex(int dir) {
		UISprite curFocusSprite = getFocusedSprite();
		int nIndex = -1;

		if (dir == DIRECTION_LEFT) {
			nIndex = curFocusSprite.getLeftIndex();
		} else if (dir == DIRECTION_RIGHT) {
			nIndex = curFocusSprite.getRightIndex();
		} else if (dir == DIRECTION_UP) {
			nIndex = curFocusSprite.getUpIndex();
		} else if (dir == DIRECTION_DOWN) {
			nIndex = curFocusSprite.getDownIndex();
		}
		if (nIndex < 0 || nIndex > sprites.size() - 1) {
			nIndex = -1;
			com.ab.f.p.b(getContext(), "index out of array:" + focusIndex
					+ ",size:" + sprites.size());
		}
		return nIndex;
	}

	public int getFocusIndex() {
		return focusIndex;
	}

	public void setFocusIndex(int focusIndex) {
		this.focusIndex = focusIndex;
	}

	/**
	 * Needs at least one row. Content length becomes the last row's bottom edge, and scroll and
	 * focus return to the first row. The frame sprite is not moved.
	 */
	public void resetLayout() {
		int lastSpriteY = sprites.get(sprites.size() - 1).getY();
		contentLength = lastSpriteY
				+ sprites.get(sprites.size() - 1).getHeight();
		scrollY = 0;
		scrollBase = 0;
		scrollSpeed.set(0, 0);
		scrollPoint.set(0, 0);
		focusIndex = 0;
		com.ab.f.p.b(getContext(), "allLength:" + contentLength + "," + "");
	}

	public UISprite findFocusedSprite() {
		if (focusIndex >= 0 && focusIndex <= sprites.size() - 1) {
			return sprites.get(focusIndex);
		}
		return null;
	}

	public interface OnScrollEndListener {
		void onScrollEnd();
	}

	public void setScrollEndListener(OnScrollEndListener scrollEndListener) {
		this.scrollEndListener = scrollEndListener;
	}

	public boolean isScrolling() {
		return scrolling;
	}

	public void setScrolling(boolean scrolling) {
		this.scrolling = scrolling;
	}

	public boolean isItemFocused() {
		return itemFocused;
	}

	public void setItemFocused(boolean itemFocused) {
		this.itemFocused = itemFocused;
		invalidateView("setFocus");
	}

	public UISprite getFocusFrame() {
		return focusSprite;
	}

	public void setFocusFrame(UISprite focusFrame) {
		this.focusSprite = focusFrame;
	}

	public int getItemSpacing() {
		return itemSpacing;
	}

	/**
	 * The debug label is ignored. postInvalidate allows this to be called from any thread.
	 */
	public void invalidateView(String debug) {
		postInvalidate();
	}

	// get/set

	public void setItemSpacing(int itemSpacing) {
		this.itemSpacing = itemSpacing;
	}

	public int getContentLength() {
		return contentLength;
	}

	public void setContentLength(int contentLength) {
		this.contentLength = contentLength;
	}

	public int getViewOffset() {
		return viewOffset;
	}

	public void setViewOffset(int viewOffset) {
		this.viewOffset = viewOffset;
	}

	public int getViewSize() {
		return viewSize;
	}

	public void setViewSize(int viewSize) {
		this.viewSize = viewSize;
	}

	/**
	 * These getters index the list directly, so they throw when focusIndex is out of range, unlike
	 * getFocusedSprite.
	 */
	public int getFocusLeft() {
		return sprites.get(focusIndex).getX();
	}

	public int getFocusTop() {
		return sprites.get(focusIndex).getY();
	}

	public int getFocusWidth() {
		return sprites.get(focusIndex).getWidth();
	}

	public int getFocusHeight() {
		return sprites.get(focusIndex).getHeight();
	}

	public int getScrollBase() {
		return scrollBase;
	}

	public int getTotalLength() {
		return contentLength;
	}

	public void setItemSize(int size) {
		itemSize = size;
	}

	public void setOnItemActionListener(
			OnItemActionListener onItemActionListener) {
		this.onItemActionListener = onItemActionListener;
	}

	public List<UISprite> getSprites() {
		return sprites;
	}

	/**
	 * The given list is stored as is and becomes the list that rows are drawn from.
	 */
	public void setSprites(List<UISprite> sprites) {
		this.sprites = sprites;
	}

	public int getSpriteHeight(int index) {
		return sprites.get(index).getHeight();
	}

	public static final int DEFAULT_LIMIT = 1000;

	/**
	 * 回收所有sprite及焦点框的bitmap资源
	 */
	public void recycleAll() {
		// Recycles every row's bitmap and focus bitmap, plus the frame's, then nulls the
		// references and empties the list. The frame sprite itself stays set.
		for (UISprite s : sprites) {
			if (s.getBitmap() != null) {
				s.getBitmap().recycle();
				s.setBitmap(null);
			}

			if (s.getFocusBitmap() != null) {
				s.getFocusBitmap().recycle();
				s.setFocusBitmap(null);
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
