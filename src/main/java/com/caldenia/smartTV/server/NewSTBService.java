package com.caldenia.smartTV.server;

import android.app.ActivityManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.List;

public class NewSTBService extends BaseService {
    private static final String TAG = NewSTBService.class.getSimpleName();

    private UdpServer udpServer = null;

    public NewSTBService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if(isServiceRunning(this, "com.caldenia.smartTV.server.STBService")){
            this.stopSelf();
        }else{
            System.out.println("SmartTV--Server:onCreate");
            startForeground(1, new Notification());
            udpServer = new UdpServer();
            udpServer.start2(this);
        }

    }

    public boolean isServiceRunning(Context mContext, String className) {
        boolean IsRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(100);

        if (serviceList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().toString().equals(className) == true) {
                IsRunning = true;
                break;
            }
        }
        return IsRunning;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i(TAG, "BackService-->onBind");
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        System.out.println("SmartTV--Server:onStartCommand");
        return super.onStartCommand(intent, START_STICKY, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("SmartTV--Server:onDestroy");
    }
}
