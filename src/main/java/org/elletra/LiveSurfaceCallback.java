package org.elletra;

import android.view.SurfaceHolder;

/**
 * Keeps the owner's holder current when its surface is created.
 */
class LiveSurfaceCallback
    implements android.view.SurfaceHolder.Callback
{

    final VideoPlayer owner;

    LiveSurfaceCallback(VideoPlayer videoplayer)
    {
        super();
        owner = videoplayer;
    }

    /**
     * Size and format changes are ignored; the holder is replaced only in surfaceCreated.
     */
    @Override
    public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height)
    {
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceholder)
    {
        System.out.println("qwert: surfaceCreate");
        // Replaces the holder so later display calls use the newly created surface.
        owner.surfaceHolder = surfaceholder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceholder)
    {
        // owner.surfaceHolder keeps this holder after this; its surface can't be drawn on until
        // surfaceCreated runs again.
        System.out.println("qwert: surfaceDestroyed");
    }
}
