package com.caldenia.tvliveplay.play;

import com.caldenia.tvliveplay.smarttv.MySmartTVReceiver;
import com.caldenia.tvliveplay.smarttv.SmartTVConstants;

class SmartTvCallback implements MySmartTVReceiver.SmartTVListener {
    final ProgramLoader owner;

    SmartTvCallback(ProgramLoader programloader) {
        owner = programloader;
    }

    @Override
    public void onEvent(int type, String s1, String s2) {
        // MSG_PLAY_AT_TIME carries the channel in s1 and the time in s2. MSG_PLAY_BY_NAME carries
        // only a channel id in s1. Other types are ignored.
        if (type == SmartTVConstants.MSG_PLAY_AT_TIME) {
            owner.onSmartTvTime(s2, s1);
        } else if (type == SmartTVConstants.MSG_PLAY_BY_NAME) {
            owner.playChannelById(s1);
        }
    }
}
