/*
 * Listener for ConfirmPopup's OK button: a click asks the popup's manager to hide whichever popup
 * is current.
 */
package com.caldenia.tvliveplay.play.brlfViews.popups;

import android.view.View;

class ConfirmOkClick implements View.OnClickListener {
    final ConfirmPopup popup;

    ConfirmOkClick(ConfirmPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.manager.hideCurrent();

    }
};
