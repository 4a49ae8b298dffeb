/*
 * Receives voice-command broadcasts and turns each one into a VoiceCallback call. A "select"
 * action is resolved to a channel number, either given directly or looked up by name in
 * ChannelConfig.allChannels. Any other action is passed on with an empty parameter.
 */
package com.caldenia.tvlivelaunch.module.launch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ab.f.x;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.entities.TvChannel;
import com.velraNix.log.Logger;

public class MyVoiceReceiver extends BroadcastReceiver {

    public interface VoiceCallback {
        void onCommand(String action, String param);
    }
	
	/**
	 * Must be set before a broadcast arrives, since onReceive calls it without checking for null.
	 */
	public VoiceCallback listener = null;
	public void setListener(VoiceCallback in) {
		listener = in;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		String action = bundle.getString("action");
		Logger.getInstance().info(Thread.currentThread().getStackTrace(),
				"接收讯飞语音的广播action:" + action);
		if (action.equals("select")) {
			String no = bundle.getString("no");
			String name = bundle.getString("name");
			Logger.getInstance().info(Thread.currentThread().getStackTrace(),
					"频道号:" + no);

			Logger.getInstance().info(Thread.currentThread().getStackTrace(),
					"频道名称:" + name);

			// When a number is given, the callback runs before isAutoPlay becomes true. In the
			// name path, isAutoPlay is set to false before the callback.
			if (!x.b(no)) {
				listener.onCommand(action, no);
				ChannelConfig.isAutoPlay = true;
			} else if (!x.b(name)){
				// The last channel whose name matches wins. If none matches, no keeps the value
				// taken from the extras.
				for (TvChannel tc : ChannelConfig.allChannels) {
					if (tc.getChannelName().equals(name)) {
						no = tc.getId();
						Logger.getInstance().info(Thread.currentThread().getStackTrace(),
								"通过频道名称取到的频道号为:" + no);
					}
				}
				ChannelConfig.isAutoPlay = false;
				listener.onCommand(action, no);
			}
		} else {
			listener.onCommand(action, "");
		}
	}
}
