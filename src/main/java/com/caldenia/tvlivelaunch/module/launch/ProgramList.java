/*
 * Holds the recommended program list, loaded on construction from PlayDataStore. It is replaced by
 * ChannelDataManager's defaults when o.b reports the stored list.
 */
package com.caldenia.tvlivelaunch.module.launch;

import com.ab.f.o;
import com.caldenia.tvliveplay.base.ChannelDataManager;
import com.caldenia.tvliveplay.db.PlayDataStore;
import com.caldenia.tvliveplay.entities.TvProgram;

import java.util.ArrayList;
import java.util.List;

public class ProgramList {

	private List<TvProgram> programs = new ArrayList<TvProgram>();
	
	public ProgramList() {
		loadPrograms();
	}
	
	public List<TvProgram> getPrograms() {
		return this.programs;
	}
	
	public void loadPrograms() {
		programs = PlayDataStore.getInstance().getTJProgramList();
		/* 本地节目单为空时，使用默认节目单 */
		if (o.b(programs)) {
			programs = ChannelDataManager.getInstance().loadDefaultRecommendPrograms();
		}
	}
	
	public int indexOfProgram(TvProgram tp) {
		// Matches by program name and returns the last matching index, or 0 when none matches or
		// the list is empty.
		int position = 0;
		for (int i=0; i<programs.size(); i++) {
			if (programs.get(i).getProgramName().equals(tp.getProgramName())) {
				position = i;
			}
		}
		return position;
	}
}
