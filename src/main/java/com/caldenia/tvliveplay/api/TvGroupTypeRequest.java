/*
 * Requests the channel categories for the configured province code and parses the decoded reply
 * into TvChannelCategoryAndList objects through ChannelDataManager. A non-empty result goes to
 * http.a with the action as its tag; otherwise http.b gets a conversion-error message.
 */
package com.caldenia.tvliveplay.api;

import android.content.Context;

import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.base.ChannelDataManager;
import com.caldenia.tvliveplay.db.PlayDataStore;
import com.caldenia.tvliveplay.entities.TvChannelCategoryAndList;
import com.caldenia.tvliveplay.entities.TvLiveAllChannelReq;

import java.util.List;

public class TvGroupTypeRequest extends BaseRequest {

    public static String groupTypeAction = "findGroupTVType.action";
    public TvGroupTypeRequest(Context context, com.lidroid.xutils.http.g http) {
        super(context, http);
    }


    public void requestGroupTypes() {
        TvLiveAllChannelReq request = new TvLiveAllChannelReq();
        request.setOperators(ChannelConfig.provinceCode);
        com.a.a.k gson = new com.a.a.k();
        String json = gson.b(request);
        sendRequest(ChannelConfig.liveUrl, json, groupTypeAction);
    }


    @Override
    public void onResponse(String json, String action, String tag) {

        // removeAllChannelJsons runs before parsing, so it takes effect even when parsing then
        // yields nothing and http.b is called.
        PlayDataStore.getInstance().removeAllChannelJsons();
        List<TvChannelCategoryAndList> categories = ChannelDataManager
                .getInstance().parseChannelCategoriesFull(json);
        if (!com.ab.f.o.b(categories)) {
            http.a(groupTypeAction, groupTypeAction, categories);
        } else {
            http.b(groupTypeAction, "json 转换错误");
        }
    }
}
