/*
 * Loads a medal table stored as text under the code "medals" and turns it into ObjMetal rows.
 * fetchMedals sends an IconReq for that code to the live URL. onResponse reads the entry's cText,
 * which must hold exactly five entries separated by the full-width semicolon, each of the form
 * country-gold-silver-bronze. The list goes to http.a only when all five entries parse, and a JSON
 * error goes to http.b. A missing key or malformed text ends the method without either call.
 */
package com.caldenia.tvliveplay.api;

import android.content.Context;

import com.a.a.k;
import com.ab.f.x;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.entities.IconReq;
import com.caldenia.tvliveplay.entities.ObjMetal;
import com.velraNix.log.Logger;
import com.lidroid.xutils.http.g;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MedalsRequest extends BaseRequest{
    public static String PAGE_CONTENT_LIST_ACTION = "getPageContentList.action";

    public MedalsRequest(Context context, g httpCallback) {
        super(context, httpCallback);
    }
    
    public void fetchMedals() {
        IconReq req = new IconReq();
        req.setCode("medals");
        String params = new k().b(req);
        sendRequest(ChannelConfig.liveUrl, params, PAGE_CONTENT_LIST_ACTION);
    }
    
    @Override
    public void onResponse(String result, String requestUrl, String action) {
        try {
            System.out.println("###奖牌榜：" + result);
            JSONObject jsonObject = new JSONObject(result);
            // A missing or null "medals" key, or a missing cText, passes nothing on.
            if (!jsonObject.isNull("medals")) {
                String medals = jsonObject.getString("medals");

                JSONObject medalsJSON = new JSONObject(medals);
                if (!medalsJSON.isNull("cText")) {
                    String cText = medalsJSON.getString("cText");
                    List<ObjMetal> medalList = new ArrayList<ObjMetal>();
                    // The separator is the full-width "；", not ";", and any count other than five
                    // skips the table.
                    String[] cTextStrings = cText.split("；");
                    if (cTextStrings != null && cTextStrings.length == 5) {
                        for (int i = 0; i < cTextStrings.length; i++) {
                            String[] medalsText = cTextStrings[i].split("-");
                            // An entry with an empty country part stops the whole method, and the
                            // rows already built are dropped.
                            if (medalsText[0].equals("")) {
                                return;
                            }
                            // split("-") drops trailing empty parts, so "X-3-2-" has three parts
                            // and also stops the method.
                            if (medalsText.length == 4) {
                                String counString = medalsText[0];
                                int golds = 0, silvers = 0, coppers = 0;
                                // Each count is parsed only when x.g accepts its text; otherwise
                                // it stays 0.
                                if (x.g(medalsText[1])) {
                                    golds = Integer.parseInt(medalsText[1]);
                                }
                                if (x.g(medalsText[2])) {
                                    silvers = Integer.parseInt(medalsText[2]);
                                }
                                if (x.g(medalsText[3])) {
                                    coppers = Integer.parseInt(medalsText[3]);
                                }
                                // For "X-3-2-1" the row gets gold 3, silver 2, bronze 1 and total
                                // 6.
                                int counts = golds + silvers + coppers;
                                ObjMetal medal = new ObjMetal();
                                // The order is the entry's position in cText, 1 to 5, not a rank
                                // worked out from the counts.
                                medal.setOrder(String.valueOf(i + 1));
                                medal.setCountry(counString);
                                medal.setMetalGold(golds + "");
                                medal.setMetalSilver(silvers + "");
                                medal.setMetalCopper(coppers + "");
                                medal.setMetalTotal(counts + "");
                                medalList.add(medal);
                            } else {
                                return;
                            }
                        }
                        // "medals" goes as the second argument here, in place of the action name.
                        http.a(PAGE_CONTENT_LIST_ACTION, "medals", medalList);
                        for (ObjMetal objMetal : medalList) {
                            System.out.println("@@@@:" + objMetal.toString());
                        }
                    }
                    
                }
            }
        } catch (JSONException e) {
            Logger.getInstance().error(Thread.currentThread().getStackTrace(), PAGE_CONTENT_LIST_ACTION + "===json 转换error:" + e.getMessage());
            http.b(PAGE_CONTENT_LIST_ACTION, e.getMessage());
        }
    }
}
