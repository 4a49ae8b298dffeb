/*
 * Loads the local service root on the owner's player, and does nothing if mediaPlayer is null.
 */
package org.elletra;

class PlayRetryRunnable implements Runnable {
	final PlayDelayRunnable parent;

	PlayRetryRunnable(PlayDelayRunnable owner) {
		parent = owner;
	}

	@Override
	public void run() {
		if (parent.owner.mediaPlayer != null) {
			parent.owner.playUrl("http://127.0.0.1:18021");
		}
	}
}
