// Replacement for the android-async-http client: a small working class written from this app's callers, not the library's code.
package com.b.a.a;

import org.apache.http.Header;

/**
 * Response handler of the async HTTP client (loopj AsyncHttpResponseHandler, obfuscated name).
 * Subclasses override the callbacks they need; both run on the thread that made the request.
 */
public class f {

	/** Success: the body as text. */
	public void b(String response) {
	}

	/** Failure: status (0 when no response), headers, body (may be null) and the error. */
	public void a(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
	}
}
