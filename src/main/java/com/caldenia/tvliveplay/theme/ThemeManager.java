/*
 * Keeps the current icon theme in memory and in PlayDataStore, and requests icon updates from the
 * network. A theme starts either from createDefaultTheme, which builds fixed code lists with
 * resource defaults and saves them, or from loadThemeFromCache, which rebuilds it from stored
 * icons. requestIcons asks for one of two code lists. The response handler a(...) compares
 * versions with the stored icons, counts the newer ones into the static pendingCount and hands
 * them to IconLoader. Load results come back through ThemeIconListener and ThemeMessageHandler,
 * which apply each icon via updateIcon and call notifyUpdateFinished once finishedCount reaches
 * pendingCount. init must run before anything that uses context or iconLoader.
 */
package com.caldenia.tvliveplay.theme;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.ab.f.j;
import com.ab.f.n;
import com.ab.f.v;
import com.ab.f.x;
import com.caldenia.tvliveplay.api.IconRequest;
import com.caldenia.tvliveplay.api.ThemeRequest;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.db.PlayDataStore;
import com.caldenia.tvliveplay.entities.BrIcon;
import com.caldenia.tvliveplay.entities.BrTheme;
import com.caldenia.tvliveplay.entities.IconReq;
import com.velraNix.log.Logger;
import com.lidroid.xutils.http.g;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主题管理器，主题管理都集中在此类中
 */
public class ThemeManager implements g {
	// 只针对奥运季
	private static final String startDate = "2016-08-04 00:00";

	private static final String endDate = "2016-08-23 00:00";

	private static ThemeManager instance = null;

	
	/**
	 * Static, so it is shared with ThemeMessageHandler and outlives instances: a(...) adds one per
	 * icon whose network version is newer, and reset sets it back to zero.
	 */
	static int pendingCount = 0;
	/**
	 * Incremented by ThemeMessageHandler for each load result, success or failure;
	 * notifyUpdateFinished sets it to -1 before calling back.
	 */
	static int finishedCount = 0;

	BrTheme currentTheme = null;
	private IconLoader iconLoader = null;
	private Context context = null;

	/**
	 * Built with Handler's no-argument constructor when the manager is created, so it binds to the
	 * Looper of the thread that first calls getInstance, and load results are handled on that
	 * thread.
	 */
	Handler handler = new ThemeMessageHandler(this);


	/**
	 * Codes of icons that loaded successfully, appended by ThemeMessageHandler and passed as this
	 * same list to ThemeUpdateCallback; nothing here clears it, and a new list only comes with a
	 * new instance after reset.
	 */
	List<String> finishedCodes = new ArrayList<String>();


	// 当图标都加载结束后的回调接口
	private ThemeUpdateCallback callback = null;
	
	// 加载图标的回调接口 
	private IconLoader.IconLoadCallback iconListener = new ThemeIconListener(this);



