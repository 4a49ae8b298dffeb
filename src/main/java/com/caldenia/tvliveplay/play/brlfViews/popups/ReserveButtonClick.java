/*
 * Routes clicks by id against the popup's current buttons: the primary button goes to
 * onReserveClick, the secondary to onLookBackClick, and anything else is ignored.
 */
package com.caldenia.tvliveplay.play.brlfViews.popups;

import android.view.View;

class ReserveButtonClick implements View.OnClickListener
{
    final ReservePopup popup;

    ReserveButtonClick(ReservePopup popup)
    {
        this.popup = popup;
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == popup.primaryButton.getId())
            popup.onReserveClick();

        else if (v.getId() == popup.secondaryButton.getId())
            popup.onLookBackClick();

    }
};
