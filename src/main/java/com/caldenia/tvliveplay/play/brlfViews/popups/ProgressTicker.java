/*
 * Background loop for TimeShiftPopup that polls every 100 ms until the popup is closed. A seek
 * counts as finished after more than 1000 ms with no new lastSeekTime; the loop then sends message
 * 0 once and sets lastSeekTime to -1 so it is not sent again.
 */
package com.caldenia.tvliveplay.play.brlfViews.popups;

class ProgressTicker implements Runnable {
    final TimeShiftPopup popup;

    ProgressTicker(TimeShiftPopup popup) {
        this.popup = popup;
    }

    public void run() {

        while (!popup.closed) {
            // 用户快进操作完毕，进入播放状态
            if (popup.lastSeekTime > 0) {
                if (System.currentTimeMillis()
                        - popup.lastSeekTime > 1000) {
                    // 设置播放进度
                    popup.handler.sendEmptyMessage(0);
                    popup.lastSeekTime = -1;
                }
            }

            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }
};
