/*
 * Runs after the play request finishes and schedules a RetryRunnable on the owner's handler 200 ms
 * later.
 */
package org.elletra;

// 重试的线程
class ReloadRunnable implements Runnable
{
	final VideoPlayer owner;

	ReloadRunnable(VideoPlayer videoplayer)
	{
		this.owner = videoplayer;
	}

	@Override
	public void run()
	{
		owner.handler.postDelayed(new RetryRunnable(ReloadRunnable.this), 200);
	}
}
