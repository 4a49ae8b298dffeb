/*
 * ChannelParser.parseChannels passes its b() to com.a.a.k.a.
 */
package com.caldenia.tvliveplay.base;

import com.caldenia.tvliveplay.entities.TvChannel;

import java.util.List;

class TvChannelListToken extends com.a.a.c.a_2<List<TvChannel>> {
}
