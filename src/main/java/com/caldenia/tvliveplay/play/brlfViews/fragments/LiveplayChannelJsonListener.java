/*
 * Reacts to the highlight moving in the category list. The highlighted category is parsed into
 * channels, which replace the channel list's data, and the program list is cleared when that
 * category has no channels.
 */
package com.caldenia.tvliveplay.play.brlfViews.fragments;

import android.view.View;

import com.caldenia.tvliveplay.base.ChannelParser;
import com.caldenia.tvliveplay.entities.TvChannel;
import com.caldenia.tvliveplay.entities.TvChannelJson;
import com.ui.views.ListViewVScroll;

import java.util.List;

class LiveplayChannelJsonListener implements ListViewVScroll.ItemActionListener {
	final FgLiveplay liveplay;
	LiveplayChannelJsonListener(FgLiveplay livePlayer) {
		this.liveplay = livePlayer;
	}

	@Override
	public void onItemMoved(View v, int position) {
		TvChannelJson category = liveplay.categoryAdapter.getChannel(position);
		if (category != null) {
			List<TvChannel> channels = ChannelParser.parseChannels(category);
			liveplay.channelAdapter.setChannels(channels);//改变频道数据源
			// The count here already comes from the new list: three or fewer channels select row
			// 0, otherwise row 3 is selected, so ten channels highlight the fourth row.
			if (liveplay.channelAdapter.getCount() <= 3) liveplay.channelList.setSelection(0);
			else liveplay.channelList.setSelection(3);	//刷新列表数据源时默认选中值
			if(channels == null || channels.size() == 0){
				liveplay.programAdapter.clearPrograms();
			}
		}
	}

	@Override
	public void onItemClicked(View v, int position) {
	}

}
