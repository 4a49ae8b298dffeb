/*
 * Posts an upgrade check to ChannelConfig.apiUrl plus an action name and decodes the Base64 reply
 * into a LauncherUpgrageResponse. Unlike the BaseRequest-based classes, it drives the HTTP call
 * itself. postRequest builds parameters with buildParams and passes POST, the URL, the parameters
 * and an UpgradeCallback to httpUtils.a. The callback returns to handleResponseInfo, which checks
 * the status, decodes the body and calls parseUpgradeResponse. Results and errors are reported
 * through the httpHandler field, which UpgradeCallback also reads directly.
 */
package com.caldenia.tvliveplay.api;

import android.content.Context;
import android.util.Base64;

import com.a.a.k;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.entities.LauncherUpgrageRequest;
import com.caldenia.tvliveplay.entities.LauncherUpgrageResponse;
import com.velraNix.log.Logger;
import com.lidroid.xutils.http.client.c;
import com.lidroid.xutils.http.d;
import com.lidroid.xutils.http.g;
import com.lidroid.xutils.http.h;
import com.lidroid.xutils.http.i;

import java.nio.charset.UnsupportedCharsetException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述   : 升级检查，返回结果为base64编码
 */
public class LauncherUpgradeApi {
    private static final String TAG = "HttpUpdateLauncher";

    public static String action = "softUpgrade.action";
    /**
     * Package-visible so UpgradeCallback can report errors through the same handler.
     */
    g httpHandler = null;
    private Context context = null;

    public LauncherUpgradeApi(Context ctx, g handler) {
        context = ctx;
        httpHandler = handler;
    }

    public void requestLauncherUpgrade(LauncherUpgrageRequest request) {
        k gson = new k();
        String jsonStr = gson.b(request);
        postToAction(jsonStr, action);
    }

    /**
     * postToAction and postParams both leave fromWhere empty. postParams sends no body, only the
     * parameters added in buildParams.
     */
    public void postToAction(String param, String requestAction) {
        postRequest(param, requestAction, "");
    }

    public void postParams(String requestAction) {
        postRequest(null, requestAction, "");
    }

    public void postRequest(String jsonStr, String actionStr, String fromWhere) {
        // When com.ab.f.s.a(context) is false the request is not sent. Instead, httpHandler.a
        // receives the action and a network-disconnected message.
        if (!com.ab.f.s.a(context)) {
            httpHandler.a(actionStr, "网络连接断开");
            Logger.getInstance().error(Thread.currentThread().getStackTrace(), actionStr + "网络连接断开,请检查网络");
            return;
        }
        final d httpUtils = new d();
        String reqUrl = ChannelConfig.apiUrl + actionStr;
        h requestParams = buildParams(jsonStr);
        // A null from buildParams means the body could not be encoded in UTF-8. The request is
        // then dropped without any call to httpHandler.
        if (requestParams != null) {
            Logger.getInstance().info(Thread.currentThread().getStackTrace(), "reqUrl:" + reqUrl + ",param:" + jsonStr);
            httpUtils.a(c.a_2.POST, reqUrl, requestParams, new UpgradeCallback(this, actionStr, fromWhere));
        }
    }

    private h buildParams(String param) {
        h requestParams = new h();
        // A body is attached only when param passes the com.ab.f.x.b check; the mac and userToken
        // parameters below are added either way.
        if (!com.ab.f.x.b(param)) {
            try {
                requestParams.a(new StringEntity(param, "UTF-8"));
            } catch (UnsupportedCharsetException e) {
                e.printStackTrace();
                Logger.getInstance().error(Thread.currentThread().getStackTrace(), "utf-8 decode error:" + param);
                return null;
            }
        }

        requestParams.a("mac", ChannelConfig.accessToken);
        requestParams.a("userToken", ChannelConfig.appFlavor);

        return requestParams;
    }

    void handleResponseInfo(i<String> responseInfo, String actionStr, String fromWhere) {
        // Any status other than 200 stops here and reaches httpHandler.a with the code, the same
        // method UpgradeCallback uses for its errors.
        if (responseInfo.d != 200) {
            httpHandler.a(actionStr, "statusCode:" + responseInfo.d);
            Logger.getInstance().error(Thread.currentThread().getStackTrace(), "statusCode:" + responseInfo.d);
            return;
        }

        String resultJsonStr = "";
        if (com.ab.f.x.b(responseInfo.a)) {
            httpHandler.b(actionStr, "responseInfo.result is empty");
            Logger.getInstance().error(Thread.currentThread().getStackTrace(), "responseInfo.result is empty");
            return;
        }

        try {
            // Decoded bytes become a String in the platform default charset. Any decode exception
            // is reported through httpHandler.b along with the raw body.
            resultJsonStr = new String(Base64.decode(responseInfo.a, Base64.DEFAULT));
        } catch (Exception e) {
            httpHandler.b(actionStr, "base64 decode error==" + responseInfo.a);
            Logger.getInstance().error(Thread.currentThread().getStackTrace(), "base64 decode error==" + responseInfo.a);
            return;
        }
        Logger.getInstance().debug(Thread.currentThread().getStackTrace(), "result:" + resultJsonStr);

        parseUpgradeResponse(resultJsonStr, actionStr, fromWhere);
    }

    /**
     * Only resultCode "1" continues; any other code is passed to httpHandler.b as the message. The
     * eight upgrade fields are all required, and a missing one becomes a JSONException that is
     * logged and reported through httpHandler.b. Both outcomes are keyed by the static action.
     */
    public void parseUpgradeResponse(String param, String requestAction, String
            fromWhere) {
        try {
            LauncherUpgrageResponse response = new LauncherUpgrageResponse();
            JSONObject jsonResult = new JSONObject(param);
            response.setResultCode(jsonResult.getString("resultCode"));
            if (!response.getResultCode().equals("1")) {
                httpHandler.b(action, response.getResultCode());
                return;
            }

            response.setOperators(jsonResult.getString("operators"));
            response.setHard(jsonResult.getString("hard"));
            response.setEquipment(jsonResult.getString("equipment"));
            response.setVersionCode(jsonResult.getString("versionCode"));
            response.setVersionName(jsonResult.getString("versionName"));
            response.setUrl(jsonResult.getString("url"));
            response.setIsMust(jsonResult.getString("isMust"));
            response.setPackageName(jsonResult.getString("packageName"));

            httpHandler.a(action, action, response);
        } catch (JSONException e) {
            Logger.getInstance().error(Thread.currentThread().getStackTrace(), action + "===json 转换error:" + e.getMessage());
            httpHandler.b(action, e.getMessage());
        }
    }
}
