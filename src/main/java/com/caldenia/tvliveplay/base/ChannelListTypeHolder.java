/*
 * Same List<TvChannel> type argument as ChannelListToken, but it also keeps the creating
 * ChannelDataManager.
 */
package com.caldenia.tvliveplay.base;

import com.caldenia.tvliveplay.entities.TvChannel;

import java.util.List;

class ChannelListTypeHolder extends com.a.a.c.a_2<List<TvChannel>> {
    final ChannelDataManager owner;

    ChannelListTypeHolder(ChannelDataManager channelDataManager) {
        this.owner = channelDataManager;
    }
}
