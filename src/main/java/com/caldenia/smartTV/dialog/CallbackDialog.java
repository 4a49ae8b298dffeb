package com.caldenia.smartTV.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Dialog that carries a ProgressListener for its owner; the listener stays null until setListener
 * is called.
 */
public class CallbackDialog extends Dialog {
	public ProgressListener listener = null;

	public CallbackDialog(Context context) {
		super(context);
	}

	public CallbackDialog(Context context, int theme) {
		super(context, theme);
	}

	public CallbackDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}	
	
	 public ProgressListener getListener() {
			return listener;
		}

	
	 public void setListener(ProgressListener listener) {
	        this.listener = listener;
	    }
}
