/*
 * Its b() result goes to com.a.a.k.a in getChannelIdFromServer.
 */
package com.caldenia.tvliveplay.base;

import com.caldenia.tvliveplay.entities.TvChannel;

import java.util.List;

class ChannelListToken extends com.a.a.c.a_2<List<TvChannel>> {
}
