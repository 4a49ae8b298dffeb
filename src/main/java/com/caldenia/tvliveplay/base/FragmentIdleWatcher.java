/*
 * Polls the fragment's three time stamps every 50 ms on its own thread until destroyed becomes
 * true. Stamps are checked in the order action, click, event, and at most one is reported per
 * poll.
 */
package com.caldenia.tvliveplay.base;

class FragmentIdleWatcher implements Runnable {
    final BrlfFragment fragment;

    FragmentIdleWatcher(BrlfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Notifies the handler once 650 ms have passed since a marked time
        while (!this.fragment.destroyed) {
            try {
                Thread.sleep(50L);
                // Clearing the stamp to -1 before sending makes each mark fire once. Example: a
                // mark at t and a poll at t+700 send one message.
                if (this.fragment.lastActionTime > 0 && System.currentTimeMillis() - this.fragment.lastActionTime > 650) {
                    this.fragment.lastActionTime = -1L;
                    this.fragment.handler.sendEmptyMessage(0);
                } else if (this.fragment.lastClickTime > 0 && System.currentTimeMillis() - this.fragment.lastClickTime > 650) {
                    this.fragment.lastClickTime = -1L;
                    this.fragment.handler.sendEmptyMessage(0);
                } else if (this.fragment.lastEventTime > 0 && System.currentTimeMillis() - this.fragment.lastEventTime > 650) {
                    this.fragment.lastEventTime = -1L;
                    this.fragment.handler.sendEmptyMessage(0);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
