/*
 * Sets up location tracking for the whole app: onCreate builds a LocationClient, registers the
 * inner LocationListener on it, creates an r helper, then initLocationOption configures the
 * client. Each callback to the listener overwrites the static locationText, which other code can
 * read without holding this instance. onTerminate calls i() on the client when one was created.
 */
package com.lidroid.xutils.location;

import android.app.Application;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.r;

/**
 * 主Application，负责初始化百度定位SDK
 */
public class LocationApplication extends Application {
	
	public static String locationText = "";
	public LocationListener locationListener = null;
	public r locationUtil = null;
	
	@Override
	public void onCreate() {
		super.onCreate();
        /***
         * 初始化定位sdk
         */
		locationClient = new LocationClient(getApplicationContext());
		locationListener = new LocationListener();
		locationClient.b(locationListener);
		locationUtil = new r(getApplicationContext());
		// Must run after locationClient is assigned, because it hands the option to that client.
		initLocationOption();
	}
	
	@Override
	public void onTerminate() {
		super.onTerminate();
		if(locationClient != null){
			locationClient.i();
		}
	}
	
	
    /*****
     * 定位结果回调
     */
    public class LocationListener implements BDLocationListener {
		@Override
		public void a(BDLocation location) {
			StringBuffer sb = new StringBuffer(256);
			// Text from s() is kept only when m() gives 61 or 161; any other code leaves the
			// buffer empty, so locationText is reset.
			if (location.m() == 61){ 
				sb.append(location.s());
			} else if (location.m() == 161) {
				sb.append(location.s());
			} 
			locationText = sb.toString();
			Log.i("BaiduLocationApiDem", sb.toString());
		}
    }
    
    
    /***
     * 定位客户端
     */
    public LocationClient locationClient;
    
    
    /***
     * 初始化定位参数配置并启动定位
     */
    private void initLocationOption() {
		LocationClientOption option = new LocationClientOption();
		option.a(LocationClientOption.LocationMode.Hight_Accuracy);	//设置定位模式
		option.a("gcj02");					//坐标类型
		option.a(true);
		locationClient.a(option);
		
		locationClient.h();
    }
}
