/*
 * Shows an error message in a screen-wide popup along the bottom of the activity window. show
 * takes a TvErroeInfo and writes its code followed by its content into the message view. The
 * layout's button gets an ErrorButtonListener bound to this popup, and hide dismisses the window.
 */
package com.caldenia.tvliveplay.play.brlfViews.popups;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caldenia.tvliveplay.R2;
import com.caldenia.tvliveplay.base.ScreenUtils;
import com.caldenia.tvliveplay.entities.TvErroeInfo;

public class ErrorPopup extends PopupBase {

	private Button button = null;
	private TextView messageView = null;

	private PopupWindow popup = null;
	private View contentView = null;
	private Context context = null;
	private TvErroeInfo errorInfo = null;

	public ErrorPopup(Context context) {
		this.context = context;
		contentView = LayoutInflater.from(this.context).inflate(R2.menu.popup_error,
				null);
		button = (Button) contentView.findViewById(R2.style.button1);
		messageView = (TextView) contentView.findViewById(R2.style.message);

		button.setOnClickListener(new ErrorButtonListener(this));

		popup = new PopupWindow(contentView, ScreenUtils.getScreenWidth(context),
				(int) this.context.getResources().getDimension(
						R2.string.error_popup_height));
		popup.setBackgroundDrawable(this.context.getResources().getDrawable(
				R2.drawable.popup_common_bg));
	}

	/**
	 * 显示需要弹出窗口的内容
	 */
	@Override
	public void show(Object newMenu) {
		super.show(newMenu);
		// newMenu must be a TvErroeInfo: any other type throws ClassCastException, and null throws
		// NullPointerException on the next line.
		this.errorInfo = (TvErroeInfo) newMenu;
		// Code and content are joined with no separator, so code 500 and content "timeout" show
		// "500timeout".
		messageView.setText(String.valueOf(errorInfo.getErrorCode()) + errorInfo.getErrorContent());
		popup.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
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
		return true;
	}

}
