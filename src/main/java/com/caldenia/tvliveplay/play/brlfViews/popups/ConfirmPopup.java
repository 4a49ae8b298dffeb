/*
 * Screen-wide confirmation bar built once in the constructor from an inflated layout that holds a
 * message view and OK and cancel buttons. The OK button's listener goes back through the
 * PopupManager passed in, and that manager's hideCurrent calls hide here. Because hide returns
 * true, the manager then drops this popup as current. show ignores its argument for placement and
 * anchors to the decor view, so the context must be an Activity.
 */
package com.caldenia.tvliveplay.play.brlfViews.popups;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caldenia.tvliveplay.Resources2;
import com.caldenia.tvliveplay.base.ScreenUtils;

public class ConfirmPopup extends PopupBase {
    private Context context = null;
    PopupManager manager = null;

    private View popupView = null;
    private PopupWindow popupWindow = null;

    private TextView messageText = null;
    private Button cancelButton = null;
    private Button okButton = null;

    private boolean visible = false;

    public ConfirmPopup(Context context, PopupManager manager) {
        this.context = context;
        this.manager = manager;

        popupView = LayoutInflater.from(this.context).inflate(Resources2.MenuIds.popup_confirm, null);
        messageText = (TextView) popupView.findViewById(Resources2.ViewIds.tv_confirm_message);
        cancelButton = (Button) popupView.findViewById(Resources2.ViewIds.btn_confirm_cancel);
        okButton = (Button) popupView.findViewById(Resources2.ViewIds.btn_confirm_ok);

        // Width is the full screen width; height comes from the shared popup height dimension, the
        // same one VolumePopup uses.
        popupWindow = new PopupWindow(popupView,
                ScreenUtils.getScreenWidth(this.context),
                (int) this.context.getResources().getDimension(Resources2.StringIds.popup_height));

        popupWindow.setBackgroundDrawable(this.context.getResources().getDrawable(Resources2.DrawableIds.popup_background));
        // Focusable so the buttons can take key focus inside the window.
        popupWindow.setFocusable(true);

        okButton.setOnClickListener(new ConfirmOkClick(this));
        cancelButton.setOnClickListener(new ConfirmCancelClick(this));
    }

    @Override
    public void show(Object anchorView) {
        super.show(anchorView);

        popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public boolean hide() {
        super.hide();

        // The isShowing check turns a second hide, or one after the window was already closed,
        // into a no-op for the window.
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();

        return true;
    }
}
