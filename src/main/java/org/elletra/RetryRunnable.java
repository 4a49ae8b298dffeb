/*
 * Reopens the local service URL through the owner's playUrl, skipping the call once releasePlayer
 * has set mediaPlayer to null.
 */
package org.elletra;

// 重试的线程
class RetryRunnable implements Runnable
{
	final ReloadRunnable reloader;

	RetryRunnable(ReloadRunnable reloader)
	{
		this.reloader = reloader;
	}

	@Override
	public void run()
	{
		if (reloader.owner.mediaPlayer != null)
		{
			reloader.owner.playUrl("http://127.0.0.1:18021");
		}

	}
}
