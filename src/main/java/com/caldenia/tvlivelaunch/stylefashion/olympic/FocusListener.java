/*
 * Reacts to focus and selection in the main view. Whenever focus moves away from the live window,
 * or any other view gains or loses focus, the metal data is refreshed. This happens only when the
 * current theme's "cmwin" icon has the description "olympic". Positions 0 to 3 play a channel
 * whose id comes from a theme icon description. Higher positions are handed to the activity's
 * recommended-program list.
 */
package com.caldenia.tvlivelaunch.stylefashion.olympic;

import android.view.View;

import com.ab.util.StringUtil;
import com.caldenia.tvlivelaunch.R;
import com.caldenia.tvliveplay.olympic.OlympicDataManager;
import com.caldenia.tvliveplay.theme.ThemeManager;
import com.velraNix.log.Logger;

class FocusListener implements OlympicMainView.OlympicViewCallback {

	final OlympicFashionActivity activity;
	
	FocusListener(OlympicFashionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFocusChanged(View view, boolean hasFocus) {
		// The live window passes its real focus state to the player. Only a loss of focus also
		// triggers the metal refresh and the playback-stop report.
		if (view.getId() == R.id.root_liveplay) {
			activity.player.onFocusChanged(hasFocus);
			if (!hasFocus) {
				if (ThemeManager.getInstance().getCurrentTheme() != null
						&& ThemeManager.getInstance().getCurrentTheme()
								.getIconMap() != null
						&& ThemeManager.getInstance().getCurrentTheme()
								.getIconMap().get("cmwin") != null
						&& ThemeManager.getInstance()
								.getCurrentTheme().getIconMap().get("cmwin")
								.getDesc().equals("olympic")) {
					activity.focusManager.setMetalData(OlympicDataManager
							.getInstance().getMetals());
				}
				// Leaving the live window counts as the end of viewing, so the stop report is sent
				// here.
				activity.reportPlaybackStop();
			}
		} else {
			// A focus change on any other view, gained or lost, is told to the player as a loss of
			// focus.
			if (ThemeManager.getInstance().getCurrentTheme() != null
					&& ThemeManager.getInstance().getCurrentTheme()
							.getIconMap() != null
					&& ThemeManager.getInstance().getCurrentTheme().getIconMap()
							.get("cmwin") != null
					&& ThemeManager.getInstance().getCurrentTheme()
							.getIconMap().get("cmwin").getDesc().equals(
							"olympic")) {
				activity.focusManager.setMetalData(OlympicDataManager.getInstance().getMetals());
			}
			activity.player.onFocusChanged(false);
		}
	}

	@Override
	public void onPositionSelected(int position) {
		// Each of the four fixed tiles reads its own theme key. An empty or non-numeric value
		// falls back to a fixed id: with an empty "cmld", for example, position 1 plays "74". The
		// position is passed on as the report source.
		if (position == 0) {

			String cid = ThemeManager.getInstance().getIconDesc("cmlu");
			if (cid.equals("") || !StringUtil.isNumber(cid)) {
				activity.playChannel("1", position);
			} else {
				activity.playChannel(cid, position);
			}
		} else if (position == 1) {
			String cid = ThemeManager.getInstance().getIconDesc("cmld");
			if (cid.equals("") || !StringUtil.isNumber(cid)) {
				activity.playChannel("74", position);
			} else {
				activity.playChannel(cid, position);
			}
		} else if (position == 2) {
			String cid = ThemeManager.getInstance().getIconDesc("cmru");
			if (cid.equals("") || !StringUtil.isNumber(cid)) {
				activity.playChannel("33", position);
			} else {
				activity.playChannel(cid, position);
			}
		} else if (position == 3) {
			String cid = ThemeManager.getInstance().getIconDesc("cmrd");
			if (cid.equals("") || !StringUtil.isNumber(cid)) {
				activity.playChannel("32", position);
			} else {
				activity.playChannel(cid, position);
			}
		} else {
			// Positions 4 and above index the recommended list through playRecommended, which
			// subtracts 4.
			Logger.getInstance().info(Thread.currentThread().getStackTrace(),
					"点击第" + position + "推荐节目");
			activity.playRecommended(position);
		}
	}
}
