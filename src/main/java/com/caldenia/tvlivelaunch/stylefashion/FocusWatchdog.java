/*
 * Runs on the controller's watchdog thread and wakes every 100 ms. Once the focus stamp is more
 * than a second old, it resets the stamp to -1 and posts message 0, so the handler resumes
 * playback once per focus gain. The loop stops when exiting becomes true.
 */
package com.caldenia.tvlivelaunch.stylefashion;

class FocusWatchdog implements Runnable {
    final LivePlayerController owner;

    FocusWatchdog(LivePlayerController controller) {
        this.owner = controller;
    }

    @Override
    public void run() {
        do {
            if (this.owner.exiting)
                return;

            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if ((this.owner.focusTimeMillis <= 0L)
                    || (System.currentTimeMillis()
                    - this.owner.focusTimeMillis <= 1000L))
                continue;
            this.owner.focusTimeMillis = -1L;
            this.owner.handler.sendEmptyMessage(0);
        } while (true);
    }
}
