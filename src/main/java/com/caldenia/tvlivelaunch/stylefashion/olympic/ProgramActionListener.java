/*
 * Handles events from the reserve popup. A reserve change passes the flag and the program's index
 * in the activity's programList to focusManager.setProgramSelection. A look-back choice first
 * removes the program from OlympicDataManager, then plays it through the activity's player with
 * the look-back flag.
 */
package com.caldenia.tvlivelaunch.stylefashion.olympic;

import com.caldenia.tvliveplay.entities.TvProgram;
import com.caldenia.tvliveplay.olympic.OlympicDataManager;
import com.caldenia.tvliveplay.play.brlfViews.popups.ReservePopup;

class ProgramActionListener implements ReservePopup.ReserveListener {
	final OlympicFashionActivity activity;

	ProgramActionListener(OlympicFashionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReserveChanged(TvProgram prog, boolean reserved) {
		if (reserved) {
			activity.focusManager.setProgramSelection(reserved,
					activity.programList.indexOfProgram(prog));
		} else {
			activity.focusManager.setProgramSelection(reserved,
					activity.programList.indexOfProgram(prog));
		}
	}

	@Override
	public void onLookBackChanged(TvProgram prog, boolean isLookBack) {
		OlympicDataManager.getInstance().removeProgram(prog);
		activity.player.playProgram(prog, isLookBack);
	}
}
