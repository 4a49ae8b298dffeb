/*
 * When the highlight moves in the list this listens to, the replay screen's program list is made
 * non-focusable and its touch time is refreshed; clicks are ignored.
 */
package com.caldenia.tvliveplay.play.brlfViews.fragments;

import android.view.View;

import com.ui.views.ListViewVScroll;

class ReseeFocusableListener implements ListViewVScroll.ItemActionListener  {
	final FgResee resee;

	ReseeFocusableListener(FgResee resee) {
		this.resee = resee;
	}

	@Override
	public void onItemMoved(View v, int position) {
		resee.programList.setFocusable(false);
		resee.markTouchTime();
	}

	@Override
	public void onItemClicked(View v, int position) {
	}

}
