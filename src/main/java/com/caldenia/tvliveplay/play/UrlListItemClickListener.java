/*
 * Copies the clicked entry into the activity's defaultUrl and edit box. Because position indexes
 * UrlStore.urlList directly, the adapter must show that list in the same order.
 */
package com.caldenia.tvliveplay.play;

import android.view.View;
import android.widget.AdapterView;

class UrlListItemClickListener implements AdapterView.OnItemClickListener {
	final TestPlayActivity activity;

	UrlListItemClickListener(TestPlayActivity testPlayActivity) {
		activity = testPlayActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		//点击后立刻更新默认URL
		this.activity.defaultUrl = UrlStore.urlList.get(position);
		this.activity.etUrl.setText(this.activity.defaultUrl);
	}
}
