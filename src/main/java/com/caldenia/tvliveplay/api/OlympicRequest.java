/*
 * Fetches event entries for one channel code and maps each JSON element to an ObjOlympicContent.
 * For request type "3" it passes on the flat list; for types "1" and "2" it groups the entries by
 * day into an ObjOlympicChannel. requestContent must run first, because it stores the request that
 * onResponse reads and sets the channel code that groupByDay reads. contents, dates and
 * groupedContents are instance fields with no clearing anywhere, so a second response on the same
 * instance appends to the first one's data.
 */
package com.caldenia.tvliveplay.api;

import android.content.Context;

import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.entities.ObjOlympicChannel;
import com.caldenia.tvliveplay.entities.ObjOlympicContent;
import com.caldenia.tvliveplay.entities.ObjOlympicContentReq;
import com.velraNix.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OlympicRequest extends BaseRequest {
	public static String newsListAction = "aynewsList.action";

	// 数据请求信息
	private ObjOlympicContentReq request = null;

	// 节目列表
	private List<ObjOlympicContent> contents = new ArrayList<ObjOlympicContent>();

	// 节目日期列表
	private List<String> dates = new ArrayList<String>();

	// 节目列表信息
	private ObjOlympicChannel channel = new ObjOlympicChannel();

	// 按天分组的节目列表信息
	private List<List<ObjOlympicContent>> groupedContents = new ArrayList<List<ObjOlympicContent>>();

	public OlympicRequest(Context context, com.lidroid.xutils.http.g http) {
		super(context, http);
	}

	public void requestContent(ObjOlympicContentReq reqInfo) {

		// onResponse dereferences this field, so it must be set before the reply arrives.
		this.request = reqInfo;
		channel.setCode(reqInfo.getChannelCode());
		com.a.a.k gson = new com.a.a.k();
		String json = gson.b(reqInfo);
		sendRequest(ChannelConfig.liveUrl, json, newsListAction);
	}

	@Override
	public void onResponse(String json, String action, String tag) {
		try {
			System.out.println("###赛事返回：" + json);
			JSONArray reqArray = new JSONArray(json);
			if (reqArray != null && reqArray.length() > 0) {
				for (int i = 0; i < reqArray.length(); i++) {
					// Each element is read as a string and parsed again. A missing key throws
					// JSONException, and the error handler then discards the whole batch.
					JSONObject jsonItem = new JSONObject(reqArray.getString(i));
					ObjOlympicContent content = new ObjOlympicContent();
					content.setName(jsonItem.getString("title"));
					content.setReplayUrl(jsonItem.getString("playUrl"));
					content.setStartTime(jsonItem.getString("startTime"));
					content.setProgramStatus(jsonItem.getString("isRecommend"));
					content.setMetalStatus(jsonItem.getString("medal"));
					content.setCountryName(jsonItem.getString("country"));
					content.setGameName(jsonItem.getString("event"));
					// Channel codes 5, 27 and 29 map to local ids 1, 3 and 5 with the matching
					// names; any other code leaves both fields unset.
					if (request.getChannelCode().equals("5")) {
						content.setLocalCid("1");
						content.setChannelName("CCTV1");
					} else if (request.getChannelCode().equals("27")) {
						content.setLocalCid("3");
						content.setChannelName("CCTV3");
					} else if (request.getChannelCode().equals("29")) {
						content.setLocalCid("5");
						content.setChannelName("CCTV5");
					}
					contents.add(content);
				}
			}
			// The tag is the channel code, then "#@#", then the type, so code 29 with type 1 gives
			// "29#@#1". Types "1" and "2" take the same path. Any other type besides "3" produces
			// no http call.
			if (request.getType().equals("1")) {

				collectDates();
				groupByDay();
				http.a(
						newsListAction,
						request.getChannelCode() + "#@#"
								+ request.getType(), channel);

			} else if (request.getType().equals("2")) {

				collectDates();
				groupByDay();
				System.out.println("#@#: code = " + request.getChannelCode());
				http.a(
						newsListAction,
						request.getChannelCode() + "#@#"
								+ request.getType(), channel);
			} else if (request.getType().equals("3")) {

				http.a(newsListAction,
						request.getChannelCode() + "#@#" + request.getType(),
						contents);
			}
		} catch (JSONException e) {
			Logger.getInstance().error(
					Thread.currentThread().getStackTrace(),
					newsListAction + "===json 转换error:" + e.getMessage());
			http.b(newsListAction, e.getMessage());
		}
	}

	/**
	 * Builds one list per entry in dates. Starting at index site, it scans contents and collects
	 * entries while their date part equals the first date seen in that scan. The first entry with
	 * a different date stores its index in site and ends the scan, so the next date resumes from
	 * there. This relies on same-day entries being adjacent, which matches how collectDates adds a
	 * date only when it differs from the previous one. Example: entries D1 20:00, D1 09:00, D2
	 * 10:00 give two groups, D1 sorted to 09:00 then 20:00, and D2 alone.
	 */
	private void groupByDay() {
		int site = 0;
		for (String date : dates) {

			String tdate = "";
			List<ObjOlympicContent> tempsList = new ArrayList<ObjOlympicContent>();

			for (int i = site; i < contents.size(); i++) {

				// Start times must be a date and a time separated by one space; other entries are
				// skipped here and in collectDates.
				String[] ymd = contents.get(i).getStartTime().split(" ");
				if (ymd.length != 2) {
					continue;
				}

				if (tdate.equals("")) {
					tdate = ymd[0];
				}

				System.out.println("#@#@#: tdate = " + tdate + " ymd[0] = "
						+ ymd[0]);

				if (!tdate.equals(ymd[0])) {
					site = i;
					break;
				} else {
					tdate = ymd[0];
					tempsList.add(contents.get(i));
				}
			}
			// Only the entries within a day are sorted by time; the order of the days follows the
			// reply.
			sortByTime(tempsList);
			groupedContents.add(tempsList);
		}
		channel.setmContentList(groupedContents);
		channel.setmDateList(dates);
		// Sets the same code-to-name mapping as onResponse, but on the channel object that is
		// handed to http.
		if (channel.getCode().equals("5")) {
			channel.setChannelName("CCTV1");
		} else if (channel.getCode().equals("27")) {
			System.out.println("###:中央三台数据");
			channel.setChannelName("CCTV3");
		} else if (channel.getCode().equals("29")) {
			channel.setChannelName("CCTV5");
		}
	}

	private void sortByTime(List<ObjOlympicContent> list) {
		Collections
				.sort(list, new Comparator<ObjOlympicContent>() {
					/**
					 * 主要通过比较开始时间排序
					 */
					@Override
					public int compare(ObjOlympicContent item1,
							ObjOlympicContent item2) {
						// Compares minutes since midnight. These are small values, so the
						// subtraction cannot overflow.
						return toMinutes(item1.getStartTime())
								- toMinutes(item2.getStartTime());
					}
				});
	}

	/**
	 * Reads the hour and minute after the first space and ignores seconds, so "20:15:00" gives
	 * 20*60+15 = 1215. Non-numeric parts throw NumberFormatException, which the JSONException
	 * handler in onResponse does not catch.
	 */
	private int toMinutes(String starttime) {
		String h_m_s[] = starttime.split(" ")[1].split(":");
		int min = Integer.valueOf(h_m_s[1]);
		int hour = Integer.valueOf(h_m_s[0]);
		return hour * 60 + min;
	}

	/**
	 * Adds a label when an entry's date differs from the previous accepted entry's date, so a day
	 * that reappears later is listed twice. Each label is the string j.g returns for that date,
	 * followed by the month, "/", and the day, so a date ending "-08-06" adds "08/06" after that
	 * string.
	 */
	private void collectDates() {
		String tempDate = "";
		for (int i = 0; i < contents.size(); i++) {

			String ymd[] = contents.get(i).getStartTime().split(" ");
			if (ymd.length != 2) {
				continue;
			}
			if (tempDate.equals(ymd[0])) {
				continue;
			} else {
				tempDate = ymd[0];
			}
			String week = com.ab.f.j.g(ymd[0], "yyyy-MM-dd");
			String[] monthAndDay = ymd[0].split("-");
			dates.add(week + monthAndDay[1] + "/" + monthAndDay[2]);

		}
		for (String s : dates) {
			System.out.println("###:日期= " + s);
		}
	}
}
