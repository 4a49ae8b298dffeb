/*
 * Main-thread handler that reacts to the data manager's ready message. It dismisses the loading
 * dialog when one exists. On the first ready message only, it builds the header, subject panel and
 * title, then fills the list with the first category's news.
 */
package com.caldenia.tvliveplay.subject;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.caldenia.tvliveplay.Resources2;

class LoadCompleteHandler extends Handler{
	final SubjectMainBaseFragmentActivity activity;
	LoadCompleteHandler(SubjectMainBaseFragmentActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if(msg.what == SubjectDataManager.MSG_DATA_READY){
			if (activity.loadDialog != null && activity.loadDialog.z()) {
				activity.loadDialog.a();
			}
			// The stopped flag makes this setup run once, so a repeated ready message does not
			// rebuild the UI. getCates().get(0) requires at least one loaded category.
			if (!activity.stopped) {
				activity.stopped = true;
				activity.setHeaderVisible(true);
				activity.initSubjectPanel();
				activity.initTitle();
				activity.titleLayout.setData(activity.tickTimer.getCates());
				activity.subjectPanel.setupList(  (ListView)activity.findViewById(Resources2.StyleIds.subjectNewsList), activity.tickTimer.getNewsByType(activity.tickTimer.getCates().get(0).getTypeId()));
			}
		}
	}
}
