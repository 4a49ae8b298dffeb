/*
 * Carries the List<TvProgram> type argument that getTJProgramList uses when parsing stored JSON.
 */
package com.caldenia.tvliveplay.db;

import com.caldenia.tvliveplay.entities.TvProgram;

import java.util.List;

	class ProgramListTypeToken extends com.a.a.c.a_2<List<TvProgram>> {
		ProgramListTypeToken(PlayDataStore playDataStore) {
		}
	}
