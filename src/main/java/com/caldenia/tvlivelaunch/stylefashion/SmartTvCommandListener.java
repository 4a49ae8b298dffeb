package com.caldenia.tvlivelaunch.stylefashion;

import com.caldenia.tvliveplay.smarttv.MySmartTVReceiver;

/**
 * Passes receiver events to the controller by code. Unlisted codes are ignored.
 */
class SmartTvCommandListener implements MySmartTVReceiver.SmartTVListener {
    final LivePlayerController owner;

    SmartTvCommandListener(LivePlayerController controller) {
        this.owner = controller;
    }

    @Override
    public void onEvent(int eventCode, String channelCode, String dtime) {
        // This code carries a channel and a time and starts the matching replay.
        if (eventCode == 16646)
            this.owner.playReplayByTime(dtime, channelCode);
        else if (eventCode == 16645)
            this.owner.onSmartTvEvent(channelCode);
    }
}
