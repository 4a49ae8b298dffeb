/*
 * Keeps the three arrows of the replay screen in step with focus. When the channel, date or
 * program panel gains focus, its arrow gets full opacity and the focused background, and
 * focusedTab records the panel as 0, 1 or 2. Losing focus sets the arrow back to the normal
 * background at half opacity, and focusedTab keeps its last value.
 */
package com.caldenia.tvliveplay.play.brlfViews.fragments;

import android.view.View;

import com.caldenia.tvliveplay.Resources2;

class ReseeFocusListener implements View.OnFocusChangeListener {
	final FgResee resee;

	ReseeFocusListener(FgResee resee) {
		this.resee = resee;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			// Views other than these three panels are ignored, whether focus is gained or lost.
			if (v.getId() == Resources2.StyleIds.reseeChannelPanel) {
				resee.channelArrow.setAlpha(1.0f);
				resee.channelArrow.setBackgroundResource(Resources2.DrawableIds.arrowFocused);
				resee.focusedTab=0;
			}
			else if (v.getId() == Resources2.StyleIds.reseeDatePanel) {
				resee.dateArrow.setAlpha(1.0f);
				resee.dateArrow.setBackgroundResource(Resources2.DrawableIds.arrowFocused);
				resee.focusedTab=1;
			}
			else if (v.getId() == Resources2.StyleIds.reseeProgramPanel) {
				resee.programArrow.setAlpha(1.0f);
				resee.programArrow.setBackgroundResource(Resources2.DrawableIds.arrowFocused);
				resee.focusedTab=2;
			}
		} else {
			if (v.getId() == Resources2.StyleIds.reseeChannelPanel) {
				resee.channelArrow.setAlpha(0.5f);
				resee.channelArrow.setBackgroundResource(Resources2.DrawableIds.arrowNormal);
			}
			else if (v.getId() == Resources2.StyleIds.reseeDatePanel) {
				resee.dateArrow.setAlpha(0.5f);
				resee.dateArrow.setBackgroundResource(Resources2.DrawableIds.arrowNormal);
			}
			else if (v.getId() == Resources2.StyleIds.reseeProgramPanel) {
				resee.programArrow.setAlpha(0.5f);
				resee.programArrow.setBackgroundResource(Resources2.DrawableIds.arrowNormal);
			}

		}

	}

}
