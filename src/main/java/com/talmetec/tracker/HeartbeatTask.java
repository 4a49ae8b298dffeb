/*
 * Timer task that builds a heartbeat line, wraps it in a Bundle and posts it to the tracker's
 * handler, which runs it on that handler's thread.
 */
package com.talmetec.tracker;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import java.util.TimerTask;

class HeartbeatTask extends TimerTask {
        final AnalyticsTracker owner;

        HeartbeatTask(AnalyticsTracker tracker){
            owner=tracker;
        }
        @Override
        public void run() {
            String pData = "255|" + owner.buildHeader() + "|H|"
                    + owner.heartbeatCount + "|" + owner.buildParamSuffix();
            Log.v("DACQ"," schedule at :"+owner.getTimeString());
            Message message = new Message();   
            Bundle bundle = new Bundle();      
            bundle.putString("Data", pData);
            message.setData(bundle);
            owner.handler.sendMessage(message);
            Log.v("DACQ","m_b_isSetBeatHeartTime = " + owner.heartbeatChanged);
            // When the interval has changed, the running timer and task are cancelled and nulled
            // before startHeartbeat. The flag is cleared first so that the next tick of the new
            // schedule does not restart it again.
            if(owner.heartbeatChanged){
            	if(owner.heartbeatTimer != null){
            		owner.heartbeatTimer.cancel();
            		owner.heartbeatTimer = null;
            	}
            	if(owner.heartbeatTask != null){
            		owner.heartbeatTask.cancel();
            		owner.heartbeatTask = null;
            	}
            	owner.heartbeatChanged = false;
            	owner.startHeartbeat();
            }
        }
}
