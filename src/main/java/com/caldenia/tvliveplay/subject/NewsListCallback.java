/*
 * Decodes the Base64 body returned for newsList2.action and parses the JSON array of newsName and
 * playUrl objects into SubjectNewsRes entries, reporting to the owning NewsListRequest's listener.
 * Transport failures reach listener.a with a message built from error.a() and msg. A non-empty
 * list reaches listener.a tagged with owner.typeId. An empty array, a JSON error or a missing
 * field reaches listener.b.
 */
package com.caldenia.tvliveplay.subject;

import android.util.Base64;

import com.ab.f.x;
import com.caldenia.tvliveplay.entities.SubjectNewsRes;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NewsListCallback extends com.lidroid.xutils.http.a.d<String>{

	final NewsListRequest owner;
	
	NewsListCallback(NewsListRequest requeest){
		owner = requeest;
	}

	//回调失败，带上错误码／错误信息
	@Override
	public void a(com.lidroid.xutils.c.c error, String msg) {
		System.out.println("####aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa ");
		error.printStackTrace();
		owner.listener.a(NewsListRequest.actionPath,"errorCode:" + error.a() + "=="
					+ "errorMsg:" + msg);
	}

	@Override
	public void a(com.lidroid.xutils.http.ResponseInfo<String> info) {
		// Malformed Base64 throws IllegalArgumentException, which the JSONException catch does not
		// cover; it leaves the response empty, which is reported as a data error below.
		String response="";
		try {
			response=new String(Base64.decode(info.result, Base64.DEFAULT));
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}

		if (x.b(response)) {
			owner.listener.b(NewsListRequest.actionPath,"data is error");
		}else {
			//使用base64解码后，作为有效响应的响应
			com.lidroid.xutils.e.d.c(response);
			
			try {
				List<SubjectNewsRes> datas=new ArrayList<SubjectNewsRes>();
				JSONArray jsons=new JSONArray(response);
				if (jsons.length()!=0) {
					for (int i = 0; i < jsons.length(); i++) {
						//节目对象
						SubjectNewsRes data=new SubjectNewsRes();
						// Each element is read as a string and parsed again as an object; a
						// missing newsName or playUrl ends the loop with JSONException, and
						// nothing is delivered.
						JSONObject json=new JSONObject(jsons.getString(i));
						data.setNewsName(json.getString("newsName"));
						data.setPlayUrl(json.getString("playUrl"));
						//把节目加入列表
						datas.add(data);
					}
				}
				
				if (datas==null||(datas != null && datas.size()==0)) {
					com.lidroid.xutils.e.d.b("result is error-->" + response);
					owner.listener.b(NewsListRequest.actionPath, "data is error");
				}else{
					// owner.typeId is read when the reply arrives, so it reflects the latest
					// loadByType call.
					owner.listener.a(NewsListRequest.actionPath,owner.typeId, datas);
				}
				
			} catch (JSONException e) {
				owner.listener.b(NewsListRequest.actionPath, "data is error");
				e.printStackTrace();
			}

		}
	}
}
