/*
 * Data for one cell of a UIListView: a target rectangle, and the list indices of its left, right,
 * up and down neighbours, with -1 meaning none. Its content is either a bitmap or a snapshot of a
 * View, plus an optional focus bitmap and user data. UIListView reads the rectangle for scrolling
 * and culling, follows the neighbour indices on D-pad moves, and copies the focus bitmap and size
 * into its frame sprite. drawState is 0 after saveState and goes back to -1 after any successful
 * draw.
 */
package com.ui.views;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public class UISprite {
	/**
	 * 按钮的位置和大小
	 */
	private int x = 0;
	private int y = 0;
	private int width = 0;
	private int height = 0;

	/**
	 * 当前控件左、右、上、下相邻控件在列表中的index
	 */
	private int leftIndex = -1;
	private int rightIndex = -1;
	private int upIndex = -1;
	private int downIndex = -1;

	private String name = null;

	private Bitmap bitmap = null;
	private Bitmap focusBitmap = null;
	private View view = null;

	/**
	 * 状态：-1正常 0-进行变换的等级
	 */
	private int drawState = -1;

	private int animDelay = 0;

	private int zIndex = 10;

	/** 自定义数据 */
	private Object userData = null;

	/** 保存状态前的x,y,width,height */
	private int savedX = 0;
	private int savedY = 0;
	private int savedWidth = 0;
	private int savedHeight = 0;

	public void draw(Canvas canvas) {
		drawWithPaint(canvas, null);
	}
	
	/**
	 * A bitmap, when set, is used instead of the view. Either one is stretched from its full size
	 * into x, y, width and height, so a 50x50 bitmap in a 100x40 cell is squashed to fit.
	 */
	public void drawWithPaint(Canvas canvas, Paint paint) {
		if (bitmap != null) {
			canvas.drawBitmap(
					bitmap,
					new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
					new Rect(x, y, x + width, y + height), paint);
			drawState = -1;
		} else if (view != null) {
			// The view is snapshotted on every draw. When the snapshot is null, nothing is drawn
			// and drawState keeps its value.
			Bitmap destb = DrawableUtils.getViewBitmap(view);
			if (destb == null) {
				System.out.println("--------------------bitmap is null");
				return;
			}
				canvas.drawBitmap(
						destb,
						new Rect(0, 0, view.getWidth(), view.getHeight()),
						new Rect(x, y, x + width, y + height), paint);
			drawState = -1;
		}
	}

	public void drawPlaceholder(Canvas canvas, int currentAnimFrames) {
	}

	public void setPosition(int x, int y) {
		setX(x);
		setY(y);
	}

	/**
	 * Sets drawState to 0. Only when needRecover is true does it record the current rectangle in
	 * the saved fields.
	 */
	public void saveState(boolean needRecover, int transDelay) {
		this.animDelay = transDelay;
		drawState = 0; // 起始记录值
		if (needRecover) {
			savedX = getX();
			savedY = getY();
			savedWidth = getWidth();
			savedHeight = getHeight();
		}
	}

	public void reset() {
	}

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	/**
	 * Unlike setBitmap, also replaces the size of the rectangle that the bitmap is drawn into.
	 */
	public void setBitmapAndSize(Bitmap b, int width, int height) {
		bitmap = b;
		this.width = width;
		this.height = height;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getDrawState() {
		return drawState;
	}

	public void setDrawState(int drawState) {
		this.drawState = drawState;
	}

	public int getLeftIndex() {
		return leftIndex;
	}

	public void setLeftIndex(int leftIndex) {
		this.leftIndex = leftIndex;
	}

	public int getRightIndex() {
		return rightIndex;
	}

	public void setRightIndex(int rightIndex) {
		this.rightIndex = rightIndex;
	}

	public int getUpIndex() {
		return upIndex;
	}

	public void setUpIndex(int upIndex) {
		this.upIndex = upIndex;
	}

	public int getDownIndex() {
		return downIndex;
	}

	public void setDownIndex(int downIndex) {
		this.downIndex = downIndex;
	}

	public int getCenterX() {
		return this.x + getWidth() / 2;
	}

	/**
	 * Integer division rounds down: y 10 and height 25 give 22.
	 */
	public int getCenterY() {
		return this.y + getHeight() / 2;
	}

	public Bitmap getFocusBitmap() {
		return focusBitmap;
	}

	public void setFocusBitmap(Bitmap focusBitmap) {
		this.focusBitmap = focusBitmap;
	}

	public Object getUserData() {
		return userData;
	}

	public void setUserData(Object userData) {
		this.userData = userData;
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

}
