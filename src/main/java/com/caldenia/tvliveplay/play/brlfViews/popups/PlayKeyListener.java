/*
 * Key handler for the channel list popup that acts only on key-down. The center key on item 0
 * swaps to popup 6, and on item 1 notifies dismissListener and hides. Up and down move the list
 * and refresh the activity time.
 */
package com.caldenia.tvliveplay.play.brlfViews.popups;

import android.view.KeyEvent;
import android.view.View;

class PlayKeyListener implements View.OnKeyListener {

	final ChannelListPopup player;

	PlayKeyListener(ChannelListPopup player) {
		this.player = player;
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {

		if (keyEvent.getAction() != KeyEvent.ACTION_DOWN)
			return false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_CENTER:
			switch (player.channelList.getFocusIndex()) {
			case 0:
				player.callback.hideCurrent();
				player.callback.show(6, true);
				break;
			case 1:
				if (player.dismissListener != null)
					player.dismissListener.onDismiss();
				player.callback.hideCurrent();
				break;
			default:
				break;
			}
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_DOWN:
			player.lastActivityTime = System.currentTimeMillis();
			player.channelList.onKeyDown(keyCode, keyEvent);
			break;

		default:
			break;
		}
		// Returns false even for keys it handled, so the event is never marked consumed and other
		// handlers still receive it.
		return false;
	}

}
