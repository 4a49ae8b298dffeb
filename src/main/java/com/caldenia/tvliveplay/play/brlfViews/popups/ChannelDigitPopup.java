/*
 * Shows the channel number being typed on the remote, up to three digits, or a not-found tip, in a
 * small popup centered on the activity's window. show appends each digit key, and Enter or
 * DPAD_CENTER hides the popup. hide then passes the typed number, with leading zeros removed by
 * getChannelNumber, to messageListener.changeChannelByNumber. It also writes static state in
 * ChannelConfig and PopupManager.
 */
package com.caldenia.tvliveplay.play.brlfViews.popups;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ab.f.x;
import com.caldenia.tvliveplay.R2;
import com.caldenia.tvliveplay.base.ChannelConfig;

public class ChannelDigitPopup extends PopupBase{

	private PopupWindow popup = null;
	private Context context = null;
	private TextView numberView = null;

	@SuppressLint("InflateParams")
	public ChannelDigitPopup(Context context) {
		this.context = context;
		View contentView = LayoutInflater.from(this.context).inflate(R2.menu.popup_channel_digit, null);
		numberView = (TextView) contentView.findViewById(R2.style.channel_number);
		numberView.setText("");
		popup = new PopupWindow(contentView, (int)this.context.getResources().getDimension(R2.string.channel_number_width),
				(int)this.context.getResources().getDimension(R2.string.channel_number_height));
		popup.setBackgroundDrawable(this.context.getResources().getDrawable(R2.drawable.popup_common_bg));
	}

	/**
	 * 显示需要弹出窗口的内容
	 */
	@Override
	public void show(Object newMenu) {
		super.show(newMenu);
		lastActivityTime = System.currentTimeMillis();
		
		// newMenu must be an Integer: -1 requests the not-found tip, and any other value is a key
		// code.
		if(((Integer)newMenu) == -1){
			showNotFound();
		}else{
			String digit = keyToDigit(((Integer)newMenu))+"";
			// 已满三位时重新开始输入
			if (numberView.getText().length() >= 3) {
				// The five-character not-found tip also counts as full, so a digit typed after it
				// replaces the tip and gets the normal text size back. For example, "123" followed
				// by key 4 shows "4".
				if(!x.g(numberView.getText().toString()))
					numberView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R2.string.channel_number_text_size));
				else
					numberView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R2.string.channel_number_text_size));
				numberView.setText(digit);
			} else {
				numberView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R2.string.channel_number_text_size));
				numberView.setText(numberView.getText() + digit);
			}
			ChannelConfig.liveFlag = true;
			popup.showAtLocation(((Activity) context).getWindow().getDecorView(),
					Gravity.CENTER, 0, 0);
			popup.update();
		}
	}

	/**
	 * When ChannelConfig.isAutoPlay is false, the second tip is shown and the flag is set back to
	 * true, so the next miss shows the first tip. The shared PopupManager timeout is set to 1000
	 * ms.
	 */
	private void showNotFound() {
		String tip = "";
		if(ChannelConfig.isAutoPlay)
			tip = "无此频道号";
		else{
			tip = "无法匹配相应频道";
			ChannelConfig.isAutoPlay = true;
		}
		numberView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R2.string.channel_number_text_size_small));
		numberView.setText(tip);
		popup.showAtLocation(((Activity) context).getWindow().getDecorView(),
				Gravity.CENTER, 0, 0);
		popup.update();
		PopupManager.displayTimeoutMs = 1000;
	}

	/**
	 * 如果有必要的话，要处理键盘事件，可以在这里处理
	 */
	@Override
	public void onKeyEvent(int keyCode, KeyEvent event) {
		super.onKeyEvent(keyCode, event);
		 if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER
		 || keyCode == KeyEvent.KEYCODE_ENTER)) {
			 
			 // Only the tip "无此频道号" contains "频道号", so Enter leaves that tip on screen. Anything
			 // else clears lastActivityTime to -1 and hides the popup, which may change the
			 // channel.
			 if(!numberView.getText().toString().contains("频道号")){
	    			lastActivityTime = -1;
	    			hide();
	    		}
		 }
	}

	/**
	 * 隐藏当前窗口
	 */
	@Override
	public boolean hide() {
		super.hide();
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}
		// Returns false only when the number was handed to messageListener.
		if(x.g(numberView.getText().toString())){
			if(messageListener != null){
				// 按输入的频道号切换频道
				messageListener.changeChannelByNumber(getChannelNumber());
				return false;
			}else
				return true;
		}
		return true;
	}

	/**
	 * Digit key codes are consecutive, so KEYCODE_7 minus KEYCODE_0 gives 7; other codes give -1.
	 */
	private int keyToDigit(int keyCode) {
		if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9)
			return keyCode - KeyEvent.KEYCODE_0;
		else
			return -1;
	}
	
	/**
	 * "007" gives "7", while all-zero text such as "000" and empty text are returned unchanged.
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
