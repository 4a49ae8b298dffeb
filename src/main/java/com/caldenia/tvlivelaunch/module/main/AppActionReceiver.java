/*
 * Routes custom broadcasts by action string to the matching SafeApplication method, which forwards
 * to the registered listener. The four actions checked here are the four that SafeApplication
 * registers this receiver for.
 */
package com.caldenia.tvlivelaunch.module.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velraNix.log.Logger;

class AppActionReceiver extends BroadcastReceiver {
    final SafeApplication app;

    AppActionReceiver(SafeApplication app) {
        super();
        this.app = app;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.getInstance().info(Thread.currentThread().getStackTrace(),
                "SafeApplication中接收广播的action:" + action);
        // Each branch compares against a literal action string, and any other action is only
        // logged. Calling action.equals assumes getAction() returned non-null.
        if (action.equals("com.hndxrm.net.recprograms.data")) {
            app.refreshRecommendPrograms();
        } else if (action.equals("com.hndxrm.data.weather")) {
            app.refreshWeather(intent);
        } else if(action.equals("com.hndxrm.every.minute")) {
        	app.onEveryMinute();
        } else if (action.equals("com.hndxrm.net.abonrmalchannel.return")) { // 处理服务器返回的异常频道
        	// Unlike the other three actions, this branch reads the application's listener field
        	// directly, so the null check has to live here.
        	if (app.listener != null) {
        		app.listener.onAbnormalChannel();
        	}
        }
    }
}
