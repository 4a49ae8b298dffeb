/*
 * Receives item actions from the channel list and keeps the ChannelListPopup that registered it as
 * owner.
 */
package com.caldenia.tvliveplay.play.brlfViews.popups;

import com.ui.views.OnItemActionListener;

class ChannelListSelectListener implements OnItemActionListener{
	
	final ChannelListPopup owner;
	
	ChannelListSelectListener(ChannelListPopup owner){
		this.owner = owner;
	}

	@Override
	public void onItemAction(int action, int index, Object lParam) {
	}
}
