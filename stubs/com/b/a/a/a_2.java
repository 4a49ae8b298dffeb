// Replacement for the android-async-http client: a small working class written from this app's callers, not the library's code.
package com.b.a.a;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Async HTTP client (loopj AsyncHttpClient, obfuscated name) over HttpURLConnection. Requests run
 * on worker threads; the handler is called back on the Looper of the calling thread (the main
 * Looper when that thread has none).
 */
public class a_2 {

	private int timeout = 10 * 1000;
	private int maxConnections = 10;
	private ExecutorService pool = null;

	public a_2() {
	}

	/** Connect and read timeout in milliseconds. */
	public void b(int value) {
		timeout = value;
	}

	/** Most requests that run at the same time. */
	public void a(int value) {
		maxConnections = value;
	}

	/** Sends a GET to url and reports to the handler. */
	public void b(final String url, final f handler) {
		Looper looper = Looper.myLooper();
		final Handler poster = new Handler(looper != null ? looper : Looper.getMainLooper());
		if (pool == null) {
			pool = Executors.newFixedThreadPool(maxConnections);
		}
		pool.execute(new Runnable() {
			@Override
			public void run() {
				int status = 0;
				Header[] headers = null;
				byte[] body = null;
				Throwable error = null;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					try {
						conn.setConnectTimeout(timeout);
						conn.setReadTimeout(timeout);
						status = conn.getResponseCode();
						headers = headersOf(conn);
						InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
						if (in != null) {
							body = readAll(in);
						}
					} finally {
						conn.disconnect();
					}
					if (status >= 300) {
						error = new IOException("HTTP " + status);
					}
				} catch (IOException e) {
					error = e;
				}
				final int fStatus = status;
				final Header[] fHeaders = headers;
				final byte[] fBody = body;
				final Throwable fError = error;
				poster.post(new Runnable() {
					@Override
					public void run() {
						if (fError == null) {
							handler.b(fBody == null ? "" : new String(fBody, StandardCharsets.UTF_8));
						} else {
							handler.a(fStatus, fHeaders, fBody, fError);
						}
					}
				});
			}
		});
	}

	private static Header[] headersOf(HttpURLConnection conn) {
		List<Header> list = new ArrayList<Header>();
		for (Map.Entry<String, List<String>> entry : conn.getHeaderFields().entrySet()) {
			if (entry.getKey() == null) {
				continue; // the status line
			}
			for (String value : entry.getValue()) {
				list.add(new BasicHeader(entry.getKey(), value));
			}
		}
		return list.toArray(new Header[0]);
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
