/*
 * Binds the Olympic home screen: clock, date, weather, a medal list or a theme-supplied
 * live-window image, and a panel of program tiles. The constructor resolves every view once and
 * attaches one shared focus listener and one shared key listener to each child of the base layout;
 * these forward focus changes and confirm presses to the OlympicViewCallback. refresh chooses
 * between the medal list and the theme image and reloads tile logos, while the program methods
 * pass data on to the OlympicEntranceManager. The clock moves only when requestTimeUpdate posts a
 * tick to the handler.
 */
package com.caldenia.tvlivelaunch.stylefashion.olympic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldenia.tvlivelaunch.R;
import com.caldenia.tvliveplay.entities.ObjMetal;
import com.caldenia.tvliveplay.entities.TvProgram;
import com.caldenia.tvliveplay.olympic.OlympicDataManager;
import com.caldenia.tvliveplay.theme.ThemeManager;
import com.velraNix.log.Logger;
import com.ui.views.BrlfScaleRelativeLayout;

import java.util.List;

public class OlympicMainView {

	/**
	 * Message code that TimeTickHandler checks for; messages with any other code are ignored.
	 */
	static final int MSG_UPDATE_TIME = 100;
	private Context context = null;
	TextView timeText = null;
	TextView colonText = null;
	private TextView cityText = null;
	private ImageView weatherIcon = null;
	private TextView tempText = null;
	private TextView dateText = null;
	/**
	 * Created in initViews and filled, in child order, with every base-layout child except
	 * root_liveplay and ll_others.
	 */
	OlympicEntranceManager programPanel = null;
	private RelativeLayout baseLayout = null;
	/**
	 * Package-private so the focus and key listeners can reach it.
	 */
	OlympicViewCallback callback = null;
	private ListView metalList = null;
	private OlympicMetalAdapter metalAdapter = null;
	private View rootView = null;
	private LinearLayout metalContainer = null;
	private ImageView liveWindowImage = null;

	/**
	 * Each listener is a single instance shared by every child of the base layout.
	 */
	private View.OnFocusChangeListener focusListener = new FocusChangeListener(this);
	private View.OnKeyListener keyListener = new KeyActionListener(this);
	/**
	 * Built by a field initializer, so the handler binds to the Looper of the thread that
	 * constructs this view, and ticks run on that thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler timeHandler = new TimeTickHandler(this);

	/**
	 * All views are looked up at construction, so root must already hold the Olympic layout.
	 */
	public OlympicMainView(Context context, View root, OlympicViewCallback callback) {
		this.context = context;
		this.callback = callback;
		this.rootView = root;
		initViews(root);
	}

	private void initViews(View root) {
		timeText = (TextView) root.findViewById(R.id.tv_olympic_time);
		colonText = (TextView) root.findViewById(R.id.tv_maohao);
		cityText = (TextView) root.findViewById(R.id.tv_olympic_city);
		weatherIcon = (ImageView) root.findViewById(R.id.iv_olympic_weather);
		tempText = (TextView) root.findViewById(R.id.tv_olympic_temp);
		dateText = (TextView) root.findViewById(R.id.tv_olympic_date);
		// The date text is written only here, once, when the views are set up.
		dateText.setText(buildDateText());

		programPanel = new OlympicEntranceManager(context);
		metalList = (ListView) root.findViewById(R.id.lv_metal);
		metalContainer = (LinearLayout) root.findViewById(R.id.ll_metal);
		liveWindowImage = (ImageView) root.findViewById(R.id.iv_olympic_live_window);
		String onlineDes = ThemeManager.getInstance().getIconDesc("cmwin");
		Logger.getInstance().info(
				Thread.currentThread().getStackTrace(),
				"OlympicLiveplayMainView-移动直播窗口画面code的描述：" + onlineDes);
		// Theme icon "cmwin" supplies the live-window picture; the bundled dxrm_live_bg drawable
		// is used when the theme has none.
		Drawable onlineDrawable = ThemeManager.getInstance().getIconDrawable("cmwin");
		if (onlineDrawable == null) {		//如果为null则显示默认图片
			onlineDrawable = context.getResources().getDrawable(R.drawable.dxrm_live_bg);
		}
		liveWindowImage.setImageDrawable(onlineDrawable);

		baseLayout = (RelativeLayout) root.findViewById(R.id.re_layout_base);
		// Each child gets the shared listeners; children other than the live-play root and
		// ll_others must be BrlfScaleRelativeLayout because of the cast below.
		for (int i = 0; i < baseLayout.getChildCount(); i++) {
			// Right from the live-play root jumps to the first Olympic tile, and left from
			// liveplay_tj_01 jumps to the third, linking the two groups of tiles.
			if (baseLayout.getChildAt(i).getId() == R.id.root_liveplay)
				baseLayout.getChildAt(i).setNextFocusRightId(R.id.liveplay_tj_olympic_01);
			if (baseLayout.getChildAt(i).getId() == R.id.liveplay_tj_01)
				baseLayout.getChildAt(i).setNextFocusLeftId(R.id.liveplay_tj_olympic_03);
			baseLayout.getChildAt(i).setOnFocusChangeListener(focusListener);
			baseLayout.getChildAt(i).setOnKeyListener(keyListener);
			if (baseLayout.getChildAt(i).getId() != R.id.root_liveplay
					&& baseLayout.getChildAt(i).getId() != R.id.ll_others) {
				programPanel.addLayout((BrlfScaleRelativeLayout) baseLayout.getChildAt(i));
			}
		}
	}