		/**
		 * Clears the download url, local path and description of a fixed set of codes, points each
		 * at a resource from defaultIds, and saves it. Mapping: cmlu and code_rec_2 take
		 * defaultIds[0], cmld and code_rec_3 take [1], cmru and code_rec_4 take [2], and cmrd
		 * takes [3]. So defaultIds needs four entries when cmrd is present.
		 */
		public void resetIconDefaults(int[] defaultIds) {
		// The reset is skipped when v.b returns true for "isclear"; v.a is called with true only
		// after the loop, so the early return for an empty theme skips that call.
		boolean isclear = v.b(context, "isclear", false);
		if (!isclear) {
			if (currentTheme == null || currentTheme.getIconMap() == null|| currentTheme.getIconMap().size()==0) {
				return;
			}
			for (String key : currentTheme.getIconMap().keySet()) {
				if (key.equals("cmld")) {
					currentTheme.getIconMap().get(key)
							.setDownloadUrl("");
					currentTheme.getIconMap().get(key)
							.setLocalUrl("");
					currentTheme.getIconMap().get(key)
							.setDefaultID(defaultIds[1]);
					currentTheme.getIconMap().get(key)
							.setDesc("");
					// The icon passed is the map entry itself, so updateIcon's copy into the map
					// changes nothing more; the call matters for its PlayDataStore.updateIcon
					// write.
					updateIcon(currentTheme.getIconMap().get(key));
				}
				if (key.equals("cmrd")) {
					currentTheme.getIconMap().get(key)
							.setDownloadUrl("");
					currentTheme.getIconMap().get(key)
							.setLocalUrl("");
					currentTheme.getIconMap().get(key)
							.setDefaultID(defaultIds[3]);
					currentTheme.getIconMap().get(key)
							.setDesc("");
					updateIcon(currentTheme.getIconMap().get(key));
				}

				if (key.equals("cmlu")) {
					currentTheme.getIconMap().get(key)
							.setDownloadUrl("");
					currentTheme.getIconMap().get(key)
							.setLocalUrl("");
					currentTheme.getIconMap().get(key)
							.setDefaultID(defaultIds[0]);
					currentTheme.getIconMap().get(key)
							.setDesc("");
					updateIcon(currentTheme.getIconMap().get(key));
				}
				if (key.equals("cmru")) {
					currentTheme.getIconMap().get(key)
							.setDownloadUrl("");
					currentTheme.getIconMap().get(key)
							.setLocalUrl("");
					currentTheme.getIconMap().get(key)
							.setDefaultID(defaultIds[2]);
					currentTheme.getIconMap().get(key)
							.setDesc( "");
					updateIcon(currentTheme.getIconMap().get(key));
				}

				if (key.equals("code_rec_2")) {
					currentTheme.getIconMap().get(key)
							.setDownloadUrl( "");
					currentTheme.getIconMap().get(key)
							.setLocalUrl( "");
					currentTheme.getIconMap().get(key)
							.setDefaultID(defaultIds[0]);
					currentTheme.getIconMap().get(key)
							.setDesc( "");
					updateIcon(currentTheme.getIconMap().get(key));
				}
				if (key.equals("code_rec_3")) {
					currentTheme.getIconMap().get(key)
							.setDownloadUrl( "");
					currentTheme.getIconMap().get(key)
							.setLocalUrl( "");
					currentTheme.getIconMap().get(key)
							.setDefaultID(defaultIds[1]);
					currentTheme.getIconMap().get(key)
							.setDesc( "");
					updateIcon(currentTheme.getIconMap().get(key));
				}
				if (key.equals("code_rec_4")) {
					currentTheme.getIconMap().get(key)
							.setDownloadUrl( "");
					currentTheme.getIconMap().get(key)
							.setLocalUrl( "");
					currentTheme.getIconMap().get(key)
							.setDefaultID(defaultIds[2]);
					currentTheme.getIconMap().get(key)
							.setDesc( "");
					updateIcon(currentTheme.getIconMap().get(key));
				}

			}
			v.a(context, "isclear", true);
		}
	}

	public static ThemeManager getInstance() {
		if (instance == null) {
			instance = new ThemeManager();
		}
		return instance;
	}

	/**
	 * 重置图标管理的参数
	 */
	public void reset() {
		// The counters are static, so they are zeroed here. Dropping instance makes the next
		// getInstance build a manager with a new handler, an empty finishedCodes list and no
		// context, so init must be called again.
		pendingCount = 0;
		finishedCount = 0;
		currentTheme = null;
		instance = null;
	}

	/**
	 * 初始化 有问题，context为activity还是 application
	 * 
	 * @param ctx
	 */
	public void init(Context ctx) {
		this.context = ctx;
		// The loader reports to iconListener, which posts to handler; loadThemeFromCache and
		// a(...) need iconLoader, and getIconDrawable and the request methods need context.
		iconLoader = new IconLoader(ctx, iconListener);
	}

