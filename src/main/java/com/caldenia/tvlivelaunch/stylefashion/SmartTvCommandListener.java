/*
 * Routes smart TV receiver events to the controller. A play-at-time event starts the nearest
 * replay for the channel and time, a play-by-name event goes to onSmartTvEvent, and any other code
 * is ignored.
 */
package com.caldenia.tvlivelaunch.stylefashion;

import com.caldenia.tvliveplay.smarttv.MySmartTVReceiver;
import com.caldenia.tvliveplay.smarttv.SmartTVConstants;

class SmartTvCommandListener implements MySmartTVReceiver.SmartTVListener {
    final LivePlayerController owner;

    SmartTvCommandListener(LivePlayerController controller) {
        this.owner = controller;
    }

    @Override
    public void onEvent(int eventCode, String channelCode, String dtime) {
        if (eventCode == SmartTVConstants.MSG_PLAY_AT_TIME)
            this.owner.playReplayByTime(dtime, channelCode);
        else if (eventCode == SmartTVConstants.MSG_PLAY_BY_NAME)
            this.owner.onSmartTvEvent(channelCode);
    }
}
