/*
 * Dialog callback for the medal screen: it reloads search results from the shared data manager,
 * with the activity as the listener to notify.
 */
package com.caldenia.tvliveplay.olympic;

import com.ab.fragment.AbDialogFragment;

    class RealTimeMetalDialogListener implements AbDialogFragment.a_2 {

        final RealTimeMetalActivity activity;
        
        RealTimeMetalDialogListener(RealTimeMetalActivity redTimeMetalActivity)
        {
            super();
            activity = redTimeMetalActivity;
        }

        @Override
        public void a() {
            OlympicDataManager.getInstance().loadSearchResults(activity);
        }

    }
