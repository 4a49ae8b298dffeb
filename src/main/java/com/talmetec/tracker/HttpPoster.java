/*
 * Runnable that posts one payload as a UTF-8 string body over HTTP/1.1 with a five-second connect
 * timeout and reports the outcome to its ReportCallback. onSuccess runs only on status 200, and
 * onFailure gets the payload on any other status or thrown exception. It runs on the
 * TaskExecutor's worker thread, so the callbacks fire there too.
 */
package com.talmetec.tracker;

import android.util.Log;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

class HttpPoster implements Runnable {
    final DataReporter reporter;
    final String url;
    final String payload;
    final ReportCallback callback;

    HttpPoster(DataReporter reporter, String url,String payload,ReportCallback callback){
        this.reporter=reporter;
        this.url=url;
        this.payload=payload;
        this.callback=callback;
    }
    @Override
    public void run() {
        // A URL shorter than 14 characters is treated as unconfigured: the method returns early
        // and neither callback is invoked.
        if ( url.length() < 14 ) {
            Log.e("DACQ_postData", "Not config Server!!!");
            return;
        }
        // The text before the first '|' is used only as a label in the log lines below.
        String packageNo = payload.split("\\|")[0];
        Log.v("DACQ_postData", "Ready Send:" + payload);
        HttpParams httpParams = new BasicHttpParams();

        HttpProtocolParams.setVersion(httpParams,
                HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(httpParams,
                HTTP.UTF_8);
        // With Expect: 100-continue, the client sends the headers first and waits for the server's
        // reply before sending the body.
        HttpProtocolParams.setUseExpectContinue(
                httpParams, true);

        HttpConnectionParams.setConnectionTimeout(httpParams, 5000);

        HttpClient client = new DefaultHttpClient(httpParams);
        String result;
        try {

            HttpPost httpPost = new HttpPost(url);
            StringEntity entity = new StringEntity(payload, HTTP.UTF_8);
            httpPost.setEntity(entity);
            HttpResponse response = client.execute(httpPost);
            int stateCode = response.getStatusLine().getStatusCode();
            if (stateCode == HttpStatus.SC_OK) {
                HttpEntity resultEntity = response.getEntity();

                result = "success";
                Log.v("DACQ_postData", "Send  " + packageNo + "--------"
                        + url + "-------- result:" + result);
                callback.onSuccess();

            } else {
                Log.v("DACQ_postData", "Send " + packageNo + "--------"
                        + url + "-------- StatusCode:" + stateCode);
                callback.onFailure(payload);
            }

        } catch (Exception e) {

            Log.v("DACQ_postData", "Send " + packageNo + "--------" + url
                    + "-------- error:" + e.toString());
            callback.onFailure(payload);
        }
        // Reached on the success, status-failure and exception paths, because the catch does not
        // rethrow; each run builds its own client.
        client.getConnectionManager().shutdown();

    }
}
