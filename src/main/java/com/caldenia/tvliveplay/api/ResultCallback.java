/*
 * Hands both outcomes of an xUtils HTTP request back to the owning BaseRequest. The response
 * overload passes the response, cache key and tag to handleResult. The error overload passes the
 * cache key and message to owner.http.a, then logs the key, error code and message.
 */
package com.caldenia.tvliveplay.api;

import com.velraNix.log.Logger;

class ResultCallback extends com.lidroid.xutils.http.a.d<String> {
    private final String cacheKey;
    final BaseRequest owner;
    private final String tag;

    ResultCallback(BaseRequest baseRequest, String cacheKey, String tag) {
        this.owner = baseRequest;
        this.cacheKey = cacheKey;
        this.tag = tag;
    }

    @Override
    public void a(com.lidroid.xutils.http.i<String> stringResponseInfo) {
        this.owner.handleResult(stringResponseInfo, this.cacheKey, this.tag);
    }

    @Override
    public void a(com.lidroid.xutils.c.c error, String s) {
        this.owner.http.a(this.cacheKey, s);
        Logger.getInstance().error(Thread.currentThread().getStackTrace(), new StringBuilder(String.valueOf(this.cacheKey)).append(" errorcode:").append(error.a()).append("===msg:").append(s).toString());
    }
}
