/*
 * Holds a channel-number TextView in a popup window placed at the bottom-right corner of the
 * activity window. Unlike the PopupBase popups, it is driven directly through show, onKey and
 * dismiss, and getChannelNumber reads the typed text back.
 */
package com.caldenia.tvliveplay.play.brlfViews.popups;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caldenia.tvliveplay.R2;

/**
 * Popup that shows a typed channel number and strips its leading zeros.
 */
public class ChannelNumberPopup{

	private PopupWindow popup = null;
	private Context context = null;
	private TextView numberView = null;

	@SuppressLint("InflateParams")
	public ChannelNumberPopup(Context context) {
		this.context = context;
		View contentView = LayoutInflater.from(this.context).inflate(R2.menu.popup_channel_number, null);
		numberView = (TextView) contentView.findViewById(R2.style.channel_number);
		// The window is sized 1 by 1 pixels, and nothing in this class resizes it afterwards.
		popup = new PopupWindow(contentView,1,1);
	}

	/**
	 * 显示需要弹出窗口的内容
	 */
	public void show(View newMenu) {
		// context must be a FragmentActivity, or the cast throws ClassCastException.
		popup.showAtLocation(((FragmentActivity) context).getWindow().getDecorView(),Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
		popup.update();
	}

	private void showNotFound() {
		numberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, context.getResources().getDimension(R2.string.channel_number_text_size_small));
		numberView.setText("无此频道号");
		popup.showAtLocation(((Activity) context).getWindow().getDecorView(),
				Gravity.CENTER, 0, 0);
		popup.update();
		PopupManager.displayTimeoutMs = 1000;
	}

	/**
	 * 如果有必要的话，要处理键盘事件，可以在这里处理
	 */
	public void onKey(int keyCode, KeyEvent event) {
		 if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER
		 || keyCode == KeyEvent.KEYCODE_ENTER)) {
			 
			 // "无此频道号" contains "频道号", so Enter leaves the not-found text up and dismisses the
			 // window otherwise.
			 if(!numberView.getText().toString().contains("频道号"))
				 dismiss();
		 }
	}

	/**
	 * 隐藏当前窗口
	 */
	public boolean dismiss() {
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}
		return true;
	}

	private int keyToDigit(int keyCode) {
		if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9)
			return keyCode - KeyEvent.KEYCODE_0;
		else
			return -1;
	}
	
	/**
	 * Counts leading '0' characters and cuts them off when at least one other character follows:
	 * "050" gives "50", while "00" and "" come back as they are.
	 */
	public String getChannelNumber(){
		String newNum = numberView.getText().toString();
		int zeroCount = 0; 
		for(int i=0; i<newNum.length(); i++){
			if(newNum.codePointAt(i) == '0')
				zeroCount++;
			else
				break;
		}
		if(zeroCount>0 && zeroCount<newNum.length()){
			return newNum.substring(zeroCount, newNum.length());
		}
		return newNum;
	}
	
}
