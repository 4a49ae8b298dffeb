package com.caldenia.tvliveplay.base.brservice;

import android.os.Handler;
import android.os.Looper;

import com.a.a.k;
import com.ab.f.j;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.db.PlayDataStore;
import com.caldenia.tvliveplay.entities.TvChannelProgramList;
import com.caldenia.tvliveplay.entities.TvProgramJson;
import com.velraNix.log.Logger;

import java.util.List;

/**
 * Replaces today's cached program JSON with the freshly fetched lists, then tells the service they
 * are ready.
 */
class ProgramSaveTask implements Runnable {

	final NetServiceListener owner;

	private final Object programs;

	ProgramSaveTask(final NetServiceListener netServiceListener, Object data) {
		this.owner = netServiceListener;
		this.programs = data;
    }

	@Override
    public void run() {
		Logger.getInstance().info(Thread.currentThread().getStackTrace(),"starttime=" + System.currentTimeMillis());
		System.out.println("##########开始删除时间：" + System.currentTimeMillis());
		List<TvChannelProgramList> tmpList = (List<TvChannelProgramList>) programs;
		// Today's stored rows are deleted before the shared list is cleared and rebuilt (and stored
		// again), so readers may briefly see an empty list.
		PlayDataStore.getInstance().deleteProgramsByDate(j.c("yyyy-MM-dd"));
		ChannelConfig.programJsonList.clear();
		System.out.println("###########删除完时间并开始执行插入时间:" + System.currentTimeMillis());

		// Each channel's program list is serialized to one JSON string and marked as live.
		for (TvChannelProgramList t : tmpList) {
			TvProgramJson programJson = new TvProgramJson();
			programJson.setPlayDate(t.getPlayDate());
			programJson.setChannelNum(t.getId());
			k gson = new k();
			String tmsString = gson.b(t.getmList());
			programJson.setDataString(tmsString);
			programJson.setLiveChannel(true);
			ChannelConfig.programJsonList.add(programJson);
		}
		PlayDataStore.getInstance().insertProgramJsonList(ChannelConfig.programJsonList);
		Logger.getInstance().info(Thread.currentThread().getStackTrace(),"endtime=" + System.currentTimeMillis());
		// Run on the main thread, which sets the current program: read and replaced here, a channel
		// chosen meanwhile (a start with ChannelNumber) was overwritten with the old one.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				owner.service.refreshCurrentProgram();
			}
		});
    }
}
