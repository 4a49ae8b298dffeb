/*
 * Handler that, on any message, builds a heartbeat line from the tracker's header, counter and
 * parameter suffix, and reports it with dropOnFailure true. It then increments the counter and
 * ignores the message's contents.
 */
package com.talmetec.tracker;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class HeartbeatHandler extends Handler {
    final AnalyticsTracker owner;

    HeartbeatHandler(AnalyticsTracker tracker){
        owner=tracker;
    }
    @Override
    public void handleMessage(Message msg) {   
        super.handleMessage(msg);
        String  pData = "255|" + owner.buildHeader() + "|H|"
        		+ owner.heartbeatCount + "|" + owner.buildParamSuffix();
        Log.v("DACQ","--------------------------------------------HmData :"+pData);
        DataReporter.getInstance().report(pData,true,owner.serverUrl);
        owner.heartbeatCount++;
     }
}
