/*
 * Switches the dialog's pager as the tab-list selection moves; list positions are the same as the
 * indices TAB_SAVE, TAB_LIVE and TAB_REPLAY.
 */
package com.caldenia.tvliveplay.play.brlfViews.FragmentDialog;

import android.view.View;

import com.caldenia.tvliveplay.play.brlfViews.fragments.FgResee;
import com.ui.views.ListViewVScroll;

class ChannelSelectListener implements ListViewVScroll.ItemActionListener {
	final DialogChannelProgram program;

	ChannelSelectListener(DialogChannelProgram dialogChannelProgram) {
		program = dialogChannelProgram;
	}

	@Override
	public void onItemMoved(View view, int position) {
		program.selectTab(position);

		if (program.currentFragment instanceof FgResee) {
			//回看是当前面板时
			((FgResee) this.program.currentFragment).setVisibleState(false);
		}
	}

	/**
	 * A click does nothing, because moving the selection already switches the page.
	 */
	@Override
	public void onItemClicked(View view, int position) {

	}
}
