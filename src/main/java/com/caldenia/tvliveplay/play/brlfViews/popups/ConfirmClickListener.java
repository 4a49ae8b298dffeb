/*
 * Handles the confirm button: it toggles the favorite only in favorite mode (saveType true), then
 * hides the current popup in either mode.
 */
package com.caldenia.tvliveplay.play.brlfViews.popups;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

	final FavoritePopup popup;

	ConfirmClickListener(FavoritePopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		if (popup.saveType)
			popup.toggleFavorite();
		popup.listener.hideCurrent();
	}

}
