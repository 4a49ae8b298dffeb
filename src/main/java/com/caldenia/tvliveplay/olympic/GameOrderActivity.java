/*
 * Game order page: sets pageType to 1, then shows the network-disconnected message when
 * com.ab.f.s.a returns false, or otherwise opens the loading dialog. With no dialog, onDataChanged
 * binds nothing; with one that passes z(), it calls a(), binds the content and starts the order
 * marquee.
 */
package com.caldenia.tvliveplay.olympic;

import android.os.Bundle;

import com.ab.f.y;
import com.ab.fragment.AbDialogFragment;
import com.velraNix.log.Logger;

public class GameOrderActivity extends GameBaseActivity {

	public static final String TAG2 = GameOrderActivity.class.getSimpleName();
	
	private AbDialogFragment.a_2 loadListener = new GameOrderDialogListener(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setOrderPageType();
		if (!com.ab.f.s
				.a(this)) {
			/* 设置提示信息 */
			Logger.getInstance().error(
					Thread.currentThread().getStackTrace(), "网络连接断开,请检查网络");
			y.a(this, "网络连接断开，请检查网络");

		} else {
			showLoading(loadListener);
		}
	}

	private void setOrderPageType() {
		pageType = 1;
	}

	@Override
	public void onDataChanged() {
		super.onDataChanged();
		if (null != progressDialog && progressDialog.z()) {
			progressDialog.a();
			bindContentView();
			MarqueeManager.getInstance().showOrderMarquee(titleText, this);
		}
	}

}
