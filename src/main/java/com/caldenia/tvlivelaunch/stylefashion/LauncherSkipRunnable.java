/*
 * Delayed task that LauncherStart.jumpWhenReady posts; when it runs, it opens the main screen.
 */
package com.caldenia.tvlivelaunch.stylefashion;

/**
 * 超时跳转
 *
 */
class LauncherSkipRunnable implements Runnable {
	final LauncherStart launcher;

	LauncherSkipRunnable(LauncherStart launcher) {
		this.launcher = launcher;
	}

	@Override
	public void run() {
		launcher.jumpToMainScreen();
	}

}
