/*
 * Any focus change on either reserve button, gained or lost, restarts the popup's auto-dismiss
 * timer.
 */
package com.caldenia.tvliveplay.play.brlfViews.popups;

import android.view.View;

class ReserveFocusListener implements View.OnFocusChangeListener
{
    final ReservePopup popup;

    ReserveFocusListener(ReservePopup popup)
    {
        this.popup = popup;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        popup.resetHideTimer();
    }
};
