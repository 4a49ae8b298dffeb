/*
 * Routes card focus and selection events from the launch header to FashionActivity's player and
 * playback methods.
 */
package com.caldenia.tvlivelaunch.stylefashion;

import android.view.View;

import com.caldenia.tvlivelaunch.R;
import com.caldenia.tvlivelaunch.module.launch.LaunchHeader;

/**
 * 首页的节目被点击，获焦时间监听
 */
class FashionFocusClickListener implements LaunchHeader.CardListener {
	final FashionActivity activity;

	FashionFocusClickListener(FashionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCardFocusChanged(View view, boolean hasFocus) {
		// Only the live-play card passes its real focus state; a focus change on any other card,
		// even one gaining focus, sends false.
		if (view.getId() == R.id.root_liveplay) {
			activity.playerView.onFocusChanged(hasFocus);
			// 失焦时上报播放事件
			if (!hasFocus)
				activity.reportPlayEvent();
		} else {
			activity.playerView.onFocusChanged(false);
		}
	}

	@Override
	public void onCardSelected(int position) {
		// Position 0 opens big news with index 1 (position + 1); every other position plays the
		// program at that position.
		if (position == 0) {
			activity.openBigNews(position + 1);
		} else {
			System.out.println("!!!点击：" + position);
			activity.playProgram(position);
		}
	}

}
