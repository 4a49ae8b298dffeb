/*
 * Retry callback for a dialog: invoking a() restarts the data load by asking the activity's
 * tickTimer to fetch the categories again.
 */
package com.caldenia.tvliveplay.subject;

import com.ab.fragment.AbDialogFragment;

class DialogRetryListener implements AbDialogFragment.a_2{
	final SubjectMainBaseFragmentActivity activity;
	DialogRetryListener(SubjectMainBaseFragmentActivity activity){
		this.activity = activity;
	}

	@Override
	public void a() {
		activity.tickTimer.loadCates();
		
	}
}
