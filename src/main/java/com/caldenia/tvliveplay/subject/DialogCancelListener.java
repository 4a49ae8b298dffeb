/*
 * Cancel callback for a dialog that keeps a reference to the activity; its onCancel body is empty,
 * so cancelling runs nothing here.
 */
package com.caldenia.tvliveplay.subject;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener{
	final SubjectMainBaseFragmentActivity activity;
	DialogCancelListener(SubjectMainBaseFragmentActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface paramDialogInterface) {
		
	}
}
