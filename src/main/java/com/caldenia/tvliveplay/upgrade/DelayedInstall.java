/*
 * Runs on a thread started by UpgradeHandler, waits two seconds, then asks the dialog to validate
 * and install the apk; an interrupt skips the install.
 */
package com.caldenia.tvliveplay.upgrade;

/**
 * install apk after a fixed delay
 */

class DelayedInstall implements Runnable {
	final UpgradeDialog dialog;

	DelayedInstall(UpgradeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000);
			dialog.installApk();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
