/*
 * Fixes the generic parent's type argument to a list of TvProgram and adds no members.
 */
package com.caldenia.tvliveplay.base;

import com.caldenia.tvliveplay.entities.TvProgram;

import java.util.List;

class TvProgramListCallback extends com.a.a.c.a_2<List<TvProgram>> {

}
