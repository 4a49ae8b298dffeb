/*
 * Forwards every focus change on the views it is attached to, unchanged, to the owning main view's
 * OlympicViewCallback.
 */
package com.caldenia.tvlivelaunch.stylefashion.olympic;

import android.view.View;

class FocusChangeListener implements View.OnFocusChangeListener {
	final OlympicMainView owner;

	FocusChangeListener(OlympicMainView owner) {
		this.owner = owner;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		owner.callback.onFocusChanged(v, hasFocus);
	}
}
