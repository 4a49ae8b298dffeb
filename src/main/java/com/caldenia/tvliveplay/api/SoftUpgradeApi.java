/*
 * Sends a LiveUpgrageRequest to ChannelConfig.apiUrl under softUpgrade.action through the
 * BaseRequest path and reads the reply as JSON into a LiveUpgrageResponse. Only resultCode "1"
 * leads to reading the eight upgrade fields and reporting the response through http.a; any other
 * code goes to http.b as the message. It shares its action name and fields with LauncherUpgradeApi
 * but has no Base64 step of its own.
 */
package com.caldenia.tvliveplay.api;

import android.content.Context;

import com.a.a.k;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.entities.LiveUpgrageRequest;
import com.caldenia.tvliveplay.entities.LiveUpgrageResponse;
import com.velraNix.log.Logger;
import com.lidroid.xutils.http.g;

import org.json.JSONException;
import org.json.JSONObject;

public class SoftUpgradeApi extends BaseRequest {
    public static String action = "softUpgrade.action";

    public SoftUpgradeApi(Context ctx, g handler) {
        super(ctx, handler);
    }

    public void requestUpgrade(LiveUpgrageRequest request) {
        k gson = new k();
        String jsonStr = gson.b(request);

        sendRequest(ChannelConfig.apiUrl, jsonStr, action);
    }

    @Override
    public void onResponse(String jsonStr, String requestUrl, String requestAction) {
        try {
            LiveUpgrageResponse response = new LiveUpgrageResponse();
            JSONObject jsonResult = new JSONObject(jsonStr);
            response.setResultCode(jsonResult.getString("resultCode"));
            if (!response.getResultCode().equals("1")) {
                http.b(action, response.getResultCode());
                return;
            }

            // All eight fields are required once resultCode is "1". A missing key raises
            // JSONException, whose message is logged and passed to http.b.
            response.setOperators(jsonResult.getString("operators"));
            response.setHard(jsonResult.getString("hard"));
            response.setEquipment(jsonResult.getString("equipment"));
            response.setVersionCode(jsonResult.getString("versionCode"));
            response.setVersionName(jsonResult.getString("versionName"));
            response.setUrl(jsonResult.getString("url"));
            response.setIsMust(jsonResult.getString("isMust"));
            response.setPackageName(jsonResult.getString("packageName"));

            http.a(action, action, response);
        } catch (JSONException e) {
            Logger.getInstance().error(Thread.currentThread().getStackTrace(), action + "===json 转换error:" + e.getMessage());
            http.b(action, e.getMessage());
        }
    }
}
