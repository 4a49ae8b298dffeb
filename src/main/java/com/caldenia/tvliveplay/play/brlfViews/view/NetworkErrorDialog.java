/*
 * Shows a cancelable dialog carrying a fixed network-error message, built from a layout resource
 * on creation.
 */
package com.caldenia.tvliveplay.play.brlfViews.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.caldenia.tvliveplay.Resources2;

public class NetworkErrorDialog extends Dialog
{

    private TextView messageView = null;
    private String message = "网络异常，请检查网络！";

    public NetworkErrorDialog(Context context)
    {
        super(context);
    }

    public NetworkErrorDialog(Context context, int theme)
    {
        super(context, theme);
    }

    protected NetworkErrorDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener)
    {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Right after base setup the window becomes a system alert, so it can show above other
        // apps; Android grants that type only with the overlay permission.
        super.onCreate(savedInstanceState);
        // 设置对话框的类型
        getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

        setContentView(Resources2.MenuIds.dialogNetworkError);
        setCancelable(true);

        // Found after setContentView, which must come first for the lookup to succeed.
        messageView = (TextView) findViewById(Resources2.StyleIds.networkErrorMessage);
        messageView.setText(message);
    }
}
