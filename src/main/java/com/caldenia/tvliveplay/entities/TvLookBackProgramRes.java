package com.caldenia.tvliveplay.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * 回看节目返回实体
 */
public class TvLookBackProgramRes {
	/**
	 * Starts empty; null only if setPrograms is given null.
	 */
	private List<TvProgram> programs = new ArrayList<TvProgram>();

	public List<TvProgram> getPrograms() {
		return programs;
	}

	public void setPrograms(List<TvProgram> programs) {
		this.programs = programs;
	}
}
