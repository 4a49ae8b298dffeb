/*
 * Screen that lists OlympicDataManager's search results. It runs the same network check as the
 * game pages before opening the loading dialog. In onDataChanged, when a dialog exists and passes
 * z(), it calls a() on the dialog and builds the list. Clicks go to a ReplayItemClickListener
 * given this activity, and startReplayActivity opens SingleReplayActivity with url and name
 * extras.
 */
package com.caldenia.tvliveplay.olympic;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ab.f.y;
import com.ab.fragment.AbDialogFragment;
import com.caldenia.tvliveplay.Resources2.MenuIds;
import com.caldenia.tvliveplay.Resources2.StyleIds;
import com.velraNix.log.Logger;

public class RealTimeMetalActivity extends BaseSecondActivity {

	public static final String TAG = RealTimeMetalActivity.class.getSimpleName();
	private LinearLayout listContainer = null;
	private ListView listView = null;
	OlympicContentAdapter adapter = null;
	AbDialogFragment.a_2 loadListener = new RealTimeMetalDialogListener(this);
	private AdapterView.OnItemClickListener itemClickListener = new ReplayItemClickListener(this);
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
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

	/**
	 * Each call inflates and appends another list layout with a new adapter; focus is requested so
	 * the list gets key navigation.
	 */
	protected void bindListView() {
		listContainer = (LinearLayout) LayoutInflater.from(this).inflate(
				MenuIds.layout_real_time_metal, null);
		
		contentLayout.addView(listContainer);
		adapter = new OlympicContentAdapter(this);
		listView = (ListView)listContainer.findViewById(StyleIds.metal_list_view);
        listView.setOnItemClickListener(itemClickListener);
        listView.setAdapter(adapter);
        adapter.setContents(OlympicDataManager
				.getInstance().getSearchResults());
        listView.requestFocus();
	}
	
	

	protected void startReplayActivity(String url, String name) {
		Intent intent = new Intent();
		intent.putExtra("url", url);
		intent.putExtra("name", name);
		intent.setClass(this, SingleReplayActivity.class);
		startActivity(intent);
		
	}

	@Override
	public void onDataChanged() {
		super.onDataChanged();
		
		if (null != progressDialog && progressDialog.z()) {
			progressDialog.a();
		
			bindListView();
		}
	}
	

}
