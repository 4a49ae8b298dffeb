/*
 * Authenticates the device. requestUserAuth fills an AuthReq from ChannelConfig.accessToken,
 * provinceCode and brandCode and posts it to authUrl. onResponse reads the reply into an AuthRes.
 * A result of "0" sends the AuthRes to http.a; any other result is passed as the message to
 * http.b.
 */
package com.caldenia.tvliveplay.api;

import android.content.Context;

import com.a.a.k;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.entities.AuthReq;
import com.caldenia.tvliveplay.entities.AuthRes;
import com.velraNix.log.Logger;
import com.lidroid.xutils.http.g;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述   : 用户认证
 */
public class UserAuthApi extends BaseRequest {
    public static String action = "userAuth.action";

    public UserAuthApi(Context ctx, g handler) {
        super(ctx, handler);
    }

    public void requestUserAuth() {
        AuthReq authReq = new AuthReq();
        authReq.setMac(ChannelConfig.accessToken);
        authReq.setOperators(ChannelConfig.provinceCode);
        authReq.setPid(ChannelConfig.brandCode);
        k gson = new k();
        String param = gson.b(authReq);

        sendRequest(ChannelConfig.authUrl, param, action);
    }

    @Override
    public void onResponse(String result,String requestUrl, String requestAction) {
        try {
            AuthRes authRes = new AuthRes();
            JSONObject jsonResult = new JSONObject(result);
            authRes.setResult(jsonResult.getString("result"));
            System.out.println("######3aResult:" + authRes.getResult());
            // result, userToken and cityCode are required and throw JSONException when absent.
            // epgTime, groupId and authData are optional and stay unset when missing or JSON null,
            // since isNull covers both cases.
            authRes.setUserToken(jsonResult.getString("userToken"));
            authRes.setCityCode(jsonResult.getString("cityCode"));
            if (!jsonResult.isNull("epgTime")) {
                authRes.setEpgTime(jsonResult.getString("epgTime"));
            }
            if (!jsonResult.isNull("groupId")) {
                authRes.setGroupId(jsonResult.getString("groupId"));
            }
            if (!jsonResult.isNull("authData")) {
                authRes.setAuthData(jsonResult.getString("authData"));
            }

            if (authRes.getResult().equals("0")) {
                http.a(action, action, authRes);
            } else {
                http.b(action, authRes.getResult());
            }
        } catch (JSONException e) {
            Logger.getInstance().error(Thread.currentThread().getStackTrace(),requestUrl+"===json 转换error:" + e.getMessage());
            http.b(action, e.getMessage());
        }
    }
}
