/*
 * Supplies List<RecommendAndSaveChannelsRes> as the type argument of com.a.a.c.a_2 and keeps the
 * creating ChannelDataManager.
 */
package com.caldenia.tvliveplay.base;

import com.caldenia.tvliveplay.entities.RecommendAndSaveChannelsRes;

import java.util.List;

class RecommendListToken extends com.a.a.c.a_2<List<RecommendAndSaveChannelsRes>> {
    final ChannelDataManager owner;

    RecommendListToken(ChannelDataManager channelDataManager) {
        this.owner = channelDataManager;
    }
}
