package com.caldenia.tvliveplay.play;

import com.caldenia.tvliveplay.smarttv.MySmartTVReceiver;

class SmartTvCallback implements MySmartTVReceiver.SmartTVListener {
    final ProgramLoader owner;

    SmartTvCallback(ProgramLoader programloader) {
        owner = programloader;
    }

    @Override
    public void onEvent(int type, String s1, String s2) {
        // 16646 carries the channel in s1 and the time in s2. 16645 carries only a channel id in
        // s1. Other types are ignored.
        if (type == 16646) {
            owner.onSmartTvTime(s2, s1);
        } else if (type == 16645) {
            owner.playChannelById(s1);
        }
    }
}
