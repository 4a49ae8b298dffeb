/*
 * Posts a news-list query to ChannelConfig.liveUrl plus newsList2.action. loadByType fills a
 * SubjectNewsReq for one type. sendRequest passes it to the k instance's b call, sends the
 * returned string as a UTF-8 body with mac and userToken parameters from ChannelConfig, and
 * attaches a NewsListCallback that reads listener and typeId back from this object.
 */
package com.caldenia.tvliveplay.subject;

import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.entities.SubjectNewsReq;

import java.nio.charset.UnsupportedCharsetException;

import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HTTP;

public class NewsListRequest {

	public static String actionPath="newsList2.action";
	
	private com.lidroid.xutils.http.d request=null;

	public int pageIndex=0;

	public int count=0;

	//默认上限300
	private String defaultLimit="300";
	
	com.lidroid.xutils.http.g listener;

	/**
	 * Starts empty and changes only in loadByType, so direct sendRequest calls are tagged with the
	 * last type loaded.
	 */
	String typeId="";
	
	public NewsListRequest(com.lidroid.xutils.http.g listener) {
		this.listener = listener;
	}
	/**
	 * 发送新闻名称列表查询请求
	 * @param typeId 小标题ID
	 * @return 请求已发出时返回true
	 */
	public boolean loadByType(String typeId) {
		this.typeId=typeId;
		SubjectNewsReq news=new SubjectNewsReq();
		news.setOperators(ChannelConfig.provinceCode);
		news.setTypeId(typeId);
		news.setStatus("1");
		news.setPage("1");
		// Always asks for page "1" with limit "500" and status "1", all set as strings on the
		// request.
		news.setLimit("500");
		sendRequest(news);
		return true;
	}
	/**
	 * 发送新闻名称列表查询请求
	 * @param req
	 */
	public void sendRequest(SubjectNewsReq req) {
		com.lidroid.xutils.http.RequestParams params=new com.lidroid.xutils.http.RequestParams();
		
		com.a.a.k gson=new com.a.a.k();
		String json=gson.b(req);
		try {
			params.setBodyEntity(new StringEntity(json, HTTP.UTF_8));
		} catch (UnsupportedCharsetException e) {
			e.printStackTrace();
		}
		
		params.a("mac", ChannelConfig.accessToken);
		params.a("userToken", ChannelConfig.appFlavor);
		
		com.lidroid.xutils.e.d.c(ChannelConfig.liveUrl + actionPath);
		com.lidroid.xutils.e.d.c(json);

		request=new com.lidroid.xutils.http.d();
		request.a(com.lidroid.xutils.http.client.c.a_2.POST
				, ChannelConfig.liveUrl + actionPath, params, new NewsListCallback(this));
	}
}