	/**
	 * 图标更新
	 *
	 * @param icon
	 */
	public void updateIcon(BrIcon icon) {
		System.out.println("###更新图标：" + icon.toString());
		// The store is written first and unconditionally, so an icon whose code is not in the
		// current theme is still saved.
		PlayDataStore.getInstance().updateIcon(icon);
		if (currentTheme != null && currentTheme.getIconMap() != null) {
			// Only the code, description, download url, local path and version are copied; the
			// in-memory entry keeps its defaultID, id and theme code.
			for (String key : currentTheme.getIconMap().keySet()) {
				if (key.equals(icon.getCode())) {
					currentTheme.getIconMap().get(key).setCode(icon.getCode());
					currentTheme.getIconMap().get(key).setDesc(icon.getDesc());
					currentTheme.getIconMap().get(key)
							.setDownloadUrl(icon.getDownloadUrl());
					currentTheme.getIconMap().get(key)
							.setLocalUrl(icon.getLocalUrl());
					currentTheme.getIconMap().get(key)
							.setVersion(icon.getVersion());
				}
			}
		}
	}

	/**
	 * 获取当前主题
	 * 
	 * @return
	 */
	public BrTheme getCurrentTheme() {
		return this.currentTheme;
	}

	/**
	 * 设置当前主题
	 *
	 * @param theme
	 */
	public void setCurrentTheme(BrTheme theme) {
		currentTheme = theme;
	}

	/**
	 * 从缓存中读取主题数据
	 * @return
	 */
	public BrTheme loadThemeFromCache() {
		List<BrIcon> iconList = PlayDataStore.getInstance().getIconList();
		// A null or empty stored list returns null and leaves currentTheme unchanged.
		if (iconList == null || iconList.size() == 0) {
			Logger.getInstance().info(Thread.currentThread().getStackTrace(),
					"最后一次的主题是空");
			return null;
		}
		
		BrTheme theme = new BrTheme();
		//TODO 需要从iconList中获取该主题的名字
		theme.setName("");
		theme.setThemeCode("theme_olympic");
		Map<String, BrIcon> iconMap = new HashMap<String, BrIcon>();
		for (BrIcon icon : iconList) {
			// If two stored icons share a code, the later one in the list replaces the earlier one
			// in the map.
			iconMap.put(icon.getCode(), icon);
			// Starts a load for each icon that has a download url but an empty local path; unlike
			// a(...), this does not add to pendingCount.
			if (!icon.getDownloadUrl().equals("")
					&& icon.getLocalUrl().equals("")) {
				// 判断是否下载完成
				iconLoader.loadIcon(icon);
			}
		}
		theme.setIconMap(iconMap);
		setCurrentTheme(theme);
		return theme;
	}

	/**
	 * 保存图标到数据库
	 */
	public void saveIcons() {
		// Writes every icon of the current theme, in map iteration order, with one insertIconList
		// call; nothing is written without a theme or map.
		if (currentTheme != null && currentTheme.getIconMap() != null) {
			List<BrIcon> iconList = new ArrayList<BrIcon>();
			Map<String, BrIcon> itemIconMap = currentTheme.getIconMap();
			for (String code : itemIconMap.keySet()) {
				iconList.add(itemIconMap.get(code));
			}
			PlayDataStore.getInstance().insertIconList(iconList);
		}
	}

