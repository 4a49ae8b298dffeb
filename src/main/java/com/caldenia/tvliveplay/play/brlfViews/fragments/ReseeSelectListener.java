/*
 * On any highlight move in the list this listens to, the replay screen's date list selection is
 * reset to a row chosen by ChannelConfig.getBuildType (7 for type 0, 6 for type 2, 2 for any
 * other), and the touch time is refreshed.
 */
package com.caldenia.tvliveplay.play.brlfViews.fragments;

import android.view.View;

import com.caldenia.tvliveplay.base.ChannelConfig;
import com.ui.views.ListViewVScroll;

class ReseeSelectListener implements ListViewVScroll.ItemActionListener {
	final FgResee resee;

	ReseeSelectListener(FgResee resee) {
		this.resee = resee;
	}

	@Override
	public void onItemMoved(View v, int position) {
		if(ChannelConfig.getBuildType() == 0){
			resee.dateList.setSelection(7);
		}else if(ChannelConfig.getBuildType() == 2){
			resee.dateList.setSelection(6);
		}else{
			resee.dateList.setSelection(2);
		}
		resee.markTouchTime();
	}

	@Override
	public void onItemClicked(View v, int position) {	
	}

}
