/*
 * Tracks focus between the channel and program panels of the saved screen. It sets focusedTab to 0
 * or 1 and switches the matching arrow between the focused background at full opacity and the
 * normal one at reduced opacity (0.5 for channels, 0.4 for programs).
 */
package com.caldenia.tvliveplay.play.brlfViews.fragments;

import android.view.View;

import com.caldenia.tvliveplay.Resources2;

class SaveFocusListener implements View.OnFocusChangeListener {
	final FgSave save;

	SaveFocusListener(FgSave save) {
		this.save = save;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			if (v.getId() == Resources2.StyleIds.saveChannelPanel) {
				save.channelArrow.setAlpha(1.0f);
				save.channelArrow.setBackgroundResource(Resources2.DrawableIds.arrowFocused);
				// Only while focusedTab is -1 does focusing the channel panel load the programs of
				// the highlighted saved channel and show the empty view; focusedTab becomes 0
				// right after, so this runs again only if it is set back to -1.
				if(save.focusedTab == -1){
					save.loadChannelPrograms(save.channelAdapter.getChannel(save.savedChannelList.getSelectedPosition()));
					save.emptyView.setVisibility(View.VISIBLE);
				}
				save.focusedTab=0;
			} else if (v.getId() == Resources2.StyleIds.saveProgramPanel) {
				save.focusedTab=1;
				save.programArrow.setAlpha(1.0f);
				save.programArrow.setBackgroundResource(Resources2.DrawableIds.arrowFocused);
			}
		} else {
			if (v.getId() == Resources2.StyleIds.saveChannelPanel) {
				save.channelArrow.setAlpha(0.5f);
				save.channelArrow.setBackgroundResource(Resources2.DrawableIds.arrowNormal);
			} else if (v.getId() == Resources2.StyleIds.saveProgramPanel) {
				save.programArrow.setAlpha(0.4f);
				save.programArrow.setBackgroundResource(Resources2.DrawableIds.arrowNormal);
			}

		}
	}

}
