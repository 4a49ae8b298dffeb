/*
 * Turns stored channel and program JSON entities into typed lists. Each call passes
 * getDataString() and the b() of a matching token subclass to a fresh com.a.a.k, then casts what a
 * returns. json must be non-null in both methods.
 */
package com.caldenia.tvliveplay.base;

import com.caldenia.tvliveplay.entities.TvChannel;
import com.caldenia.tvliveplay.entities.TvChannelJson;
import com.caldenia.tvliveplay.entities.TvProgram;
import com.caldenia.tvliveplay.entities.TvProgramJson;

import java.util.ArrayList;
import java.util.List;

public class ChannelParser {

    public static List<TvChannel> parseChannels(TvChannelJson json) {
        List<TvChannel> channelList = new ArrayList<>();
        com.a.a.k gson = new com.a.a.k();
        return (List) gson.a(json.getDataString(), new TvChannelListToken().b());
    }

    /**
     * Used by ChannelConfig.findProgramById on today's schedule JSON.
     */
    public static List<TvProgram> parsePrograms(TvProgramJson json) {
        List<TvProgram> programList = new ArrayList<>();
        com.a.a.k gson = new com.a.a.k();
        return (List) gson.a(json.getDataString(), new TvProgramListCallback().b());
    }
}
