/*
 * Listener for ConfirmPopup's cancel button; it keeps a reference to the popup, and a click leaves
 * the popup open.
 */
package com.caldenia.tvliveplay.play.brlfViews.popups;

import android.view.View;

class ConfirmCancelClick implements View.OnClickListener
{
    final ConfirmPopup popup;
    
    ConfirmCancelClick(ConfirmPopup popup)
    {
        this.popup = popup;
    }
    
    @Override
    public void onClick(View v)
    {
        // 取消按钮不做处理
    }
};
