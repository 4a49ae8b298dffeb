/*
 * Handles the cancel button: it only asks the popup's PopupManager to hide the current popup and
 * saves nothing.
 */
package com.caldenia.tvliveplay.play.brlfViews.popups;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	final FavoritePopup popup;

	CancelClickListener(FavoritePopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.listener.hideCurrent();
	}

}
