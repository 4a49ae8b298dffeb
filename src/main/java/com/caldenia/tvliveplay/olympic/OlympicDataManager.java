/*
 * Holds the Olympic data that the screens share: live and replay channel lists for three fixed
 * channel codes, search results and a medal table. A load call stores its caller as the single
 * listener. It then either sends requests or, when the cached data is fresh, posts a delayed
 * notice through a handler. Replies arrive in the a/b callbacks, which route by action and request
 * type and replace the channel entry for that code. Channel replies, successes and failures alike,
 * are counted, and the listener is called once three have arrived. One lazily created instance
 * serves the app, and requests use the context given to setContext.
 */
package com.caldenia.tvliveplay.olympic;

import android.content.Context;
import android.os.Handler;

import com.caldenia.tvliveplay.api.MedalsRequest;
import com.caldenia.tvliveplay.api.OlympicRequest;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.db.PlayDataStore;
import com.caldenia.tvliveplay.entities.ObjMetal;
import com.caldenia.tvliveplay.entities.ObjOlympicChannel;
import com.caldenia.tvliveplay.entities.ObjOlympicContent;
import com.caldenia.tvliveplay.entities.ObjOlympicContentReq;
import com.caldenia.tvliveplay.entities.TvProgram;
import com.lidroid.xutils.http.g;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OlympicDataManager implements g {

	public static final String TAG = OlympicDataManager.class.getSimpleName();
	
	/**
	 * These codes must parse as integers, because the comparator sorts channels by their numeric
	 * value.
	 */
	public static final String CHANNEL_CODE_FIRST="5";
	public static final String CHANNEL_CODE_SECOND="27";//27
	public static final String CHANNEL_CODE_THIRD="29";//29
	public static final String MEDALS_TYPE="medals";
	private static final long CACHE_EXPIRY_MS = 3 * 60 * 1000; // 3分钟
	private static OlympicDataManager instance =null;
	private String[] channelCodes={CHANNEL_CODE_FIRST,CHANNEL_CODE_SECOND,CHANNEL_CODE_THIRD};
	private String currentChannelCode = CHANNEL_CODE_FIRST;
	private Context context=null;
	/**
	 * Only one listener is kept, and each load call replaces it, so a notice goes to whichever
	 * screen called last; the field is package-visible so the runnables and handler can read it.
	 */
	DataListener callback=null;
	private List<ObjOlympicChannel> liveChannels = new ArrayList<ObjOlympicChannel>();
	private List<ObjOlympicChannel> replayChannels = new ArrayList<ObjOlympicChannel>();
	private List<ObjOlympicContent> searchResults = new ArrayList<ObjOlympicContent>();
	private List<ObjMetal> metals = new ArrayList<ObjMetal>();
	private long lastLiveFetchTime = 0;
	private long lastReplayFetchTime = 0;
	private long lastSearchFetchTime = 0;
	private long lastMetalFetchTime = 0;
	/**
	 * Counts channel replies, success or failure, since the last live or replay fetch began. Live
	 * and replay loads share this counter.
	 */
	private int loadedCount = 0;
	/**
	 * Created with the default Handler constructor, so it is bound to the looper of the thread
	 * that creates the manager; it runs the delayed notices.
	 */
	private Handler handler = new RefreshHandler(this);

	/**
	 * Lists are cleared before the instance is dropped, because the getters hand out these same
	 * list objects; the next getInstance builds a fresh manager.
	 */
	public void reset() {
		clearAll();
		if (instance!=null) {
			instance=null;
		}
	}

	private void clearAll() {
		liveChannels.clear();
		replayChannels.clear();
		searchResults.clear();
		metals.clear();
	}

	/**
	 * 清空选中的项目
	 */
	public void clearSelection() {
		// Each channel's content is a list of lists, so both channel lists are walked down to
		// every single item.
		for (ObjOlympicChannel channel : liveChannels) {
			for (List<ObjOlympicContent> contents : channel.getmContentList()) {
				for (ObjOlympicContent content : contents) {
					content.setSelected(false);
				}
			}
		}
		for (ObjOlympicChannel channel : replayChannels) {
			for (List<ObjOlympicContent> contents : channel.getmContentList()) {
				for (ObjOlympicContent content : contents) {
					content.setSelected(false);
				}
			}
		}
	}

	public List<ObjMetal> getMetals() {
		// The medal table is requested again whenever the last request is older than the cache time.
		if (lastMetalFetchTime == 0
				|| System.currentTimeMillis() - lastMetalFetchTime > CACHE_EXPIRY_MS) {
			// Stamped at send time, so a failed medal request is not sent again until three
			// minutes pass.
			lastMetalFetchTime = System.currentTimeMillis();
			requestMetals();
		}
		// When no data is held, five empty entries with orders 1 to 5 are added, so the caller
		// always gets at least five rows.
		if (metals.size() == 0) {
			for (int i = 0; i < 5; i++) {
				ObjMetal metal = new ObjMetal();
				metal.setOrder(String.valueOf(i + 1));
				metals.add(metal);
			}
		}
		return metals;
	}
	public void requestMetals(){
		new MedalsRequest(context, this).fetchMedals();
	}
	public void setMetals(List<ObjMetal> metals) {
		// A null reply, or one with fewer than five entries, is ignored and the previous table
		// stays. Otherwise the old list is emptied and replaced by the reply's list object.
		if (metals != null && metals.size() >= 5) {
			this.metals.clear();
			this.metals=metals;
		}
	}

	/**
	 * Returns the stored list itself, so callers see later replies and in-place sorting.
	 */
	public List<ObjOlympicChannel> getLiveChannels() {
		return liveChannels;
	}

	public List<ObjOlympicChannel> getReplayChannels() {
		return replayChannels;
	}
	/**
	 * 从预约列表中删除预约成功的项
	 */
	public void removeProgram(TvProgram program) {
		// In every group of every replay channel, at most one item whose name equals the program
		// name is removed. Matching is by name only.
		if (replayChannels!=null&&replayChannels.size()>0) {
			for (int i = 0; i < replayChannels.size(); i++) {
				if (replayChannels.get(i)==null||replayChannels.get(i).getmContentList().size()==0) {
					continue;
				} else {
					for (int j = 0; j < replayChannels.get(i).getmContentList().size(); j++) {
						if (replayChannels.get(i).getmContentList().get(j)==null||replayChannels.get(i).getmContentList().get(j).size()==0) {
							continue;
						} else {
							// k ends as the last matching index, because the search loop does not
							// break.
							int k =-1;
							for (int index = 0; index < replayChannels.get(i)
									.getmContentList().get(j).size(); index++) {
								if (replayChannels.get(i).getmContentList().get(j)
										.get(index).getName()
										.equals(program.getProgramName())) {
									k=index;
								}
							}
							if (k!=-1) {
								replayChannels.get(i).getmContentList().get(j)
										.remove(k);
							}
						}
					}
				}
			}
		} else {
			return;
		}
	}

	public List<ObjOlympicContent> getSearchResults() {
		return searchResults;
	}
	public static OlympicDataManager getInstance(){
		// Lazily created; reset sets it back to null.
		if (instance==null) {
			instance=new OlympicDataManager();
		}
		return instance;
	}
	public void setContext(Context context) {
		this.context = context;
	}

	public void loadLiveChannels(DataListener callback) {
		this.callback = callback;
		// A fetch starts when live data was never requested or the last request is over 180000 ms
		// old; otherwise the cached list is reported after one second.
		if (lastLiveFetchTime == 0
				|| System.currentTimeMillis() - lastLiveFetchTime > CACHE_EXPIRY_MS) {
			// Reset before the three requests, so the listener hears only after this round's
			// replies have been counted.
			loadedCount = 0;
			lastLiveFetchTime = System.currentTimeMillis();
			// Sends one request per channel code for up to 600 items from page 1, with type 2
			// meaning live. The reply echoes the code and type in its response string.
			for (String code : channelCodes) {
				ObjOlympicContentReq contentReq = new ObjOlympicContentReq();
				contentReq.setChannelCode(code);
				contentReq.setLimit("600");
				contentReq.setOperators(ChannelConfig.provinceCode);
				contentReq.setPage("1");
				contentReq.setType("2");
				new OlympicRequest(context, this)
						.requestContent(contentReq);
			}
		} else {
			if (this.callback!=null) {
				System.out.println("###:调用接口");
				// The runnable reads the manager's listener when it runs, so a listener set within
				// that second receives the notice instead.
				handler.postDelayed(new ContentRefreshRunnable(this), 1000);
			}
			
		}
	}
	public void loadReplayChannels(DataListener callback) {
		this.callback = callback;
		if (lastReplayFetchTime == 0
				|| System.currentTimeMillis() - lastReplayFetchTime > CACHE_EXPIRY_MS) {
			loadedCount = 0;
			lastReplayFetchTime = System.currentTimeMillis();
			for (String code : channelCodes) {
				ObjOlympicContentReq contentReq = new ObjOlympicContentReq();
				contentReq.setChannelCode(code);
				contentReq.setLimit("600");
				contentReq.setOperators(ChannelConfig.provinceCode);
				contentReq.setPage("1");
				// Type 1 marks replay in both the request and the reply.
				contentReq.setType("1");
				new OlympicRequest(context, this)
						.requestContent(contentReq);
			}
		} else {
			if (this.callback!=null) {
				System.out.println("###:调用接口");
				handler.postDelayed(new ChannelRefreshRunnable(this), 1000);
			}
			
		}

	}

	public void loadSearchResults(DataListener callback) {
		this.callback = callback;
		if (lastSearchFetchTime != 0
				&& System.currentTimeMillis() - lastSearchFetchTime <= CACHE_EXPIRY_MS) {
			if (this.callback!=null) {
				System.out.println("###:调用接口");
				handler.postDelayed(new MedalRefreshRunnable(this), 1000);
			}
			
		} else {
			// Search uses type 3 with an empty channel code, so one request covers all channels;
			// its reply is not counted in loadedCount.
			ObjOlympicContentReq contentReq = new ObjOlympicContentReq();
			contentReq.setChannelCode("");
			contentReq.setLimit("600");
			contentReq.setOperators(ChannelConfig.provinceCode);
			contentReq.setPage("1");
			contentReq.setType("3");
			new OlympicRequest(context, this).requestContent(contentReq);
		}
	}

	@Override
	public void a(String action, String response, Object objs) {
		// For example, a response of 27#@#2 splits into code 27 at index 0 and type 2 (live) at
		// index 1.
		if (action.equals(OlympicRequest.newsListAction)) {
			System.out.println("###:返回数据");
			// response为请求参数和请求类型的拼接链 其中频道code请求参数为封装
			String[] temp=response.split("#@#");
			String type=temp[1];
			if (type.equals("2")) {
				String code=temp[0];
				// Removing first keeps at most one entry per code, so a refetch replaces the
				// channel rather than duplicating it.
				removeLiveChannel(code);
				addLiveChannel(objs, code);
			} else if (type.equals("1")){
				String code=temp[0];
				removeReplayChannel(code);
				addReplayChannel(objs, code);
			} else if (type.equals("3")) {
				// Each search reply replaces all earlier results.
				searchResults.clear();
				appendContents(objs);
			}
			
		} else if (action.equals(MedalsRequest.PAGE_CONTENT_LIST_ACTION)) {
			setMetals((List<ObjMetal>)objs);
		}
		
	}
	/**
	 * 先移除直播频道中的 现在 频道
	 * @param code
	 */
	private void removeLiveChannel(String code){
		// Only the first match is removed; the remove-then-add path keeps one entry per code.
		int num=-1;
		for (int i = 0; i < liveChannels.size(); i++) {
			if (liveChannels.get(i).getCode().equals(code)) {
				num=i;
				break;
			}
		}
		if (num!=-1) {
			if (liveChannels.size()>0&&num<liveChannels.size()) {
				liveChannels.remove(num);	
			}
		}
	}
	/**
	 * 先移除回看频道中的 现在 频道
	 * @param code
	 */
	private void removeReplayChannel(String code){
		int num=-1;
		for (int i = 0; i < replayChannels.size(); i++) {
			if (replayChannels.get(i).getCode().equals(code)) {
				num=i;
				break;
			}
		}
		if (num!=-1) {
			if (replayChannels.size()>0&&num<replayChannels.size()) {
				replayChannels.remove(num);				
			}
		}
	}
	private void appendContents(Object objs) {
		for (int i = 0; i < ((List<ObjOlympicContent>) objs).size(); i++) {
			searchResults.add(((List<ObjOlympicContent>) objs).get(i));
		}
		// Unlike channel replies, a search reply notifies at once without counting.
		if (callback!=null) {
			System.out.println("###:调用接口");
			callback.onDataChanged();
		}
	}
	private void addReplayChannel(Object objs,String code) {
		ObjOlympicChannel olympicChannel=(ObjOlympicChannel)objs;
		
		//在预约列表中查找现在的频道，如果有相同则 加上预约
		for (TvProgram tvProgram: PlayDataStore.getInstance().getReservedProgramList() ) {
			for (List<ObjOlympicContent> contents:olympicChannel.getmContentList()) {
				for (ObjOlympicContent content :contents) {
					if(tvProgram.getProgramName().equals(content.getName())){
						content.setMetalStatus("4");
					}
				}
			}
		}
		// Only the three known codes are stored and counted; a reply for any other code is dropped
		// and adds nothing to the count.
		if (code.equals(CHANNEL_CODE_FIRST)) {
			replayChannels.add(olympicChannel);
			loadedCount++;
		}else if (code.equals(CHANNEL_CODE_SECOND)) {
			replayChannels.add(olympicChannel);
			loadedCount++;
		}else if (code.equals(CHANNEL_CODE_THIRD)) {
			replayChannels.add(olympicChannel);
			loadedCount++;
		}
		
		sortAndNotify();
	}

	private void addLiveChannel(Object objs,String code) {
		ObjOlympicChannel olympicChannel=(ObjOlympicChannel)objs;
		if (code.equals(CHANNEL_CODE_FIRST)) {
			liveChannels.add(olympicChannel);
			loadedCount++;
		}else if (code.equals(CHANNEL_CODE_SECOND)) {
			liveChannels.add(olympicChannel);
			loadedCount++;
		}else if (code.equals(CHANNEL_CODE_THIRD)) {
			liveChannels.add(olympicChannel);
			loadedCount++;
		}
		sortAndNotify();
	}
	/**
	 * Only the live list is sorted, by code descending (29, 27, 5); the replay list keeps reply
	 * order. The listener is called when the count reaches 3, and again on each later reply until
	 * the next fetch resets it.
	 */
	private void sortAndNotify() {
		Collections.sort(liveChannels, new ChannelCodeComparator(this));
		if (callback != null && loadedCount >= 3) {
			System.out.println("###:调用接口");
			callback.onDataChanged();
		}
	}
	@Override
	public void a(String action, String response) {
		// A failed request still counts as a reply, so the listener is notified when one channel
		// fails; two successes and one failure bring the count to 3.
		if (action.equals(OlympicRequest.newsListAction)) {
			System.out.println("#@#333333333");
			loadedCount++;
			sortAndNotify();
		}
	}

	@Override
	public void b(String action, String response) {
		if (action.equals(OlympicRequest.newsListAction)) {
			System.out.println("#@#4444444444");
			loadedCount++;
			sortAndNotify();
		}
	}

	/**
	 * Implemented by the screens; the manager keeps one listener at a time and calls it when data
	 * is ready.
	 */
	public static interface DataListener {
		void onDataChanged();
	}
}