	/**
	 * 生成默认图标<br/>
	 * 保存所有的默认图标
	 * 
	 */
	public BrTheme createDefaultTheme(int[] defaultIds) {
		// Icon i takes defaultIds[i], so defaultIds must hold at least 6 entries for build type 0
		// and at least 14 otherwise; the theme becomes current and is saved before it is returned.
		BrTheme theme = new BrTheme();
		theme.setThemeCode("theme_olympic");

		if (ChannelConfig.getBuildType() == 0) {
			String[] codes = { "cmstart", "cmwin", "cmlu", "cmld", "cmru",
					"cmrd" };
			Map<String, BrIcon> iconMap = new HashMap<String, BrIcon>();
			for (int i = 0; i < codes.length; i++) {
				BrIcon icon = new BrIcon();
				icon.setCode(codes[i]);
				// Version "0" lets any higher network version count as newer in a(...) when x.g
				// accepts both strings: for example, "0" against "2" starts a load.
				icon.setVersion("0");
				icon.setDefaultID(defaultIds[i]);
				icon.setDesc("");
				icon.setThemeCode("theme_olympic");
				iconMap.put(codes[i], icon);
			}
			theme.setIconMap(iconMap);
			theme.setName("奥运主题");
			setCurrentTheme(theme);
			saveIcons();
			return theme;
		} else {
			String[] codes = { "code_live", "code_rec_1", "code_rec_2",
					"code_rec_3", "code_rec_4", "code_rec_up", "code_rec_down",
					"code_title_1", "code_title_2", "code_title_3",
					"code_title_4", "code_title_5", "code_title_6",
					"code_title_7" };

			Map<String, BrIcon> iconMap = new HashMap<String, BrIcon>();
			for (int i = 0; i < codes.length; i++) {
				BrIcon icon = new BrIcon();
				icon.setCode(codes[i]);
				icon.setVersion("0");
				icon.setDefaultID(defaultIds[i]);
				// Descriptions are assigned by position in setIconDesc, so the order of codes here
				// must match its indexes.
				setIconDesc(i, icon);
				icon.setThemeCode("theme_olympic");
				iconMap.put(codes[i], icon);
			}
			theme.setIconMap(iconMap);
			theme.setName("奥运主题");
			setCurrentTheme(theme);
			saveIcons();
			return theme;
		}

	}

	/**
	 * 设置图标的描述
	 *
	 * @param i
	 * @param icon
	 */
	private void setIconDesc(int i, BrIcon icon) {
		if (icon != null) {
			// Index 1 (code_rec_1) and indexes above 13 get no setDesc call, so they keep whatever
			// description a new BrIcon has; index 0 gets an empty one.
			if (i == 0) {
				icon.setDesc( "");
			} else if (i == 2) {
				icon.setDesc("33");
			} else if (i == 3) {
				icon.setDesc("93");
			} else if (i == 4) {
				icon.setDesc("14");
			} else if (i == 5) {
				icon.setDesc("1");
			} else if (i == 6) {
				icon.setDesc("5");
			} else if (i == 7) {
				icon.setDesc( "直播");
			} else if (i == 8) {
				icon.setDesc("点播");
			} else if (i == 9) {
				icon.setDesc("电影");
			} else if (i == 10) {
				icon.setDesc("电视剧");
			} else if (i == 11) {
				icon.setDesc("应用商城");
			} else if (i == 12) {
				icon.setDesc("推荐应用");
			} else if (i == 13) {
				icon.setDesc( "个人中心");
			}
		}
	}

	/**
	 * 获取图标的Drawable
	 * 
	 * @param iconCode
	 * @return
	 */
	public Drawable getIconDrawable(String iconCode) {
		// Returns null when there is no current theme or the code is absent. Otherwise it returns
		// the defaultID resource for an empty local path, or else n.b(n.a(file)), falling back to
		// that resource when the result is null. Unlike getIconDesc, this requires the icon map to
		// be non-null.
		Drawable drawable = null;
		if (currentTheme == null) {
			System.out.println("####ThemeManage  mCurTheme == null");
		} else if (currentTheme.getIconMap().get(iconCode) == null) {
			System.out
					.println("####ThemeManage mCurTheme.getIconMap().get(key) == null");
		} else {
			BrIcon icon = currentTheme.getIconMap().get(iconCode);
			String localPath = icon.getLocalUrl();
			if (localPath.equals("")) {
				System.out.println("#####ThemeManage  localPath.equals");
				drawable = context.getResources().getDrawable(
						icon.getDefaultID());
			} else {
				File file = new File(localPath);
				System.out.println("###本地图片的File是：" + file);
				drawable = n.b(n.a(file));

				if (drawable == null) {
					System.out.println("####ThemeManage drawable == null");
					drawable = context.getResources().getDrawable(
							icon.getDefaultID());
				}
			}
		}
		return drawable;
	}

