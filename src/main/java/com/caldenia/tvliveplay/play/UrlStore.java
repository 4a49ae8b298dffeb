/*
 * Keeps test URLs in a static list and stores them as one string, joined by URL_SEPARATOR under
 * URLS_KEY, which is read with v.b and written with v.a. loadUrls rebuilds the list from storage.
 * addUrl, updateUrl and removeUrl change the list and then rewrite the whole string.
 */
package com.caldenia.tvliveplay.play;

import android.content.Context;

import com.ab.f.v;
import com.ab.f.y;

import java.util.ArrayList;
import java.util.List;

public class UrlStore {
	// 用来存储URL集合的Key值
	public static final String URLS_KEY = "urls";
	//默认的URL
	public static final String DEFAULT_URL = "http://203.0.113.10:1002/780/index.m3u8";
	public static final String URL_SEPARATOR = "@@@";
	
	// 用来保存URL的集合
	public static List<String> urlList = new ArrayList<String>();
	
	public static void loadUrls(Context context){
		if(urlList.size() != 0){
			urlList.clear();
		}
		
		String urlString = "";
		String savedUrls = v.b(context, URLS_KEY);
		// An empty list is stored as "", so once every URL has been removed, the next load brings
		// DEFAULT_URL back.
		if(savedUrls==null || savedUrls.equals("")){
			urlString = DEFAULT_URL;
		}else{
			urlString = savedUrls;
		}
	
		//解析URL字符串到LIST中
		String[] urlArray = urlString.split(URL_SEPARATOR);
		for(String url : urlArray){
			urlList.add(url);
		}
	}

	public static void addUrl(Context context, String url){
		boolean isExist = false;
		for(String oldUrl : urlList){
			if(oldUrl.equals(url)){
				isExist = true;
			}
		}
		if(isExist){
			//如果存在则不再添加
			y.a(context, "请不要插入重复数据");
		}else{
			urlList.add(url);
			
			v.a(context, URLS_KEY, android.text.TextUtils.join(URL_SEPARATOR, urlList));
		}
	}

	public static void updateUrl(Context context, String oldUrl, String newUrl){
		// Unlike addUrl, this has no duplicate check; if oldUrl is absent, newUrl is simply
		// appended.
		removeUrl(context, oldUrl);
		urlList.add(newUrl);
		
		String putInSP = "";
		for(int i=0; i<urlList.size(); i++){
			if(i!= (urlList.size()-1)){
				putInSP += urlList.get(i) + URL_SEPARATOR;
			}else{
				putInSP += urlList.get(i);
			}
		}
		
		v.a(context, URLS_KEY, putInSP);
	}
	
	/**
	 * Only the first equal entry is removed, and the stored string is rewritten even when nothing
	 * matched.
	 */
	public static void removeUrl(Context context, String url){
		int oldPosition = -1;
		for(int i=0; i<urlList.size(); i++){
			if(urlList.get(i).equals(url)){
				 oldPosition = i;
				 break;
			}
		}
		if(oldPosition != -1){
			urlList.remove(oldPosition);
		}
		
		String putInSP = "";
		for(int i=0; i<urlList.size(); i++){
			if(i!= (urlList.size()-1)){
				putInSP += urlList.get(i) + URL_SEPARATOR;
			}else{
				putInSP += urlList.get(i);
			}
		}
		v.a(context, URLS_KEY, putInSP);
	}
}
