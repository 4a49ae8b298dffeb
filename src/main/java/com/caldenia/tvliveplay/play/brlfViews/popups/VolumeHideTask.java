/*
 * Posted by VolumePopup.scheduleHide; running it calls hide on the popup.
 */
package com.caldenia.tvliveplay.play.brlfViews.popups;

class VolumeHideTask implements Runnable
{
    final VolumePopup popup;

    VolumeHideTask(VolumePopup popup)
    {
        this.popup = popup;
    }

    @Override
    public void run()
    {
        popup.hide();
    }
};