	public String getIconDesc(String iconCode) {
		// A missing theme, map or code each yields an empty string rather than null.
		if (currentTheme == null || currentTheme.getIconMap() == null) {
			return "";
		} else {
			if (currentTheme.getIconMap().get(iconCode) == null) {
				return "";
			} else {
				return currentTheme.getIconMap().get(iconCode).getDesc();
			}
		}
	}

	/**
	 * 判断是否是奥运期间
	 */
	public boolean isInPromoPeriod() {
		boolean isInPromo = false;
		// Holds milliseconds from System.currentTimeMillis, whatever the variable names say.
		long currentSeconds = System.currentTimeMillis();
		long startSeconds = j.b(startDate, "yyyy-MM-dd HH:mm");
		long endSeconds = j.b(endDate, "yyyy-MM-dd HH:mm");

		// Both bounds are exclusive: a current time exactly equal to either value from j.b counts
		// as outside the period.
		if (currentSeconds > startSeconds && currentSeconds < endSeconds) {
			isInPromo = true;
		} else {
			isInPromo = false;
		}

		return isInPromo;
	}

	/**
	 * 发送主题请求
	 */
	public void requestTheme(boolean isTelme, final g callback) {
		Logger.getInstance()
				.info(Thread.currentThread().getStackTrace(), "3A请求成功后，请求主题");
		// The ThemeRequest gets the caller's callback, not this manager, so theme responses are
		// not handled by a(...) here.
		ThemeRequest request = new ThemeRequest(context, callback);
		request.applyTheme(isTelme);
	}

	/**
	 * 根据不同的运营商发送图标请求<br/>
	 * 
	 * @param isTelme
	 *            true:移动 false:电信
	 */
	public void requestIcons(boolean isTelme) {
		// isTelme selects either the six cm codes or the fourteen code_ codes, the same two sets
		// createDefaultTheme builds; in both cases this manager is passed as the listener.
		if (isTelme) {
			Logger.getInstance().info(Thread.currentThread().getStackTrace(),
					"###:请求图标");
			IconRequest iconRequest = new IconRequest(context, this);
			IconReq req = new IconReq();
			req.setCode("cmstart,cmwin,cmlu,cmld,cmru,cmrd");
			iconRequest.fetchIcons(req);
		} else {
			System.out.println("###:电信图标请求");
			IconRequest iconRequest = new IconRequest(context, this);
			IconReq req = new IconReq();
			req.setCode("code_live,code_rec_1,code_rec_2,code_rec_3,code_rec_4,code_rec_up,code_rec_down,code_title_1,code_title_2,code_title_3,code_title_4,code_title_5,code_title_6,code_title_7");
			iconRequest.fetchIcons(req);
		}
	}
	public void requestDxdhIcon(){
		// createDefaultTheme never adds code_dxdh, so a(...) acts on it only if a stored icon with
		// that code exists.
		IconRequest iconRequest = new IconRequest(context, this);
		IconReq req = new IconReq();
		req.setCode("code_dxdh");
		iconRequest.fetchIcons(req);
	}

