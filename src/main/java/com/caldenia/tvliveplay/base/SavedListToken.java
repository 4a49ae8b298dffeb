/*
 * Same type argument as RecommendListToken in a separate class, also holding its creating
 * ChannelDataManager.
 */
package com.caldenia.tvliveplay.base;

import com.caldenia.tvliveplay.entities.RecommendAndSaveChannelsRes;

import java.util.List;

class SavedListToken extends com.a.a.c.a_2<List<RecommendAndSaveChannelsRes>> {
    final ChannelDataManager owner;

    SavedListToken(ChannelDataManager channelDataManager) {
        this.owner = channelDataManager;
    }
}
