/*
 * Click handler for the Olympic menu buttons: it opens the replay, order or medal screen from the
 * test activity, chosen by the clicked view's id.
 */
package com.caldenia.tvliveplay.olympic;

import android.content.Intent;
import android.view.View;

import com.caldenia.tvliveplay.Resources2;

   class OlympicMenuClickListener implements View.OnClickListener {

        final TestOlympicActivity activity;
        
        OlympicMenuClickListener(TestOlympicActivity testOlympicActivity)
        {
            super();
            activity = testOlympicActivity;
        }

        @Override
        public void onClick(View view)
        {
            // The ids are checked in order, and any other id, including the fourth button, starts
            // nothing.
            if(view.getId() == Resources2.StyleIds.btn_game_replay)
            {
                activity.startActivity(new Intent(activity, GameReplayActivity.class));
            } else
            if(view.getId() == Resources2.StyleIds.btn_game_order)
            {
                activity.startActivity(new Intent(activity, GameOrderActivity.class));
            } else
            if(view.getId() == Resources2.StyleIds.btn_realtime_metal)
            {
                activity.startActivity(new Intent(activity, RealTimeMetalActivity.class));
            } else
            if(view.getId() != Resources2.StyleIds.btn_fourth);
        }

    }
