/*
 * Decodes the Base64 body returned for the category request and parses it as a JSON array of
 * objects holding tname and typeId into SubjectCateRes entries. It then reports to the owning
 * CateListRequest's listener. Transport failures go to listener.a with a text message. A non-empty
 * list goes to listener.a with the action path twice and the list. An empty array, a parse failure
 * or an undecodable body goes to listener.b with "data is error".
 */
package com.caldenia.tvliveplay.subject;

import android.util.Base64;

import com.ab.f.x;
import com.caldenia.tvliveplay.entities.SubjectCateRes;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CateListCallback extends com.lidroid.xutils.http.a.d<String>{

	/**
	 * Used only to reach the listener of the request that created this callback.
	 */
	final CateListRequest owner;
	
	CateListCallback(CateListRequest requeest){
		owner = requeest;
	}

	//回调失败，带上错误码／错误信息
	@Override
	public void a(com.lidroid.xutils.c.c error, String msg) {

		error.printStackTrace();
		owner.listener.a(CateListRequest.actionPath,"errorCode:" + error.a() + "=="
					+ "errorMsg:" + msg);
	}

	@Override
	public void a(com.lidroid.xutils.http.ResponseInfo<String> info) {

		// Malformed Base64 leaves the response empty, which is reported as a data error below.
		String response="";
		try {
			response=new String(Base64.decode(info.result, Base64.DEFAULT));
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}

		if (x.b(response)) {
			owner.listener.b(CateListRequest.actionPath,"data is error");
		}else {
			//使用base64解码后，作为有效响应的响应
			com.lidroid.xutils.e.d.c(response);
			
			try {
				List<SubjectCateRes> datas=new ArrayList<SubjectCateRes>();
				JSONArray jsons=new JSONArray(response);
				if (jsons.length()!=0) {
					for (int i = 0; i < jsons.length(); i++) {
						//分类对象
						SubjectCateRes data=new SubjectCateRes();
						// Each element is read as a string and parsed again as an object; a
						// missing tname or typeId throws JSONException, which drops the whole
						// list, not just that entry.
						JSONObject json=new JSONObject(jsons.getString(i));
						data.setTname(json.getString("tname"));
						data.setTypeId(json.getString("typeId"));
						//把分类加入列表
						datas.add(data);
					}
				}
				
				if (datas==null||(datas != null && datas.size()==0)) {
					com.lidroid.xutils.e.d.b("result is error-->" + response);
					owner.listener.b(CateListRequest.actionPath, "data is error");
				}else{
					owner.listener.a(CateListRequest.actionPath,
							CateListRequest.actionPath, datas);
				}
				
			} catch (JSONException e) {
				owner.listener.b(CateListRequest.actionPath, "data is error");
				e.printStackTrace();
			}

		}
	
	}
}
