/*
 * Turns a key-down of D-pad center or Enter into a position selection, reporting the pressed
 * view's index from the program panel to the owner's callback.
 */
package com.caldenia.tvlivelaunch.stylefashion.olympic;

import android.view.KeyEvent;
import android.view.View;

class KeyActionListener implements View.OnKeyListener {
	final OlympicMainView owner;

	KeyActionListener(OlympicMainView owner) {
		this.owner = owner;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean hasKeyCenterDown = (event.getAction() == KeyEvent.ACTION_DOWN
				&& (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER));
		if (hasKeyCenterDown) {
			owner.callback.onPositionSelected(owner.programPanel.indexOfChannelView(v));
			return true;
		}
		// Other keys and all key-up events are not consumed, so default focus navigation still
		// runs.
		return false;
	}
}
