/*
 * Dialog cancel callback holding a BaseSecondActivity; its onCancel adds no action when a dialog
 * is cancelled.
 */
package com.caldenia.tvliveplay.olympic;

import android.content.DialogInterface;

class BackCancelListener implements DialogInterface.OnCancelListener {
  
  final BaseSecondActivity activity;
  
  BackCancelListener(BaseSecondActivity activity) {
    this.activity = activity;
  }

  public void onCancel(DialogInterface dialog) {
  }

}
