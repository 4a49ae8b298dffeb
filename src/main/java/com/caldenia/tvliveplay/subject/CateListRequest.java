/*
 * Builds and posts the category-list request to ChannelConfig.liveUrl plus actionPath, with mac
 * and userToken parameters taken from ChannelConfig, and hands the reply to a new CateListCallback
 * bound to this object so results reach listener.
 */
package com.caldenia.tvliveplay.subject;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HTTP;

public class CateListRequest {

	/**
	 * CateListCallback also uses this as the tag on every result it reports.
	 */
	public static String actionPath="newsType.action";
	
	private com.lidroid.xutils.http.d request=null;
	
	com.lidroid.xutils.http.g listener;

	public CateListRequest(com.lidroid.xutils.http.g listener) {
		this.listener = listener;
	}
	/**
	 * 发送新闻分类列表查询请求
	 */
	public void loadCategories() {
		com.lidroid.xutils.http.RequestParams params=new com.lidroid.xutils.http.RequestParams();
	
		try {
			params.setBodyEntity(new StringEntity(HTTP.UTF_8));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		
		params.a("mac", com.caldenia.tvliveplay.base.ChannelConfig.accessToken);
		params.a("userToken", com.caldenia.tvliveplay.base.ChannelConfig.appFlavor);
		
		com.lidroid.xutils.e.d.c(com.caldenia.tvliveplay.base.ChannelConfig.liveUrl + actionPath);

		// Each call creates a new request object, replacing the one held from an earlier call.
		request=new com.lidroid.xutils.http.d();
		request.a(com.lidroid.xutils.http.client.c.a_2.POST
				, com.caldenia.tvliveplay.base.ChannelConfig.liveUrl + actionPath, params, new CateListCallback(this));
	}
}
