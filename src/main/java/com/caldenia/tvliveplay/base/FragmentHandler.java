/*
 * Every message, whatever its what value, calls onIdleTimeout on the handler's thread.
 */
package com.caldenia.tvliveplay.base;

import android.os.Handler;
import android.os.Message;

class FragmentHandler extends Handler {
    final BrlfFragment fragment;

    FragmentHandler(BrlfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        this.fragment.onIdleTimeout();
    }
}
