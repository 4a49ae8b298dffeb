/*
 * Keeps the player window geometry as static state: the screen size, the window size and the video
 * origin inside the window, which applyMode recomputes together. Mode 0 fills the screen at the
 * current screenWidth by screenHeight. Mode 1 uses the fixed small rectangle. Any other mode value
 * is stored but leaves the geometry unchanged. Call setScreenSize before applyMode(0), because
 * full mode copies the screen size at the moment it is applied.
 */
package com.caldenia.tvliveplay.iptv;

/**
 * 屏幕上播放窗口的布局。
 */
public class ScreenLayout {
	
	public static final int ORIGIN_X=0;
	public static final int ORIGIN_Y=1;
	
	/**
	 * The small window is 543x268, with its video origin at 122,156.
	 */
	public static final int SMALL_X=122;
	public static final int SMALL_Y=156;
	public static final int SMALL_WIDTH=543;
	public static final int SMALL_HEIGHT=268;
	
	public static final int FULL_X=0;
	public static final int FULL_Y=0;
	
	/**
	 * Defaults to 1280x720 until setScreenSize replaces it. The window fields do not follow later
	 * changes until applyMode(0) runs again.
	 */
	public static int screenWidth = 1280;
	public static int screenHeight = 720;
	
	private static int videoX=0;
	private static int videoY=0;
	private static int windowWidth=0;
	private static int windowHeight=0;
	/**
	 * Starts at 0 (full screen), but the size fields stay at 0 until applyMode is first called.
	 */
	private static int mode=0;
		

	public static int getVideoX() {
		return videoX;
	}

	public static void setVideoX(int videoX) {
		ScreenLayout.videoX = videoX;
	}

	public static int getVideoY() {
		return videoY;
	}

	public static void setVideoY(int videoY) {
		ScreenLayout.videoY = videoY;
	}

	public static int getWindowWidth() {
		return windowWidth;
	}

	public static void setWindowWidth(int windowWidth) {
		ScreenLayout.windowWidth = windowWidth;
	}

	public static int getWindowHeight() {
		return windowHeight;
	}

	public static void setWindowHeight(int windowHeight) {
		ScreenLayout.windowHeight = windowHeight;
	}

	public static int getMode() {
		return mode;
	}

	public static void setMode(int mode) {
		ScreenLayout.mode = mode;
	}

	public static void setScreenSize(int w,int h){
		screenWidth = w;
		screenHeight = h;
	}
	
	public static void applyMode(int mode){
		// The mode is stored first and then tested, so an unknown value such as 2 is kept while
		// the previous window and origin stay in place.
		setMode(mode);
		if (ScreenLayout.mode==0){
			// In full mode the window becomes the whole screen, for example 1280x720, with the video
			// at 0,0.
			ScreenLayout.windowWidth = screenWidth;
			ScreenLayout.windowHeight = screenHeight;
			videoX = FULL_X;
			videoY = FULL_Y;
		}else if(ScreenLayout.mode == 1){
			ScreenLayout.windowWidth=SMALL_WIDTH;//SurfaceView的宽度
			ScreenLayout.windowHeight=SMALL_HEIGHT;//SurfaceView的 高度
			videoX=SMALL_X;//Video在SurfaceView起始位置X
			videoY=SMALL_Y;//Video在SurfaceView起始位置Y
		}
	}
	

	
}
