/*
 * Passes reserve and look-back changes from the reserve popup to FashionActivity. Reserve changes
 * set the focus state of the card at the program's index in programLoader; look-back changes play
 * that program on the player view with the same flag.
 */
package com.caldenia.tvlivelaunch.stylefashion;

import com.caldenia.tvliveplay.entities.TvProgram;
import com.caldenia.tvliveplay.play.brlfViews.popups.ReservePopup;

/**
 * 预约回看状态改变监听器
 *
 */
class ProgramSelectListener implements ReservePopup.ReserveListener {
	final FashionActivity activity;

	ProgramSelectListener(FashionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReserveChanged(TvProgram info, boolean isReserve) {
		if (isReserve) {
			activity.channelLauncher.setCardFocus(isReserve, activity.programLoader.indexOfProgram(info));
		} else {
			activity.channelLauncher.setCardFocus(isReserve, activity.programLoader.indexOfProgram(info));
		}
	}

	@Override
	public void onLookBackChanged(TvProgram info, boolean isReserve) {
		activity.playerView.playProgram(info, isReserve);
	}

}
