/*
 * Decodes the Base64 body returned for newsGroupList.action and parses it as a JSON array of
 * objects with newsName and playUrl into SubjectNewsRes entries, reporting to the owning
 * NewsGroupListRequest's listener. Transport failures go to listener.a with a message built from
 * error.a() and msg. A non-empty list goes to listener.a tagged with the owner's typeId. An empty
 * array, a parse failure or a missing field goes to listener.b.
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

class NewsGroupListCallback extends com.lidroid.xutils.http.a.d<String>{

	final NewsGroupListRequest owner;
	
	NewsGroupListCallback(NewsGroupListRequest requeest){
		owner = requeest;
	}

	//回调失败，带上错误码／错误信息
	@Override
	public void a(com.lidroid.xutils.c.c error, String msg) {
		System.out.println("####aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa ");
		error.printStackTrace();
		owner.listener.a(NewsGroupListRequest.actionPath,"errorCode:" + error.a() + "=="
					+ "errorMsg:" + msg);
	}

	@Override
	public void a(com.lidroid.xutils.http.ResponseInfo<String> info) {
		// The body is Base64 text; malformed Base64 leaves the response empty, which is reported
		// through listener.b as a data error below.
		String response="";
		try {
			response=new String(Base64.decode(info.result, Base64.DEFAULT));
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}

		if (x.b(response)) {
			owner.listener.b(NewsGroupListRequest.actionPath,"data is error");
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
						// A missing newsName or playUrl throws JSONException, so one bad entry
						// discards the whole list.
						JSONObject json=new JSONObject(jsons.getString(i));
						data.setNewsName(json.getString("newsName"));
						data.setPlayUrl(json.getString("playUrl"));
						//把节目加入列表
						datas.add(data);
					}
				}
				
				if (datas==null||(datas != null && datas.size()==0)) {
					com.lidroid.xutils.e.d.b("result is error-->" + response);
					owner.listener.b(NewsGroupListRequest.actionPath, "data is error");
				}else{
					// typeId is read from the owner when the response arrives, so a loadByType
					// call made before this reply changes the tag.
					owner.listener.a(NewsGroupListRequest.actionPath,owner.typeId, datas);
				}
				
			} catch (JSONException e) {
				owner.listener.b(NewsGroupListRequest.actionPath, "data is error");
				e.printStackTrace();
			}

		}
	}
}
