/*
 * Loads the category list, then requests the news of every category. Results are stored in a map
 * keyed by category id, and the handler is told once when every category has answered. Success,
 * and both kinds of failure callback, each count one answered category. The ready message goes out
 * when that count equals the number of categories. Example: with three categories, two successes
 * and one failure bring loadedCount to 3, and MSG_DATA_READY is sent once; later answers send
 * nothing because pendingNotify is then false.
 */
package com.caldenia.tvliveplay.subject;

import android.os.Handler;

import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.entities.SubjectCateRes;
import com.caldenia.tvliveplay.entities.SubjectNewsRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubjectDataManager implements com.lidroid.xutils.http.g{
	//加载完毕的消息 
	public static final int MSG_DATA_READY = 1000;
	
	/**
	 * Time of the last loadAllNews pass. Starting at 0 lets the first pass always run.
	 */
	private long lastLoadTime = 0;
	//加载完数据后的显示只执行一次
	private boolean pendingNotify = true;
	
	public static final String CATE_TAG = "1";
	
	//所有Cate集合，从服务接口拿
	private List<SubjectCateRes> cates = null;
	//所有cate下对应的直播新闻，从服务接口拿
	private Map<String, List<SubjectNewsRes>> newsByCate = null;
	
	//已加载的cate数量
	private int loadedCount = 0;
	//用于发送消息给activity.
	private Handler handler = null;
	
	public SubjectDataManager(Handler handler){
		this.handler = handler;
		cates = new ArrayList<SubjectCateRes>();
		newsByCate = new HashMap<String, List<SubjectNewsRes>>();
	}
	
	public void loadCates(){
		CateListRequest request = new CateListRequest(this);
		request.loadCategories();
	}
	
	public void loadNewsByType(String type){
		// Only playerMode 0 or 2 issues a request; any other value sends nothing, so that category
		// never counts toward completion.
		if(ChannelConfig.playerMode == 0){
			NewsListRequest request = new NewsListRequest(this);
			request.loadByType(type);
		}else if(ChannelConfig.playerMode == 2){
			NewsGroupListRequest newsGroupListRequest = new NewsGroupListRequest(this);
			newsGroupListRequest.loadByType(type);
		}
	}

	/**
	 * Returns the stored list for a category id, or null when that category never succeeded.
	 */
	public Object getNewsByType(String type){
		return newsByCate.get(type);
	}

	/**
	 * 如有一个成功，则算成功。
	 */
	public boolean hasNews(){
		if(newsByCate == null || newsByCate.size() == 0){
			return false;
		}else {
			return true;
		}
	}

	/**
	 * Success callback. A category response replaces cates and fans out one news request per
	 * category. A news response stores its list and counts toward completion.
	 */
	@Override
	public void a(String actionPath, String responseString,
			Object data) {
		//分类接口数据
		if(actionPath.equals(CateListRequest.actionPath)){
			cates = (List<SubjectCateRes>)data;
			//加载所有直播
			loadAllNews();
		}else if(actionPath.equals(NewsListRequest.actionPath) || actionPath.equals(NewsGroupListRequest.actionPath)){
			//新闻接口数据
			List<SubjectNewsRes> newsList = (List<SubjectNewsRes>)data;
			// The responseString argument is used as the category key, which is how getNewsByType
			// finds the list later.
			newsByCate.put(responseString, newsList);
			//已加载cate数量
			loadedCount++;
			//当分类的所有新闻加载完毕后完成
			if( (loadedCount == cates.size() ) && pendingNotify){
				//完成数据加载，消息给activity
				handler.sendEmptyMessage(MSG_DATA_READY);
				pendingNotify = false;
			}
		}
	}
	

	/**
	 * Requests news for each category, but calls made within 5000 ms of the previous pass are
	 * ignored.
	 */
	public void loadAllNews(){
		if(System.currentTimeMillis() - this.lastLoadTime > 5000){
			for(SubjectCateRes cate:cates){
				loadNewsByType(cate.getTypeId());
			}
			lastLoadTime = System.currentTimeMillis();
		}
	}
	

	/**
	 * Failure callback for news requests; it still counts the category as answered, so one failed
	 * category cannot block the ready message.
	 */
	@Override
	public void a(String actionPath, String tag) {
		if(actionPath.equals(NewsListRequest.actionPath) || actionPath.equals(NewsGroupListRequest.actionPath)){
			loadedCount++;
			if( cates != null && (loadedCount == cates.size()) && pendingNotify){
				handler.sendEmptyMessage(MSG_DATA_READY);
				pendingNotify = false;
			}
		}
	}

	/**
	 * Second failure path, counted the same way as a() so every answered category advances
	 * loadedCount exactly once.
	 */
	@Override
	public void b(String actionPath, String tag) {
		if(actionPath.equals(NewsListRequest.actionPath) || actionPath.equals(NewsGroupListRequest.actionPath)){
			loadedCount++;
			if( cates != null && (loadedCount == cates.size()) && pendingNotify){
				handler.sendEmptyMessage(MSG_DATA_READY);
				pendingNotify = false;
			}
		}
		
	}

	/**
	 * @return 返回所有分类对象
	 */
	public List<SubjectCateRes> getCates(){
		return this.cates;
	}

}
