/*
 * Styles the dialog's tab-list background by focus. With focus, it is opaque with drawable ai and
 * the current fragment gets onHideHook; without focus, it goes back to half opacity and drawable
 * aj, the state initViews starts with.
 */
package com.caldenia.tvliveplay.play.brlfViews.FragmentDialog;

import android.view.View;
import android.widget.ImageView;

import com.caldenia.tvliveplay.Resources2;
import com.caldenia.tvliveplay.play.brlfViews.fragments.FgLiveplay;
import com.caldenia.tvliveplay.play.brlfViews.fragments.FgResee;

class ChannelProgramFocusListener implements View.OnFocusChangeListener {
	final DialogChannelProgram program;
	private final ImageView imageView;

	ChannelProgramFocusListener(DialogChannelProgram dialogChannelProgram, ImageView imageBg) {
		program = dialogChannelProgram;
		imageView = imageBg;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			imageView.setAlpha(1f);
			imageView.setBackgroundResource(Resources2.DrawableIds.ai);
			this.program.currentFragment.onHideHook();
			// While the replay page is current, focus on the tab list also makes the fragment at
			// TAB_LIVE show only its categories.
			if (this.program.currentFragment instanceof FgResee) {
				((FgLiveplay) this.program.fragments.get(DialogChannelProgram.TAB_LIVE)).showCategoryOnly();
			}
		} else {
			imageView.setAlpha(0.5f);
			imageView.setBackgroundResource(Resources2.DrawableIds.aj);
		}
	}
}
