/*
 * Shows a non-cancelable message with one OK button from the checkmacdialog layout; only the
 * four-argument constructor sets the message and the activity that AuthErrorClickListener
 * finishes.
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
 * 认证出错误时弹出这个自定义dialog界面
 *
 */
public class AuthErrorDialog extends Dialog {
	private Button confirmButton = null;
	private TextView errorText = null;
	private String message = "";
	Activity activity = null;
	/**
	 * Built during construction, so it reads whatever activity the chosen constructor stored; with
	 * a null activity a click only dismisses.
	 */
	private View.OnClickListener clickListener = new AuthErrorClickListener(this);

	public AuthErrorDialog(Context context) {
		super(context);
	}

	public AuthErrorDialog(Context context, int theme) {
		super(context, theme);
	}

	public AuthErrorDialog(Context context, int theme, String msg, Activity activity) {
		super(context, theme);
		this.message = msg;
		this.activity = activity;
	}

	protected AuthErrorDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The system alert type lets the dialog show from a non-activity context, such as the
		// application context LauncherStart passes.
		getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		
		setContentView(R.layout.checkmacdialog);
		// Back cannot dismiss it, so the user has to press OK.
		setCancelable(false);
		
		errorText = (TextView) findViewById(R.id.tv_errorinfo);
		confirmButton =  (Button) findViewById(R.id.btn_ok);
		confirmButton.setOnClickListener(clickListener);
		errorText.setText(message);
	}
}
