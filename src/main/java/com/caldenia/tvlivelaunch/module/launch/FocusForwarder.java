/*
 * Passes every focus change of a header child view to the header's CardListener, along with the
 * view itself.
 */
package com.caldenia.tvlivelaunch.module.launch;

import android.view.View;

class FocusForwarder implements View.OnFocusChangeListener {

	final LaunchHeader header;
	
	FocusForwarder(LaunchHeader header) {
		this.header = header;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		header.listener.onCardFocusChanged(v, hasFocus);
	}

}
