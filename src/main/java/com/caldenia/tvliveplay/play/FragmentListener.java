/*
 * On popup dismissal, sets ChannelConfig's guide type to "2" and its standby flag. It then opens
 * the fragment's channel program dialog, creating it through showChannelDialog(2) if none exists
 * yet, or else re-showing it on its replay tab.
 */
package com.caldenia.tvliveplay.play;

import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.play.brlfViews.popups.PopupBase;

class FragmentListener implements PopupBase.DismissListener {
	final LiveMainFragment fragment;

	FragmentListener(LiveMainFragment fragment2) {
		this.fragment = fragment2;
	}

	@Override
	public void onDismiss() {
		ChannelConfig.defaultGuideType = "2";
		ChannelConfig.isStandby = true;
		if (fragment.channelProgramDialog.getDialog() == null) {
			fragment.showChannelDialog(2);
		} else {
			fragment.channelProgramDialog.showDialog();
			fragment.channelProgramDialog.showReplayTab();
		}
	}
}
