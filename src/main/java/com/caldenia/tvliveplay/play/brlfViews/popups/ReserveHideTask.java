/*
 * Posted by ReservePopup.resetHideTimer; when the delay elapses it dismisses the popup.
 */
package com.caldenia.tvliveplay.play.brlfViews.popups;

class ReserveHideTask implements Runnable
{
    // 销毁预定窗口
    final ReservePopup popup;

    ReserveHideTask(ReservePopup popup)
    {
        this.popup = popup;
    }

    @Override
    public void run()
    {
        popup.dismiss();
    }
};