	/**
	 * 视图刷新
	 */
	public void refresh() {
		// Decides the live-window mode first, then reloads tile logos.
		updateLiveWindowMode();
		programPanel.refreshLogos();
	}

	/**
	 * 根据奖牌榜code处理直播窗口效果
	 */
	private void updateLiveWindowMode() {
		// Description "olympic" shows the medal list and hides the image. Any other description
		// with a theme drawable hides the list and its container and shows the drawable as the
		// image background; with no drawable the list is only refilled and visibility is left as
		// it was. Each medal path builds a new adapter, which replaces the one setMetalData writes
		// to.
		if(!ThemeManager.getInstance().getIconDesc("cmwin").equals("olympic")){
			Drawable onlineDrawable = ThemeManager.getInstance().getIconDrawable("cmwin");
			if (onlineDrawable == null) {		//显示奖牌榜
				metalAdapter = new OlympicMetalAdapter(context);
				metalList.setAdapter(metalAdapter);
				metalAdapter.setMetals(OlympicDataManager.getInstance().getMetals());//设置数据
			} else {							//显示下载的图片
				metalList.setVisibility(View.INVISIBLE);
				metalContainer.setVisibility(View.INVISIBLE);
				liveWindowImage.setBackgroundDrawable(onlineDrawable);
				liveWindowImage.setVisibility(View.VISIBLE);
			}
		}else{					//显示奖牌榜
			metalAdapter = new OlympicMetalAdapter(context);
			metalList.setAdapter(metalAdapter);
			metalAdapter.setMetals(OlympicDataManager.getInstance().getMetals());
			liveWindowImage.setVisibility(View.INVISIBLE);
			metalList.setVisibility(View.VISIBLE);
			metalContainer.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 日期显示文本：年月日 加时间
	 */
	private String buildDateText() {
		String year = com.ab.f.j.c("yyyy.MM.dd");
		String time = com.ab.f.j.f();
		// Result is the first helper's string, one space, then the second helper's string.
		return new StringBuilder(String.valueOf(year)).append(" ").append(time).toString();
	}

	/**
	 * 设置奖牌数据
	 */
	public void setMetalData(List<ObjMetal> data) {
		// metalAdapter exists only after refresh has run and the medal list is shown; earlier
		// data is skipped.
		if (metalAdapter != null) {
			metalAdapter.setMetals(data);						//设置奖牌数据
		}
		// The list is made visible even when no adapter exists yet.
		if (metalList != null) {
			metalList.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 请求更新时间
	 */
	public void requestTimeUpdate() {
		// Posts a single tick; every call redraws the time once and toggles the colon once, so
		// callers must repeat it to keep the clock running.
		timeHandler.sendEmptyMessage(MSG_UPDATE_TIME);
	}

	/**
	 * 天气更新
	 */
	public void updateWeather(Intent intent) {
		// Any missing weather view causes all three to be looked up again from rootView.
		if (cityText == null || weatherIcon == null || tempText == null) {
			cityText = (TextView) rootView.findViewById(R.id.tv_olympic_city);
			weatherIcon = (ImageView) rootView.findViewById(R.id.iv_olympic_weather);
			tempText = (TextView) rootView.findViewById(R.id.tv_olympic_temp);
		}
		String todayWeather = intent.getStringExtra("today_weather");
		String todyaTemp = intent.getStringExtra("today_temp");
		String cityName = intent.getStringExtra("cityName");
		cityText.setText(cityName);
		tempText.setText(todyaTemp);
		// A missing or unmatched weather string gives a null bitmap, which leaves the icon empty.
		weatherIcon.setImageBitmap(getWeatherBitmap(context, todayWeather));
	}

	/**
	 * Branches are tested in order and the first match wins: "晴" and the two exact cloudy-to-sunny
	 * strings come first, then substring tests. For example "多云转雨" contains 雨 and gets
	 * weather_icon06 before the 多云 test is reached, while "阴" falls through to weather_icon03.
	 */
	private Bitmap getWeatherBitmap(Context context, String todayWeather) {
		Bitmap weatherBm = null;
		int weatherBgResId = -1;
		if (todayWeather != null) {
			if (todayWeather.equals("晴")) {                             // 晴
				weatherBgResId = R.drawable.weather_icon01;
				weatherBm = com.ab.f.n.a(context.getResources(), weatherBgResId);
			} else if (todayWeather.equals("多云转晴") || todayWeather.equals("晴转多云")) {  // 云转晴
				weatherBgResId = R.drawable.weather_icon02;
				weatherBm = com.ab.f.n.a(context.getResources(), weatherBgResId);
			} else if (todayWeather.contains("雨")) {                              // 雨
				weatherBgResId = R.drawable.weather_icon06;
				weatherBm = com.ab.f.n.a(context.getResources(), weatherBgResId);
			} else if (todayWeather.contains("雪")) {                              // 雪
				weatherBgResId = R.drawable.weather_icon08;
				weatherBm = com.ab.f.n.a(context.getResources(), weatherBgResId);
			} else if (todayWeather.contains("多云") || todayWeather.contains("阴")) {            //云
				weatherBgResId = R.drawable.weather_icon03;
				weatherBm = com.ab.f.n.a(context.getResources(), weatherBgResId);
			} else if (todayWeather.contains("晴") && todayWeather.equals("转")) { // 晴转云
				weatherBgResId = R.drawable.weather_icon02;
				weatherBm = com.ab.f.n.a(context.getResources(), weatherBgResId);
			} else if (todayWeather.contains("浮尘") || todayWeather.contains("沙尘暴")
					|| todayWeather.contains("强沙尘暴") || todayWeather.contains("霾")
					|| todayWeather.contains("霭") || todayWeather.contains("扬沙")) { // 雾霾尘沙
				weatherBgResId = R.drawable.weather_icon10;
				weatherBm = com.ab.f.n.a(context.getResources(), weatherBgResId);
			} else if (todayWeather.contains("雨") && todayWeather.contains("雷")) {    // 雨 雷
				weatherBgResId = R.drawable.weather_icon05;
				weatherBm = com.ab.f.n.a(context.getResources(), weatherBgResId);
			} else if (todayWeather.contains("雾")) {                                  // 雾
				weatherBgResId = R.drawable.weather_icon09;
				weatherBm = com.ab.f.n.a(context.getResources(), weatherBgResId);
			} else if (todayWeather.contains("晴转") && todayWeather.contains("雨")) {    // 晴转雨
				weatherBgResId = R.drawable.weather_icon04;
				weatherBm = com.ab.f.n.a(context.getResources(), weatherBgResId);
			} else if (todayWeather.contains("晴转") && todayWeather.contains("雪")) {  //晴转雪
				weatherBgResId = R.drawable.weather_icon07;
				weatherBm = com.ab.f.n.a(context.getResources(), weatherBgResId);
			}
		}
		return weatherBm;
	}

	/**
	 * 设置节目列表数据
	 */
	public void setProgramList(List<TvProgram> data) {
		if (programPanel != null) {
			// Binds a full program list to the tiles.
			programPanel.bindPrograms(data);
		}
	}

	public void updateProgramList(List<TvProgram> data) {
		if (programPanel != null) {
			// Passes the list to updateLiveIcons, which leaves the existing binding in place.
			programPanel.updateLiveIcons(data);
		}
	}

	/**
	 * 设置节目项选中
	 */
	public void setProgramSelection(boolean selected,int position) {
		if (programPanel != null) {
			// Passes the flag and tile position on to animateItem.
			programPanel.animateItem(selected, position);
		}
	}

	public void clearPrograms() {
		// Calls reloadLogoImages on the panel, with no null check on programPanel.
		programPanel.reloadLogoImages();
	}

	/**
	 * Implemented by the host; both methods are called from the shared listeners attached in
	 * initViews.
	 */
	public interface OlympicViewCallback {
		/**
		 * 按下确认键时回调所在位置
		 */
		void onPositionSelected(int position);

		/**
		 * 焦点变化回调
		 */
		void onFocusChanged(View hasFocusedView, boolean hasFocus);
	}

}
