/*
 * On click, reports the play event through FashionActivity and then finishes that activity; the
 * report call comes before finish.
 */
package com.caldenia.tvlivelaunch.stylefashion;

import android.view.View;

/**
 * 退出按钮被点击
 *
 */
class ExitClickListener implements View.OnClickListener {
	final FashionActivity activity;

	ExitClickListener(FashionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.reportPlayEvent();
		activity.finish();
	}

}
