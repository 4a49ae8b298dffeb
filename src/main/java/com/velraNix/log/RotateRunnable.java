/*
 * Loops until the owner's stopped flag is set, sleeping 20 ms before each empty message 0 sent to
 * the owner's handler. An interrupt is printed and the loop continues.
 */
package com.velraNix.log;

class RotateRunnable implements Runnable
{
	final RotateImage owner;
	RotateRunnable(RotateImage rotateImage)
	{
		owner = rotateImage;
	}

	@Override
	public void run()
	{
		while (!owner.stopped)
		{
			try
			{
				Thread.sleep(20);
				owner.handler.sendEmptyMessage(0);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}
}
