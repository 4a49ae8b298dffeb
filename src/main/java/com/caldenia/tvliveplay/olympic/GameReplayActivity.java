package com.caldenia.tvliveplay.olympic;

import android.os.Bundle;

import com.ab.f.y;
import com.ab.fragment.AbDialogFragment;
import com.velraNix.log.Logger;

public class GameReplayActivity extends GameBaseActivity {

	public static final String TAG3 = GameReplayActivity.class.getSimpleName();
	private AbDialogFragment.a_2 loadListener = new GameReplayDialogListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		// A pageType of 2 selects the replay title, icon and channel set in bindContentView.
		setReplayPageType();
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

	
	
	private void setReplayPageType() {
		
		pageType = 2;
		
	}



	@Override
	public void onDataChanged() {
		
		// Content is bound only while the dialog is showing, so a repeated data callback does not
		// bind the content twice.
		if (null != progressDialog && progressDialog.z()) {
			progressDialog.b();
			bindContentView();
			MarqueeManager.getInstance().showReplayMarquee(titleText, this);
		}
	}

}
