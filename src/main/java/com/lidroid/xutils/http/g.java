package com.lidroid.xutils.http;

/**
 * Listener for the app's requests: each method receives the action (request name) the result
 * belongs to.
 */
public interface g
{
	/** The request succeeded and its reply was parsed into data. */
	void a(String action, String msg, Object data);

	/** The request failed: no network, a transport error or an unexpected status code. */
	void a(String action, String msg);

	/** A reply arrived but its data was empty or could not be decoded. */
	void b(String action, String msg);
}
