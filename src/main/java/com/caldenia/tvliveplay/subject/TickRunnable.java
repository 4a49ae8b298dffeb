/*
 * Worker loop that posts MSG_TICK to the manager's handler about once a second until
 * PlayerManager.running turns false.
 */
package com.caldenia.tvliveplay.subject;

class TickRunnable implements Runnable {
	final PlayerManager owner;

	TickRunnable(PlayerManager manager){
		owner = manager;
	}

	@Override
	public void run() {
		while (PlayerManager.running) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			//定时消息（PlayerManager.MSG_TICK）
			owner.handler.sendEmptyMessage(PlayerManager.MSG_TICK);
		}
	}
}
