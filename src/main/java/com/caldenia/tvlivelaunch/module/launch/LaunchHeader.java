/*
 * Builds the launcher header from an inflated root view. It fills in today's date and lunar date
 * once, finds the clock, colon and weather views, and wires every child of re_layout_base to
 * forward focus and key events to the CardListener. Children other than root_liveplay and
 * ll_others become cards in a ProgramCards group, which later receives programs through the
 * delegating methods. A Timer drives the clock through ClockTask and ClockHandler; it is started
 * on construction and on attach, and stopped on detach.
 */
package com.caldenia.tvlivelaunch.module.launch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.f.j;
import com.caldenia.tvlivelaunch.R;
import com.caldenia.tvliveplay.entities.TvProgram;
import com.velraNix.log.LunarCalendar;
import com.ui.views.BrlfScaleRelativeLayout;

import java.util.List;
import java.util.Timer;

/**
 * 启动界面头部
 */
public class LaunchHeader {

	private Context context = null;
	TextView timeView = null;
	TextView colonView = null;
	private TextView weatherView = null;
	ProgramCards cardGroup = null; 
	private RelativeLayout layout = null;
	CardListener listener = null;
	/**
	 * Both forwarders capture this during field initialization, before the constructor sets
	 * listener. They read header.listener only when an event fires.
	 */
	private View.OnFocusChangeListener focusListener = new FocusForwarder(this);
	private View.OnKeyListener keyListener = new KeyForwarder(this);
	/**
	 * The message that ClockTask sends and ClockHandler checks.
	 */
	static final int CLOCK_MESSAGE = 100;
	/**
	 * Created while the header is constructed, so its messages run on the looper of the
	 * constructing thread.
	 */
	@SuppressLint("HandlerLeak")
	Handler clockHandler = new ClockHandler(this);
	/**
	 * Non-null exactly while a clock runs. startClock and stopClock use it as the guard against a
	 * second Timer.
	 */
	private Timer timer = null;
	
	public interface CardListener {
		public void onCardSelected(int position);
		public void onCardFocusChanged(View v, boolean hasFocus);
	}
	
	public LaunchHeader(Context context, View v, CardListener listener) {
		this.context = context;
		this.listener = listener;
		initViews(v);
		// Starting here and again on attach cannot create two timers, because startClock returns
		// early while one exists.
		startClock();
		v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View view) {
				startClock();
			}

			@Override
			public void onViewDetachedFromWindow(View view) {
				stopClock();
			}
		});
	}
	
	/* 界面初始化 */
	private void initViews(View root) {	
		((TextView) root.findViewById(R.id.tv_fashion_date)).setText(j
				.n() + "\t" + j.f());

		TextView nongliView = (TextView) root.findViewById(R.id.tv_nongli);
		/* 阳历时间 */
		int dayCount = j.k();
		int monthCount = j.l();
		int yearCount = j.m();
		StringBuilder dataStr = new StringBuilder();
		
		/* 阴历时间 */
		long[] mLumDate = LunarCalendar.getInstance().solarToLunar(dayCount, monthCount, yearCount);
		// The first element of the solarToLunar result serves as the lunar year for the cyclical
		// and animal year names. The day text is computed separately from j.k(), j.l() and j.m().
		int lunYear = (int) mLumDate[0];
		dataStr.append(LunarCalendar.getInstance().getCyclicalYear(lunYear)).append("(").append(LunarCalendar.getInstance().getAnimalYear(lunYear)).append(")年").append("\t").append(LunarCalendar.getInstance().getLunarDayText(j.k(), j.l(), j.m()));
		nongliView.setText(dataStr.toString());

		timeView = (TextView) root.findViewById(R.id.tv_fashion_time);
		colonView = (TextView) root.findViewById(R.id.tv_maohao);
		weatherView = (TextView) root.findViewById(R.id.tv_fashion_weather);

		cardGroup = new ProgramCards(context);
		/* 为子控件设置焦点和按键监听 */
		layout = (RelativeLayout) root.findViewById(R.id.re_layout_base);
		for (int i=0; i<layout.getChildCount(); i++) {
			layout.getChildAt(i).setOnFocusChangeListener(focusListener);
			layout.getChildAt(i).setOnKeyListener(keyListener);
			// Every child gets both listeners. The cast below requires each child other than
			// root_liveplay and ll_others to be a BrlfScaleRelativeLayout, and these are
			// registered as cards in layout order.
			if (layout.getChildAt(i).getId() != R.id.root_liveplay
					&& layout.getChildAt(i).getId() != R.id.ll_others) {
				cardGroup.initCard((BrlfScaleRelativeLayout) layout.getChildAt(i));
			}
		}

	}
	
	private void startClock() {
		/* 启动动态时钟 */
		if (timer != null) {
			return;
		}
		timer = new Timer();
		// Ticks every second from a Timer thread; the handler moves the UI update onto its own
		// thread, and the timer is cancelled when the root view leaves the window.
		timer.schedule(new ClockTask(this), 1, 1000);
	}

	private void stopClock() {
		// A cancelled Timer cannot be rescheduled, so the field is cleared to let the next
		// startClock create a fresh one.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
	
	/**
	 * The text is city, then weather, then "\r " and the temperature. A missing extra is
	 * concatenated as the text null.
	 */
	public void updateWeather(Intent intent) {
		if (weatherView != null) {
			String tweather = intent.getStringExtra("today_weather");
			String ttemp = intent.getStringExtra("today_temp");
			String cityName = intent.getStringExtra("cityName");
			if (weatherView != null) {
				weatherView.setText(cityName + tweather + "\r " + ttemp);
			}
		}
	}
	
	/**
	 * These three methods only delegate to the card group and do nothing if initViews has not
	 * created it.
	 */
	public void bindPrograms(List<TvProgram> programs) {
		if (cardGroup != null) {
			cardGroup.bindPrograms(programs);
		}
	}
	
	public void updateCardStates(List<TvProgram> programs) {
		if (cardGroup != null) {
			cardGroup.updateCardStates(programs);
		}
	}
	
	public void setCardFocus(boolean hasFocus, int position) {
		if (cardGroup != null) {
			cardGroup.setCardFocus(hasFocus, position);
		}
	}
}
