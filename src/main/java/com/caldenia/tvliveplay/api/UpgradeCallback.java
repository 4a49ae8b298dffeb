/*
 * Callback given to the HTTP call in LauncherUpgradeApi.postRequest. The two-argument a forwards
 * key and message to the owner's httpHandler.a and logs them. The one-argument a passes the
 * response, key and extra to the owner's handleResponseInfo.
 */
package com.caldenia.tvliveplay.api;

import com.velraNix.log.Logger;
import com.lidroid.xutils.http.a.d;
import com.lidroid.xutils.http.i;

/**
 * http请求返回
 */
class UpgradeCallback extends d<String> {
    private final String key;
    private final String extra;
    final LauncherUpgradeApi owner;

    UpgradeCallback(LauncherUpgradeApi owner, String key, String extra) {
        super();
        this.owner = owner;
        this.key = key;
        this.extra = extra;
    }

    @Override
    public void a(com.lidroid.xutils.c.c error, String msg) {
        owner.httpHandler.a(key, msg);
        Logger.getInstance().error(Thread.currentThread().getStackTrace(), key + "===msg:" + msg);
    }

    @Override
    public void a(i<String> responseInfo) {
        owner.handleResponseInfo(responseInfo, key, extra);
    }
}
