/*
 * Spins an image inside an ImageView. start3 starts a thread running RotateRunnable, which posts a
 * message every 20 ms to RotateHandler. Each message redraws the image one degree further. stop
 * sets the flag that ends that loop.
 */
package com.velraNix.log;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Handler;
import android.widget.ImageView;

public class RotateImage
{
	ImageView imageView = null;
	
	Context context = null;
	
	boolean stopped = false;
	
	Matrix matrix = new Matrix();
	
	int drawableRes = -1;
	
	private int angle = 0;

	/**
	 * The handler binds to the Looper of the constructing thread, so a RotateImage must be built
	 * on a thread that has one.
	 */
	Handler handler = new RotateHandler(this);
	

	/**
	 * Adds one degree and wraps 360 back to 0, so successive calls return 1 through 359 and then
	 * 0.
	 */
	final int nextAngle()
	{
		angle++;
		if (angle == 360)
		{
			angle = 0;
		}
		return angle;
	}
	
	private Runnable spinRunnable = new RotateRunnable(this);

	public RotateImage(ImageView imageView, Context context, int drawableRes)
	{
		this.imageView = imageView;
		this.context = context;
		this.drawableRes = drawableRes;
	}

	public void start3(){
		new Thread(spinRunnable).start();
	}
	
	public void stop()
	{
		stopped = true;
	}
}
