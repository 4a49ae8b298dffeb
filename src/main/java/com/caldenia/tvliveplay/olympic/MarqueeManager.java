/*
 * Fetches banner text for three screens, plus a descramble switch, through one remote text request
 * keyed by a code. It then applies the reply either to the saved view for that code or to the
 * global descramble flag. The show calls compare a last-fetch time with a three-minute window
 * before they request. Each show call stores its target view before it sends the request. The
 * reply handler looks up the view by request code, so the matching show call must come first.
 */
package com.caldenia.tvliveplay.olympic;

import android.content.Context;
import android.view.View;

import com.caldenia.tvliveplay.api.MarqueeTextRequest;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.entities.IconReq;
import com.caldenia.tvliveplay.entities.ObjMarqueeText;
import com.velraNix.log.Logger;
import com.lidroid.xutils.http.g;

import java.util.Map;

public class MarqueeManager implements g {

	/**
	 * The window is 3 × 60 × 1000 = 180000 ms.
	 */
	private static final long CACHE_EXPIRY_MS = 3 * 60 * 1000; // 3分钟
	private static MarqueeManager instance = null;
	private AutoScrollTextView homeMarquee = null;
	private AutoScrollTextView orderMarquee = null;
	private AutoScrollTextView replayMarquee = null;
	
	private long lastHomeFetchTime = 0;
	private long lastOrderFetchTime = 0;
	private long lastReplayFetchTime = 0;

	/**
	 * Creates the single instance on first call; the check is not synchronized.
	 */
	public static MarqueeManager getInstance() {
		if (instance == null) {
			instance = new MarqueeManager();
		}
		return instance;
	}

	public void showHomeMarquee(AutoScrollTextView textView, Context context) {
		if (lastHomeFetchTime == 0 || textView != homeMarquee
				|| System.currentTimeMillis() - lastHomeFetchTime > CACHE_EXPIRY_MS) {
			// The time is stamped when the request is sent, not when the reply arrives, so a
			// request that gets no success reply still blocks a refetch for three minutes.
			lastHomeFetchTime = System.currentTimeMillis();
			// A new view (a new home screen) fetches at once; the same view again after the cache
			// time.
			homeMarquee = textView;
			// The request code chooses which text the server returns, and the reply comes back to
			// a(String, String, Object) keyed by the same code.
			MarqueeTextRequest textRequest = new MarqueeTextRequest(context, this);
			IconReq req = new IconReq();
			req.setCode("cmmsghome");
			textRequest.fetchMarqueeText(req);
		}
		
	}

	public void showOrderMarquee(AutoScrollTextView textView, Context context) {
		if (lastOrderFetchTime == 0
				|| System.currentTimeMillis() - lastOrderFetchTime > CACHE_EXPIRY_MS) {
			// The view is stored before the request goes out, since the reply handler writes to
			// whatever view is stored for this code.
			orderMarquee = textView;
			MarqueeTextRequest textRequest = new MarqueeTextRequest(context, this);
			IconReq req = new IconReq();
			req.setCode("msgorder");
			textRequest.fetchMarqueeText(req);
		}
	}

	public void showReplayMarquee(AutoScrollTextView textView, Context context) {
		if (lastReplayFetchTime == 0
				|| System.currentTimeMillis() - lastReplayFetchTime > CACHE_EXPIRY_MS) {
			replayMarquee = textView;
			MarqueeTextRequest textRequest = new MarqueeTextRequest(context, this);
			IconReq req = new IconReq();
			req.setCode("msgreplay");
			textRequest.fetchMarqueeText(req);
		}
	}
	/**
	 * 请求是否有解扰跑马灯
	 */
	public void fetchDisturbSwitch(Context context) {
		Logger.getInstance().info(Thread.currentThread().getStackTrace(), "请求是否开启解扰字段");
		// No view is involved here; the reply only sets the global descramble flag.
		MarqueeTextRequest textRequest = new MarqueeTextRequest(context, this);
		IconReq req = new IconReq();
		req.setCode("jrms");
		textRequest.fetchMarqueeText(req);
	}
	@Override
	public void a(String action, String response, Object objs) {
		// The result object is a map from request code to a text object; every code present is
		// applied, and codes other than the four known ones are ignored.
		Map<String, Object> marquees = (Map<String, Object>) objs;
		for (String code : marquees.keySet()) {
			Logger.getInstance().info(Thread.currentThread().getStackTrace(), "当前请求的跑马灯字段为：" + code);
			if (code.equals("cmmsghome")) {
				String text = ((ObjMarqueeText) marquees.get(code)).getcText();
				// Empty text hides the view with INVISIBLE, which keeps its layout space, rather
				// than GONE.
				if (text.equals("")) {
					homeMarquee.setVisibility(View.INVISIBLE);
				} else {
					homeMarquee.setVisibility(View.VISIBLE);
					homeMarquee.setText(text);
				}
			} else if (code.equals("msgorder")) {
				String text = ((ObjMarqueeText) marquees.get(code)).getcText();
				if (text.equals("")) {
					orderMarquee.setVisibility(View.INVISIBLE);
				} else {
					orderMarquee.setVisibility(View.VISIBLE);
					orderMarquee.setText(text);
				}
			} else if (code.equals("msgreplay")) {
				String text = ((ObjMarqueeText) marquees.get(code)).getcText();
				if (text.equals("")) {
					replayMarquee.setVisibility(View.INVISIBLE);
				} else {
					replayMarquee.setVisibility(View.VISIBLE);
					replayMarquee.setText(text);
				}
			} else if (code.equals("jrms")){
				//解扰协议字段，转换布尔类型，值为jierao，则为true 否则为false
				String result = ((ObjMarqueeText) marquees.get(code)).getcText();
				Logger.getInstance().info(Thread.currentThread().getStackTrace(), "是否解扰字段：" + result);
				if (result.equals("jierao")) {
					// The flag is a static field shared across the app, so the last reply decides
					// it.
					ChannelConfig.descrambleEnabled = true;
				} else {
					ChannelConfig.descrambleEnabled = false;
				}
				Logger.getInstance().info(Thread.currentThread().getStackTrace(), "是否开启解扰字段：" + ChannelConfig.descrambleEnabled);
			}
		}
	}

	/**
	 * The failure callbacks do nothing, so after a failed request the views keep their previous
	 * text and visibility.
	 */
	@Override
	public void a(String action, String response) {
		
	}

	@Override
	public void b(String action, String response) {
		
	}
	
}
