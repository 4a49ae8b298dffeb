/*
 * Base class for the launcher's pager fragments. It gives no-op defaults for page, key, focus,
 * back, refresh and state hooks, so subclasses override only what they need. It also reports each
 * page's start and end to MobclickAgent under the concrete subclass's simple name.
 */
package com.caldenia.tvlivelaunch.module.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;

@SuppressLint("NewApi")
public class FragmentBase extends Fragment {
	public static final String LAUNCH_MSG_ADD_APP = "launch_msg_add_app";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	public void onPageSelected(int index){}

	/**
	 * Defaults: canExit allows leaving, onKey returns 0 and handleBack returns false.
	 */
	public boolean canExit(){return true;}

	public int onKey(int keyCode, KeyEvent event){return 0;}

	public void onFocusChanged(boolean isFocused){}

	public boolean handleBack(boolean wheelDirection){return false;}

	public void onDataRefresh(){}

	public void onStateChanged(boolean updated, int size){}

	public void onSelectedChanged(boolean hasFocus){}
	
	@Override
	public void onResume() {
		super.onResume();
		// getClass() yields the runtime subclass, so each fragment type is reported under its own
		// name. onPause ends the same name, which keeps each start and end paired.
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
	}
}
