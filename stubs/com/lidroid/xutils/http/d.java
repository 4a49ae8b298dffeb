// Replacement for the xUtils 2 library: a small working class written from this app's callers, not the library's code.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.HttpEntity;
import org.apache.http.client.utils.URLEncodedUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends HTTP requests on worker threads (HttpUtils under its obfuscated name). The reply body is
 * decoded as UTF-8; a status below 300 reaches the callback's success method, anything else or a
 * transport error its failure method, both on the main thread.
 */
public class d {
    private static final int TIMEOUT = 15 * 1000;
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

    public d() {
    }

    /** POST sends the params' body entity; the named params go on the query string in both methods. */
    public <T> void a(com.lidroid.xutils.http.client.c.a_2 method, String url, h params,
            com.lidroid.xutils.http.a.d<T> callBack) {
        send(method.name(), url, params, callBack);
    }

    public <T> void a(HttpRequest.HttpMethod method, String url, com.lidroid.xutils.http.a.d<T> callBack) {
        send(method.name(), url, null, callBack);
    }

    private <T> void send(final String method, final String url, final h params,
            final com.lidroid.xutils.http.a.d<T> callBack) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                // Each request is tried once here; xUtils HttpUtils retries failed requests by
                // default.
                try {
                    String fullUrl = url;
                    if (params != null && !params.queryParams.isEmpty()) {
                        fullUrl += (url.indexOf('?') < 0 ? "?" : "&")
                                + URLEncodedUtils.format(params.queryParams, "UTF-8");
                    }
                    conn = (HttpURLConnection) new URL(fullUrl).openConnection();
                    conn.setConnectTimeout(TIMEOUT);
                    conn.setReadTimeout(TIMEOUT);
                    conn.setRequestMethod(method);
                    if ("POST".equals(method)) {
                        HttpEntity entity = params != null ? params.bodyEntity : null;
                        if (entity != null && entity.getContentType() != null) {
                            conn.setRequestProperty("Content-Type", entity.getContentType().getValue());
                        }
                        conn.setDoOutput(true);
                        OutputStream out = conn.getOutputStream();
                        try {
                            if (entity != null) {
                                entity.writeTo(out);
                            }
                        } finally {
                            out.close();
                        }
                    }
                    int code = conn.getResponseCode();
                    if (code < 300) {
                        @SuppressWarnings("unchecked")
                        final ResponseInfo<T> info = new ResponseInfo<T>((T) readUtf8(conn.getInputStream()), code);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.a(info);
                            }
                        });
                    } else {
                        final String msg = conn.getResponseMessage();
                        final HttpException error = new HttpException(code, msg);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.a(error, msg);
                            }
                        });
                    }
                } catch (final IOException e) {
                    final HttpException error = new HttpException(e);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.a(error, e.getMessage());
                        }
                    });
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
    }

    private static String readUtf8(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                bytes.write(buf, 0, n);
            }
            return bytes.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
