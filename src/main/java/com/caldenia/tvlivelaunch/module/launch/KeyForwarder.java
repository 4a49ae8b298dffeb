/*
 * Turns a key-down of DPAD_CENTER or ENTER on a header child into onCardSelected with that view's
 * card index and consumes the event. Key-ups and other keys return false.
 */
package com.caldenia.tvlivelaunch.module.launch;

import android.view.KeyEvent;
import android.view.View;

class KeyForwarder implements View.OnKeyListener {

	final LaunchHeader header;
	
	KeyForwarder(LaunchHeader header) {
		this.header = header;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
				// indexOfCard gives 0 for a view whose id is not in its list.
				header.listener.onCardSelected(header.cardGroup.indexOfCard(v));
				return true;
			default:
				return false;
			}
		}
		return false;
	}

}
