/*
 * Dialog cancel callback holding a BaseSecondActivity; onCancel is empty, so cancelling a dialog
 * triggers nothing further here.
 */
package com.caldenia.tvliveplay.olympic;

import android.content.DialogInterface;

class DismissCancelListener implements DialogInterface.OnCancelListener {
  final BaseSecondActivity activity;

  DismissCancelListener(BaseSecondActivity activity) {
    this.activity = activity;
  }

  public void onCancel(DialogInterface dialog) {
    // nothing happen
  }

}
