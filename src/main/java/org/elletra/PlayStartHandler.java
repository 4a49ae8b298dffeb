/*
 * Goes with the shift URL in onPlaybackEnd: b sends event 5 to the owner's listener, then
 * onPlaybackStop reloads the local stream. a does nothing.
 */
package org.elletra;

import org.apache.http.Header;

class PlayStartHandler extends com.b.a.a.f {

	final ShiftVideoPlayer owner;

	PlayStartHandler(ShiftVideoPlayer player) {
		owner = player;
	}

	@Override
	public void a(int statusCode, Header[] headers, byte[] b,
			Throwable throwable) {
	}

	@Override
	public void b(String response) {
		if (owner.listener != null) {
			owner.listener.onSurfaceEvent(5);
		}
		owner.onPlaybackStop();
	}
}
