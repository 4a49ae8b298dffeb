/*
 * Handles surface lifecycle for BasePlayer. On creation it stores the new holder on the owner and
 * sends event code 1987 to the owner's callback if one is set. On destruction it sets
 * ChannelConfig.isBusy. Size changes are ignored.
 */
package org.elletra;

import android.view.SurfaceHolder;

class BaseSurfaceCallback
    implements android.view.SurfaceHolder.Callback
{

    final BasePlayer owner;

    BaseSurfaceCallback(BasePlayer baseplayer)
    {
        super();
        owner = baseplayer;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height)
    {
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceholder)
    {
        System.out.println("#####: surfaceCreate");
        // Keeps the owner pointed at the current holder after the surface is recreated.
        owner.surfaceHolder = surfaceholder;

        if (owner.listener != null)
        {
            owner.listener.onSurfaceEvent(1987);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceholder)
    {
    	 // Nothing in this class sets the flag back to false.
    	 com.caldenia.tvliveplay.base.ChannelConfig.isBusy =true;
    	 System.out.println("#####: surfaceDestroyed");
    }
}
