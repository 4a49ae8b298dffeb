/*
 * For each message whose what is 0, redraws the owner's ImageView with its drawable rotated one
 * degree further, running on this handler's Looper thread.
 */
package com.velraNix.log;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

class RotateHandler extends Handler
{
	final RotateImage owner;
	
	RotateHandler(RotateImage i){
		owner=i;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		if (msg.what == 0)
		{
			// The drawable is fetched and a new rotated Bitmap is made on every message; the cast
			// requires the resource to be a BitmapDrawable.
			BitmapDrawable drawable = (BitmapDrawable) owner.context.getResources().getDrawable(owner.drawableRes);			
			Bitmap bitmap=drawable.getBitmap();
			// setRotate replaces the matrix rather than adding to it, so the total turn is always
			// the angle that nextAngle returns.
			owner.matrix.setRotate(owner.nextAngle());
			Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), owner.matrix,  true);
			owner.imageView.setImageBitmap(rotatedBitmap);
		}
	}
}
