/*
 * Does the delayed start of live playback that onFocusChanged posts, and does nothing if the
 * control is no longer focused. It shows the player, restores the last channel into
 * ChannelConfig.currentProgram and asks the fragment to play it as a first play. The usage record
 * and live log are sent only when x.b is false for both the local cid and the channel name.
 */
package com.caldenia.tvliveplay.play;

import android.view.View;

import com.ab.f.x;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.base.PlayLogReporter;
import com.caldenia.tvliveplay.base.UserActionManager;
import com.caldenia.tvliveplay.smarttv.SmartTVConstants;

class PlayChannelTask implements Runnable {
    final LivePlayControl control;

    PlayChannelTask(LivePlayControl livePlayControl) {
        control = livePlayControl;
    }

    @Override
    public void run() {
    	System.out.println("!!!播放");
		if(control.isFocused()){
			System.out.println("!!!aaaa");
		    control.playing = false;
	        control.playerView.setVisibility(View.VISIBLE);
	        ChannelConfig.restoreLastChannel(control.context);
	        // A pending isSoundOn renames the program to "resume" and is then cleared, so it
	        // affects one run only.
	        if(ChannelConfig.isSoundOn){
	        	ChannelConfig.currentProgram.setProgramName("resume");
	        	ChannelConfig.isSoundOn = false;
	        }
	        System.out.println("!!!: " + ChannelConfig.currentProgram);
	        control.mainFragment.onChangeChannelOrProgram(ChannelConfig.currentProgram, true);
	        if(!x.b(ChannelConfig.currentProgram.getLocalCid())
	        		&& !x.b(ChannelConfig.currentProgram.getChannelName())){
	        	UserActionManager.recordPlayback(
	        			"3",
	        			"3", 
	        			ChannelConfig.currentProgram);
		        PlayLogReporter.reportLive(
					        		ChannelConfig.currentProgram.getLocalCid(), 
					        		ChannelConfig.currentProgram.getChannelName(), 
					        		"4", "", "0", 
					        		"", "");   
	        }
	        // A stored startRequest is broadcast once and then dropped.
	        if(SmartTVConstants.startRequest != null){
	        	control.context.sendBroadcast(SmartTVConstants.startRequest);
	        	SmartTVConstants.startRequest = null;
	        }
	        
		}
    }
}
