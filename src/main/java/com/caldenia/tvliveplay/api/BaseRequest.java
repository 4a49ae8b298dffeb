/*
 * Posts a request body to a base URL plus an action name, then hands the Base64-decoded reply to a
 * subclass's onResponse. A subclass calls sendRequest or post. post builds the parameters with
 * buildParams, sends them through a new d instance, and registers a ResultCallback that carries
 * this request, the action and the tag back into handleResult. handleResult stops on a non-200
 * status, an empty body or a body that fails to decode, reporting through the shared http object,
 * and only then calls onResponse. The constructor sets http, which subclasses and the callback
 * also use.
 */
package com.caldenia.tvliveplay.api;

import android.content.Context;
import android.util.Base64;

import com.caldenia.tvliveplay.base.ChannelConfig;
import com.velraNix.log.Logger;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.nio.charset.UnsupportedCharsetException;

import org.apache.http.HttpStatus;
import org.apache.http.entity.StringEntity;

public abstract class BaseRequest {

    public com.lidroid.xutils.http.g http = null;
    public Context context = null;

    public BaseRequest(Context context, com.lidroid.xutils.http.g http) {
        this.http = http;
        this.context = context;
    }

    /**
     * No body and an empty tag, so buildParams adds only the five ChannelConfig values.
     */
    public void sendRequest(String url, String action) {
        post(url, null, action, "");
    }

    public void sendRequest(String url, String param, String action) {
        post(url, param, action, "");
    }

    /**
     * tag is not sent to the server; it only travels through ResultCallback back to onResponse.
     * The URI is reqUrl and action joined with no separator, so a base URL ending in "/" plus
     * "findPrograms.action" gives the full path.
     */
    public void post(String reqUrl, String params, final String action, final String tag) {
        // When this returns false, http.a receives the action and a disconnect message, the event
        // is logged, and nothing is sent.
        if (!com.ab.f.s.a(context)) {
            http.a(action, "网络连接断开");
            Logger.getInstance().error(Thread.currentThread().getStackTrace(), action + "网络连接断开,请检查网络");
            return;
        }
        com.lidroid.xutils.http.d httpUtils = new com.lidroid.xutils.http.d();
        String uri = reqUrl + action;
        com.lidroid.xutils.http.h httpParam = buildParams(params);

        // buildParams returns null only when the body cannot be encoded as UTF-8; the request is
        // then dropped after logging, and http gets no call.
        if (httpParam != null) {
            Logger.getInstance().info(Thread.currentThread().getStackTrace(), "reqUrl:" + uri
                    + ",param:" + params);

            httpUtils.a(com.lidroid.xutils.http.client.c.a_2.POST, uri, httpParam, new ResultCallback(this, action, tag));
        }
    }

    /**
     * A json string that x.b accepts (checked before encoding) leaves the body unset. The five
     * ChannelConfig values are added under the keys shown whether or not a body was set.
     */
    private com.lidroid.xutils.http.h buildParams(String json) {
        com.lidroid.xutils.http.h param = new com.lidroid.xutils.http.h();

        if (!com.ab.f.x.b(json)) {
            try {
                param.a(new StringEntity(json, "UTF-8"));
            } catch (UnsupportedCharsetException e) {
                e.printStackTrace();
                Logger.getInstance().error(Thread.currentThread().getStackTrace(),
                        "utf-8 decode error:" + json);
                return null;
            }
        }

        param.a("mac", ChannelConfig.accessToken);
        param.a("userToken", ChannelConfig.appFlavor);
        param.a("operators", ChannelConfig.provinceCode);
        param.a("cityCode", ChannelConfig.refreshToken);
        param.a("groupId", ChannelConfig.deviceToken);

        return param;
    }

    /**
     * 异步请求回调
     *
     * @param responseInfo 返回的数据
     * @param action       接口调用标识
     * @param tag          tag
     */
    void handleResult(com.lidroid.xutils.http.i<String> responseInfo, String action, String tag) {

        // The checks run in a fixed order (status, empty body, Base64) and the first failure
        // returns, so onResponse only ever sees a 200 reply whose body decoded. A bad status goes
        // to http.a, while an empty or undecodable body goes to http.b.
        int statusCode = responseInfo.d;

        if (statusCode != HttpStatus.SC_OK) {
            http.a(action, "statusCode:" + statusCode);
            Logger.getInstance().error(Thread.currentThread().getStackTrace(), "statusCode:" + statusCode);
            return;
        }

        if (com.ab.f.x.b(responseInfo.a)) {
            http.b(action, "responseInfo.result is empty");
            Logger.getInstance().error(Thread.currentThread().getStackTrace(), action
                    + "responseInfo.result is empty");
            return;
        }

        String decode;

        try {
            // The decoded bytes become a String with the platform default charset.
            decode = new String(Base64.decode(responseInfo.a, Base64.DEFAULT));
        } catch (Exception e) {
            http.b(action, "base64 decode error==" + responseInfo.a);
            Logger.getInstance().error(Thread.currentThread().getStackTrace(), "base64 decode error==" + responseInfo.a);
            return;
        }


        Logger.getInstance().debug(Thread.currentThread().getStackTrace(), "===" + action + ":result:"
                + decode);

        onResponse(decode, action, tag);
    }

    public abstract void onResponse(String jsonString, String action, String tag);

    /**
     * A static nested class holds no outer reference; the explicit request field is its only route
     * back to handleResult and to http.
     */
    private static class ResultCallback extends RequestCallBack<String> {
        private BaseRequest request = null;
        private String action = "";
        private String tag = "";

        public ResultCallback(BaseRequest request, String action, String tag) {
            this.request = request;
            this.action = action;
            this.tag = tag;
        }

        @Override
        public void a(com.lidroid.xutils.http.i<String> responseInfo) {
            request.handleResult(responseInfo, action, tag);
        }

        @Override
        public void a(HttpException error, String msg) {
            Logger.getInstance().error(Thread.currentThread().getStackTrace(), "http error exception:" + error + ",msg:" + msg);
            request.http.a(action, "exception:" + error + ",msg:" + msg);
        }
    }
}
