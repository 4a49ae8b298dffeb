/*
 * Requests channel categories for ChannelConfig.provinceCode from liveUrl. On reply, it clears the
 * stored channel JSON in PlayDataStore and then parses the body with
 * ChannelDataManager.parseChannelCategoriesBasic. The category list goes to http.a keyed by this
 * class's action. When com.ab.f.o.b rejects the list, http.b gets a conversion-error message
 * instead.
 */
package com.caldenia.tvliveplay.api;

import android.content.Context;

import com.a.a.k;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.base.ChannelDataManager;
import com.caldenia.tvliveplay.db.PlayDataStore;
import com.caldenia.tvliveplay.entities.TvChannelCategoryAndList;
import com.caldenia.tvliveplay.entities.TvLiveAllChannelReq;
import com.lidroid.xutils.http.g;

import java.util.List;

/**
 * 描述   : 获取频道类型
 */
public class ChannelTypeApi extends BaseRequest {
    public static String action = "findNewTVType.action";
    public ChannelTypeApi(Context ctx, g handler) {
        super(ctx, handler);
    }

    public void requestChannelTypes() {
        TvLiveAllChannelReq req = new TvLiveAllChannelReq();
        req.setOperators(ChannelConfig.provinceCode);
        k gson = new k();
        String jsonStr = gson.b(req);

        sendRequest(ChannelConfig.liveUrl, jsonStr, action);
    }

    @Override
    public void onResponse(String jsonStr,String requestUrl, String requestAction) {
        // The store is cleared before parsing, so a reply that fails to parse still leaves it
        // emptied.
        PlayDataStore.getInstance().removeAllChannelJsons();
        List<TvChannelCategoryAndList> categories = ChannelDataManager.getInstance().parseChannelCategoriesBasic(jsonStr);
        if(!com.ab.f.o.b(categories)) {
            http.a(action, action, categories);
        } else {
            http.b(action,"json 转换错误");
        }
    }
}
