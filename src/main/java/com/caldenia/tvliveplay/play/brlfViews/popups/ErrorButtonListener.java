/*
 * Click listener set on the error popup's button, keeping that ErrorPopup as owner.
 */
package com.caldenia.tvliveplay.play.brlfViews.popups;

import android.view.View;

class ErrorButtonListener implements View.OnClickListener {
	final ErrorPopup owner;

	ErrorButtonListener(ErrorPopup popup) {
		owner = popup;
	};

	@Override
	public void onClick(View view) {
	}

}
