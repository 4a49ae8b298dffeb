/*
 * Selection listener that turns list focus changes into delayed playback through the controller.
 */
package com.caldenia.tvliveplay.subject;

import android.view.View;
import android.widget.AdapterView;

import com.caldenia.tvliveplay.entities.SubjectNewsRes;

class PlayItemSelectListener implements AdapterView.OnItemSelectedListener{
	final SubjectLiveController controller;
	PlayItemSelectListener(SubjectLiveController controller){
		this.controller = controller;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		// Stores the highlighted row as the selected news and restarts the auto-play delay. Moving
		// quickly across rows keeps cancelling the pending play, so only the row where focus rests
		// is played.
		controller.selectedNews = (SubjectNewsRes) controller.adapter.getItem(position);
		System.out.println("准备播放:"+controller.selectedNews.getNewsName());
		controller.scheduleAutoPlay();
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}}
