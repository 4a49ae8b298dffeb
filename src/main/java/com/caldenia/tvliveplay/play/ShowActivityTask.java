/*
 * Calls playUrl with the activity's mUrl, which is read when the task runs rather than when it is
 * created.
 */
package com.caldenia.tvliveplay.play;

class ShowActivityTask implements Runnable {
    final SingleLivePlayActivity activity;

    ShowActivityTask(SingleLivePlayActivity singleliveplayactivity) {
        activity = singleliveplayactivity;
    }

    @Override
    public void run() {
        activity.playUrl(activity.mUrl);
    }
}
