/*
 * Posts an LTvProgramReq to findNewRecProgram.action and parses the decoded reply into TvProgram
 * objects through ChannelDataManager. A non-empty list goes to http.a with the request's tmid as
 * the tag, and is then stored in PlayDataStore as JSON with the recommend type and today's date.
 * An empty result goes to http.b.
 */
package com.caldenia.tvliveplay.api;

import android.content.Context;

import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.base.ChannelDataManager;
import com.caldenia.tvliveplay.db.PlayDataStore;
import com.caldenia.tvliveplay.entities.LTvProgramReq;
import com.caldenia.tvliveplay.entities.TvProgram;
import com.caldenia.tvliveplay.entities.TvTJOrSaveProgramJson;
import com.velraNix.log.Logger;

import java.util.List;

public class NewRecommendProgramRequest extends BaseRequest {

	public static String newRecProgramAction = "findNewRecProgram.action";

	public static final String TYPE_ONE = "1";
	public static final String TYPE_TWO = "2";

	public NewRecommendProgramRequest(Context context,
			com.lidroid.xutils.http.g http) {
		super(context, http);
	}

	public void requestNewRecProgram(LTvProgramReq param) {
		com.a.a.k gson = new com.a.a.k();
		// The string returned by b becomes the POST body; the tmid is passed as the tag so the
		// reply can be matched to this request.
		String json = gson.b(param);

		post(ChannelConfig.liveUrl, json, newRecProgramAction,
				param.getTmid());
	}

	@Override
	public void onResponse(String json, String action, String tag) {
		Logger.getInstance().info(Thread.currentThread().getStackTrace(),
				"当前推荐节目：" + json);
		List<TvProgram> programs = ChannelDataManager
				.getInstance().parsePrograms(json);

		// When o.b accepts the list, http.b receives the "program empty" message and nothing is
		// stored.
		if (com.ab.f.o.b(programs)) {
			http.b(newRecProgramAction, "节目为空");
		} else {
			http.a(newRecProgramAction, tag, programs);

			// 存数据库
			TvTJOrSaveProgramJson item = new TvTJOrSaveProgramJson();
			item.setType("DB_JSON_RECOMMEND_PROGRAM");
			// The stored JSON is the parsed list serialized again, not the raw reply. Its type
			// string is the same one RecommendProgramRequest writes.
			item.setJsonData(new com.a.a.k().b(programs));
			item.setDate(com.ab.f.j.c("yyyy-MM-dd"));

			PlayDataStore.getInstance().insertTJOrSaveProgram(item);
		}
	}

}