	/**
	 * Acts only on IconRequest.PAGE_CONTENT_LIST_ACTION. It makes two passes over the stored
	 * icons, counting first and loading second, so pendingCount already holds the total before any
	 * load is started.
	 */
	@Override
	public void a(String action, String msg, Object object) {
		// 判断是否是图标的返回
		if (action.equals(IconRequest.PAGE_CONTENT_LIST_ACTION)) {
			// The response is cast straight to a code-to-icon map. Without "cmstart", as for the
			// code_* request, no description is stored.
			Map<String, BrIcon> map = (Map<String, BrIcon>) object;
			// Versions are compared against the stored list, not currentTheme; response icons
			// whose code is not stored are ignored.
			List<BrIcon> iconList = PlayDataStore.getInstance().getIconList();
			BrIcon brIcon = map.get("cmstart");
			if (brIcon != null) {
				System.out.println("#####Version:" + brIcon.getVersion());
				System.out.println("#####desc:" + brIcon.getDesc());
			}
			String desc = brIcon != null ? brIcon.getDesc() : "";
			// v.a is called with the description only when x.b returns false for it.
			if(!x.b(desc)){
				v.a(context, ChannelConfig.ctcDescription, desc);
			}
			// 判断哪些图标有更新，需要更新多少个图标
			for (int i = 0; i < iconList.size(); i++) {
				BrIcon localIcon = iconList.get(i);
				BrIcon netIcon = map.get(localIcon.getCode());
				if (netIcon != null) {
					// Versions are compared only when x.g accepts both strings, which are then
					// parsed as ints. For example, local "2" and network "3" add one, while "3"
					// and "3" add nothing. pendingCount grows across responses until reset.
					if(x.g(localIcon.getVersion()) && x.g(netIcon.getVersion())){
						int localVersion = Integer.parseInt(localIcon.getVersion());
						int netVersion = Integer.parseInt(netIcon.getVersion());
						System.out.println("@#: localVersion: " + localVersion + " netVersion: " + netVersion);
						// 如果网络的>本地的
						if (netVersion > localVersion) {
							System.out.println("@#: code: " + localIcon.getCode());
							pendingCount++;
						}
					}
					
				}
			}

			
			// 如果有图标有更新
			for (int i = 0; i < iconList.size(); i++) {
				BrIcon localIcon = iconList.get(i);
				BrIcon netIcon = map.get(localIcon.getCode());
				if (netIcon != null) {
					if(x.g(localIcon.getVersion()) && x.g(netIcon.getVersion())){
						int localVersion = Integer.parseInt(localIcon.getVersion());
						int netVersion = Integer.parseInt(netIcon.getVersion());
						// 如果网络的>本地的

						if (netVersion > localVersion) {
							// The network icon takes the local defaultID, id and theme code, so
							// when it reaches updateIcon and the store it keeps its fallback
							// resource and stored id.
							netIcon.setDefaultID(localIcon.getDefaultID());
							netIcon.setId(localIcon.getId());
							netIcon.setThemeCode(localIcon.getThemeCode());
							// This condition must match the counting pass exactly, or
							// finishedCount and pendingCount fall out of step and the finish
							// callback comes early or never.
							iconLoader.loadIcon(netIcon);
						}
					}
					
				}
			}
		}

	}

	@Override
	public void a(String action, String msg) {

	}

	@Override
	public void b(String action, String msg) {
	}

	/**
	 * 获取回调接口
	 * 
	 * @return
	 */
	public ThemeUpdateCallback getCallback() {
		return callback;
	}

	/**
	 * 设置回调接口
	 * 
	 * @param callback
	 */
	public void setCallback(ThemeUpdateCallback callback) {
		this.callback = callback;
	}
	
	/**
	 * 通知已经加载完毕所有的图标
	 */
	final void notifyUpdateFinished() {
		// Setting finishedCount to -1 makes a repeated call a no-op until finishedCount is
		// incremented again. With no callback set, nothing changes and a later call can still
		// fire. The live finishedCodes list is passed.
		if (finishedCount != -1 && callback != null) {
			finishedCount = -1;
			callback.onUpdateFinished(finishedCodes);
		}
	}


	/**
	 * 当图标更新完毕时的回调接口
	 *
	 */
	public interface ThemeUpdateCallback {
		/**
		 * 当图标更新完毕后的回调
		 * 
		 * @param finishedCodes
		 */
		public void onUpdateFinished(List<String> finishedCodes);
	}
}
