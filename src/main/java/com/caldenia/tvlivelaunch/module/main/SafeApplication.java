/*
 * Sets up crash handling, logging, the play database and the channel list when the process starts.
 * It also registers one receiver for four custom broadcast actions. AppActionReceiver calls back
 * into the package-private methods here, and each forwards to a single RefreshListener if one is
 * set. The listener is one shared slot: setListener replaces any earlier one, and until it is set,
 * the broadcasts do nothing beyond logging.
 */
package com.caldenia.tvlivelaunch.module.main;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import com.caldenia.tvlivelaunch.stylefashion.LauncherStart;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.base.ChannelDataManager;
import com.caldenia.tvliveplay.db.PlayDataStore;
import com.velraNix.CrashHandler;
import com.velraNix.brapplication.BrBaseApplication;
import com.velraNix.log.Logger;

public class SafeApplication extends BrBaseApplication {
    /**
     * The receiver is created in the field initializer, so it already exists when onCreate
     * registers it, and it holds a reference back to this application.
     */
    private BroadcastReceiver receiver = new AppActionReceiver(this);
    /**
     * Package-private so AppActionReceiver can read it for the abnormal-channel action; null means
     * no screen is listening.
     */
    RefreshListener listener = null;

    @Override
    public void onCreate() {
        super.onCreate();
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(getApplicationContext(), this, LauncherStart.class);
        ChannelConfig.applyServerConfig(0, "");
        registerRefreshReceiver();

        Logger.getInstance().setUp(getApplicationContext(), Logger.LogLevel.DEBUG, true, Logger.LogLevel.INFO);
        PlayDataStore.getInstance().initDb(getApplicationContext());
        ChannelDataManager.getInstance().loadChannelList(getApplicationContext());
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Logger.getInstance().error("onLowMemory");
    }

    private void registerRefreshReceiver() {
        // These action strings must match those AppActionReceiver compares against. An action
        // added here without a branch there is only logged.
        IntentFilter refreshFilter = new IntentFilter();
        refreshFilter.addAction("com.hndxrm.net.recprograms.data");
        refreshFilter.addAction("com.hndxrm.data.weather");
        refreshFilter.addAction("com.hndxrm.every.minute");
        refreshFilter.addAction("com.hndxrm.net.abonrmalchannel.return");

        registerReceiver(receiver, refreshFilter);
    }


    void refreshWeather(Intent intent) {
        Logger.getInstance().info(Thread.currentThread().getStackTrace(), "method:dealRefreshLiveplayActivityWeather()");
        if (listener != null) {
            listener.onWeatherRefresh(intent);
        }
    }

    final void refreshRecommendPrograms() {
        Logger.getInstance().info(Thread.currentThread().getStackTrace(), "method:dealRefreshLiveplayActivityRecommendProgram()");
        if (listener != null) {
            listener.onRecommendRefresh();
        }
    }

    final void onEveryMinute() {
        if (listener != null) {
            listener.onMinuteTick();
        }
    }

    /**
     * Holds one listener only; a later call replaces the earlier one, and passing null stops all
     * forwarding.
     */
    public void setListener(RefreshListener l) {
        this.listener = l;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        unregisterReceiver(receiver);
    }


    /**
     * Callbacks in which the four broadcasts end. For a receiver registered without a Handler,
     * they run on the main thread.
     */
    public static interface RefreshListener {
        public abstract void onRecommendRefresh();

        public abstract void onWeatherRefresh(Intent intent);

        public abstract void onMinuteTick();
        
        public abstract void onAbnormalChannel();
    }
}
