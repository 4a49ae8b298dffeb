/*
 * Non-cancelable notice with one OK button on the shared checkmacdialog layout. Its text is always
 * the fixed default message, since no constructor changes it. Only the three-argument constructor
 * sets the activity that MacErrorClickListener finishes.
 */
package com.caldenia.tvlivelaunch.stylefashion;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.caldenia.tvlivelaunch.R;

/**
 * 获取Mac地址出错误时弹出这个自定义dialog界面
 *
 */
public class MacErrorDialog extends Dialog {
	private Button confirmButton = null;
	private TextView errorText = null;
	private String message = "未获取到终端MAC地址";
	Activity activity = null;
	private View.OnClickListener clickListener = new MacErrorClickListener(this);
	

	public MacErrorDialog(Context context) {
		super(context);
	}

	public MacErrorDialog(Context context, int theme) {
		super(context, theme);
	}

	public MacErrorDialog(Context context, int theme, Activity activity) {
		super(context, theme);
		this.activity=activity;
	}

	protected MacErrorDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The system alert type lets the dialog show from a non-activity context that has no
		// activity window token.
		getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		setContentView(R.layout.checkmacdialog);
		// Back cannot dismiss it, so the user must press OK.
		setCancelable(false);
		errorText = (TextView) findViewById(R.id.tv_errorinfo);
		confirmButton = (Button)findViewById(R.id.btn_ok);
		confirmButton.setOnClickListener(clickListener);
		errorText.setText(message);
	}
}
