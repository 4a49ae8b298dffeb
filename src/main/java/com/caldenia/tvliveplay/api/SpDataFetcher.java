/*
 * Starts GET requests to outside data services and routes the replies through SpDataCallback.
 * fetchSpData logs the address, creates a new d for each call and gives it a callback that holds
 * this fetcher. Through that fetcher the callback reaches the listener, the shared tags and the
 * host. The constants hold request addresses for widget pages and for the launcher and launcher2
 * controllers, plus the host that the callback puts in front of image paths.
 */
package com.caldenia.tvliveplay.api;

import com.velraNix.log.Logger;
import com.lidroid.xutils.http.d;
import com.lidroid.xutils.http.g;
import com.lidroid.xutils.http.client.HttpRequest;

/** 请求第三方的数据 */
public class SpDataFetcher{
    
    public static final String URL_WIDGET = "http://widgets.example/widget3.shtml";
    public static final String URL_MOVIE_WIDGET = "http://widgets.example/widget3_movie.shtml";
    public static final String URL_TEL_WIDGET = "http://widgets.example/widget3_tel.shtml";
    
    public static final String URL_WIDGET_V2 = "http://widgets.example/widget3_v2.shtml";
    public static final String URL_MOVIE_WIDGET_V2 = "http://widgets.example/widget3_movie_v2.shtml";
    public static final String URL_TEL_WIDGET_V2 = "http://widgets.example/widget3_tel_v2.shtml";
    
    public static final String URL_VIDEO_TYPE = "http://203.0.113.10/vasroot/apps/launcher/controller/index.php?pid=ha&action=getVideoType";
    public static final String URL_RC_VIDEOS_TYPE1 = "http://203.0.113.10/vasroot/apps/launcher/controller/index.php?pid=ha&action=getRcVideos&type=1";
    public static final String URL_RC_VIDEOS_TYPE2 = "http://203.0.113.10/vasroot/apps/launcher/controller/index.php?pid=ha&action=getRcVideos&type=2";
    
    public static final String URL_LAUNCHER2_VIDEO_TYPE = "http://203.0.113.10/vasroot/apps/launcher2/controller/index.php?pid=ha&action=getVideoType";
    public static final String URL_LAUNCHER2_RC_VIDEOS_TYPE1 = "http://203.0.113.10/vasroot/apps/launcher2/controller/index.php?pid=ha&action=getRcVideos&type=1";
    public static final String URL_LAUNCHER2_RC_VIDEOS_TYPE2 = "http://203.0.113.10/vasroot/apps/launcher2/controller/index.php?pid=ha&action=getRcVideos&type=2";
    
    /**
     * Put in front of each imgUrl by SpDataCallback when licence is "3".
     */
    public static final String URL_HOST = "http://203.0.113.10";
    
    public static final String SP_DATA_TAG = "HttpGetSPData";
    public static final String TAG = SpDataFetcher.class.getSimpleName(); 
    
	/**
	 * Package-private so SpDataCallback can report through owner.listener; it holds whatever was
	 * passed to the constructor.
	 */
	g listener = null;
	private d httpHandler = null;
	
    public SpDataFetcher(g callback) {
    	this.listener = callback;
    }
    
    public void fetchSpData(String reqUrl){
    	Logger.getInstance().info(Thread.currentThread().getStackTrace(), SP_DATA_TAG + "->reqUrl:" + reqUrl);
    	// A new d replaces the previous one on each call, so this field holds only the latest
    	// request's handler.
    	httpHandler = new d();
    	httpHandler.a(HttpRequest.HttpMethod.GET, reqUrl, new SpDataCallback(this));
    }
    
}
