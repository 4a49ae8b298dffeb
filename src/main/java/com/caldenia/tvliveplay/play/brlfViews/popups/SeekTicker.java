package com.caldenia.tvliveplay.play.brlfViews.popups;

class SeekTicker implements Runnable {

	final SeekPopup seekPopup;

	SeekTicker(SeekPopup seekPopup) {
		this.seekPopup = seekPopup;
	}

	@Override
	public void run() {
		while (!seekPopup.finished) {
			// A seek fires once, 800 ms after the last request time, and the time is then cleared.
			// The 100 ms sleep makes the real delay 800 to 900 ms.
			if (seekPopup.seekRequestTime > 0
					&& System.currentTimeMillis()
							- seekPopup.seekRequestTime > 800L) {
				seekPopup.seekHandler.sendEmptyMessage(0);
				seekPopup.seekRequestTime = -1L;
			}
			try {
				Thread.sleep(100L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
