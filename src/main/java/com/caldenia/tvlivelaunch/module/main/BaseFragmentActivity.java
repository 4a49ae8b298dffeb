package com.caldenia.tvlivelaunch.module.main;

import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.velraNix.base.FragmentActivityTV;
import com.velraNix.brapplication.BrBaseApplication;

/**
 * Base of the launcher activities (splash and both home screens): keeps the activity in the
 * application's activity list while it lives and reports the page to the analytics agent (the
 * splash screen turns automatic activity tracking off).
 */
public class BaseFragmentActivity extends FragmentActivityTV {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((BrBaseApplication) getApplication()).addActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		((BrBaseApplication) getApplication()).activityList.remove(this);
	}
}
