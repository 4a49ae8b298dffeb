/*
 * Item click handler for the medal screen's list. It reads the clicked content item from the
 * activity's adapter and starts replay with that item's replay URL and name.
 */
package com.caldenia.tvliveplay.olympic;

import android.view.View;
import android.widget.AdapterView;

import com.caldenia.tvliveplay.entities.ObjOlympicContent;

    class ReplayItemClickListener implements AdapterView.OnItemClickListener {

        final RealTimeMetalActivity activity;
        
        ReplayItemClickListener(RealTimeMetalActivity redTimeMetalActivity)
        {
            super();
            activity = redTimeMetalActivity;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
        {
            // The adapter returns Object, so the item is cast back to the content type.
            ObjOlympicContent content=(ObjOlympicContent) activity.adapter.getItem(i);
			String replayUrl=content.getReplayUrl();
			String name=content.getName();
			activity.startReplayActivity(replayUrl,name);
            
        }

    }
