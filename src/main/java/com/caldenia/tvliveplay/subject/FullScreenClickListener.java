/*
 * Item-click listener for the news list that switches the controller's player to full screen when
 * any row is clicked, whatever its position. It leaves the selected and playing news unchanged.
 */
package com.caldenia.tvliveplay.subject;

import android.view.View;
import android.widget.AdapterView;

class FullScreenClickListener implements AdapterView.OnItemClickListener{
	final SubjectLiveController controller;
	FullScreenClickListener(SubjectLiveController controller){
		this.controller = controller;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		controller.switchScreenMode(SubjectLiveController.MODE_FULL_SCREEN);
		
	}}
