package com.caldenia.tvliveplay.api;

import android.content.Context;

import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.base.ChannelDataManager;
import com.caldenia.tvliveplay.db.PlayDataStore;
import com.caldenia.tvliveplay.entities.LTvProgramReq;
import com.caldenia.tvliveplay.entities.TvProgram;
import com.caldenia.tvliveplay.entities.TvTJOrSaveProgramJson;

import java.util.List;

/**
 * Fetches recommended programs keyed by the request's tmid and caches a non-empty result.
 */
public class RecommendProgramRequest extends BaseRequest {

    public static String recProgramAction = "findGroupRecProgram.action";

    public static final String TYPE_ONE = "1";
    public static final String TYPE_TWO = "2";

    public RecommendProgramRequest(Context context,
                                   com.lidroid.xutils.http.g http) {
        super(context, http);
    }

    public void requestRecProgram(LTvProgramReq param) {
        com.a.a.k gson = new com.a.a.k();
        String json = gson.b(param);

        post(ChannelConfig.liveUrl, json, recProgramAction, param.getTmid());
    }

    @Override
    public void onResponse(String json, String action, String tag) {
        List<TvProgram> programs = ChannelDataManager
                .getInstance().parsePrograms(json);

        // Callers are notified before the local copy is written.
        if (com.ab.f.o.b(programs)) {
            http.b(recProgramAction, "节目为空");
        } else {
            http.a(recProgramAction, tag, programs);

            // 存数据库
            TvTJOrSaveProgramJson item = new TvTJOrSaveProgramJson();
            // Uses the same type string as NewRecommendProgramRequest, so both share the same
            // stored record kind.
            item.setType("DB_JSON_RECOMMEND_PROGRAM");
            item.setJsonData(new com.a.a.k().b(programs));
            // Stamped with today's date in yyyy-MM-dd.
            item.setDate(com.ab.f.j.c("yyyy-MM-dd"));

            PlayDataStore.getInstance().insertTJOrSaveProgram(item);
        }
    }

}
