/*
 * Keeps the three arrows of the live panel in step with focus. The focused panel's arrow gets full
 * opacity and the focused background, and focusIndex records that panel as 0 (left), 1 (right) or
 * 2 (bottom). Losing focus restores the normal background at reduced opacity. Focusing the left
 * panel hides the program panel, and focusing the right panel shows it.
 */
package com.caldenia.tvliveplay.play.brlfViews.fragments;

import android.view.View;

import com.caldenia.tvliveplay.Resources2;
import com.caldenia.tvliveplay.play.brlfViews.FragmentDialog.DialogChannelProgram;

class LiveplayFocusListener implements View.OnFocusChangeListener {
	final FgLiveplay liveplay;
	LiveplayFocusListener(FgLiveplay livePlayer) {
		this.liveplay = livePlayer;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			if (v.getId() == Resources2.StyleIds.liveLeftPanel) {
				liveplay.leftArrow.setAlpha(1.0f);
				liveplay.leftArrow.setBackgroundResource(Resources2.DrawableIds.arrowFocused);
				liveplay.programPanel.setVisibility(View.INVISIBLE);
				liveplay.focusIndex=0;
			}
			else if (v.getId() == Resources2.StyleIds.liveRightPanel && !DialogChannelProgram.hideSuppressed) {
				liveplay.rightArrow.setAlpha(1.0f);
				liveplay.rightArrow.setBackgroundResource(Resources2.DrawableIds.arrowFocused);
				liveplay.programPanel.setVisibility(View.VISIBLE);
				// focusIndex is tested before it is set to 1, so the highlighted channel is loaded
				// and the live layout shown only when focus arrives from the left panel.
				if (liveplay.focusIndex==0) {
					liveplay.selectChannel(liveplay.channelList.getSelectedPosition());
					if(liveplay.dialogListener != null){
						liveplay.dialogListener.showLiveLayout();
					}
				}
				liveplay.focusIndex=1;
				liveplay.hideCategoryPanel();
			}
			else if (v.getId() == Resources2.StyleIds.liveBottomPanel) {
				liveplay.bottomArrow.setAlpha(1.0f);
				liveplay.bottomArrow.setBackgroundResource(Resources2.DrawableIds.arrowFocused);
				liveplay.focusIndex=2;
			}
		} else {
			if (v.getId() == Resources2.StyleIds.liveLeftPanel) {
				liveplay.leftArrow.setAlpha(0.5f);
				liveplay.leftArrow.setBackgroundResource(Resources2.DrawableIds.arrowNormal);
			} else if (v.getId() == Resources2.StyleIds.liveRightPanel) {
				liveplay.rightArrow.setAlpha(0.5f);
				liveplay.rightArrow.setBackgroundResource(Resources2.DrawableIds.arrowNormal);
			} else if (v.getId() == Resources2.StyleIds.liveBottomPanel) {
				// The bottom arrow dims to 0.4, not the 0.5 used by the side arrows.
				liveplay.bottomArrow.setAlpha(0.4f);
				liveplay.bottomArrow.setBackgroundResource(Resources2.DrawableIds.arrowNormal);
			}
		}
	}

}
