/*
 * Runs on its own thread, preparing a Looper for that thread and then processing its message
 * queue.
 */
package com.velraNix;

import android.os.Looper;

class LooperRunnable implements Runnable
{
	final CrashHandler owner;
	LooperRunnable(CrashHandler c)
	{
		owner=c;
	}
	@Override
	public void run()
	{
		Looper.prepare();
        Looper.loop();
	}
}
