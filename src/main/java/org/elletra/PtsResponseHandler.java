/*
 * setMuted passes this to httpClient. b builds a PtsResponse from the response text and hands it,
 * with applyImmediately, to onPlayResult. Any exception from either step is swallowed. a is empty.
 */
package org.elletra;

import org.apache.http.Header;

class PtsResponseHandler extends com.b.a.a.f {

	final ShiftVideoPlayer owner;
	private final boolean applyImmediately;

	PtsResponseHandler(ShiftVideoPlayer player, boolean flag) {
		owner = player;
		this.applyImmediately = flag;
	}

	@Override
	public void a(int statusCode, Header[] headers, byte[] b,
			Throwable throwable) {
	}

	@Override
	public void b(String response) {
		try {
			PtsResponse pr = new com.a.a.k().a(response,PtsResponse.class);
			owner.onPlayResult(pr, applyImmediately);
		} catch (Exception parseEx) {
		}
	}
}
