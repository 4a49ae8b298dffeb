/*
 * hideSurface passes this to httpClient. b prints the response, builds a DownloadStatus from it
 * and stores speed in, speed out and cache bytes in the owner's status strings. Exceptions are
 * swallowed, and a is empty.
 */
package org.elletra;

import org.apache.http.Header;

class StatusResponseHandler extends com.b.a.a.f {
	
	final ShiftVideoPlayer owner;

	StatusResponseHandler(ShiftVideoPlayer player) {
		owner = player;
	}

	@Override
	public void a(int statusCode, Header[] headers, byte[] b,
			Throwable throwable) {
	}

	@Override
	public void b(String response) {
		System.out.println("######返回的下载状态信息######  "+response);
		try {
			DownloadStatus pr = new com.a.a.k().a(response,DownloadStatus.class);
			owner.statusFirst = pr.getSpeedIn();
			owner.statusSecond = pr.getSpeedOut();
			owner.statusThird = pr.getCacheByte();
		} catch (Exception parseEx) {
		}
	}
}
