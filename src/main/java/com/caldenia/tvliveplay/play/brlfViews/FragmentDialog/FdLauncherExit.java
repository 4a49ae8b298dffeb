/*
 * Shows an exit confirmation as a frameless, full-width dialog at the bottom of the screen, with a
 * message and confirm and cancel buttons. The listener given to the constructor runs only after
 * confirm has closed the dialog; cancel only closes it. Size and position are applied in onStart,
 * once the dialog window exists.
 */
package com.caldenia.tvliveplay.play.brlfViews.FragmentDialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.caldenia.tvliveplay.Resources2;

/**退出确认对话框*/
@SuppressLint("ValidFragment")
public class FdLauncherExit extends DialogFragment
{
	private TextView tv_message = null;
	public Button confirmButton = null;
	private Button cancelButton = null;
	/**
	 * Package-visible so that ExitConfirmClickListener can call it; it stays null with the
	 * no-argument constructor.
	 */
	View.OnClickListener confirmListener = null;
	
	/**
	 * For a fragment recreated with its activity: it has no confirm listener, so confirm only
	 * closes the dialog.
	 */
	public FdLauncherExit()
	{
	}

	public FdLauncherExit(View.OnClickListener confirmListener)
	{
		this.confirmListener = confirmListener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Back closes the dialog without calling the confirm listener.
		setCancelable(true);
		setStyle(DialogFragment.STYLE_NO_FRAME, Resources2.DimenIds.e);
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
	}

	@Override
	public void onStart()
	{
		super.onStart();
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Width is the full display width in pixels; height comes from a dimension resource and is
		// truncated to an int.
		getDialog().getWindow().setLayout(dm.widthPixels, (int)(this.getResources().getDimension(Resources2.StringIds.y)));
		getDialog().getWindow().setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
		// Bottom gravity is set through setGravity and also in the attributes, which are then
		// written back to the window.
		params.gravity = Gravity.BOTTOM;
		getDialog().getWindow().setAttributes(params);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(Resources2.MenuIds.O, container, false);
		
		initViews(view);
		
		return view;
	}

	private void initViews(View view)
	{
		tv_message = (TextView) view.findViewById(Resources2.StyleIds.ca);
		confirmButton = (Button) view.findViewById(Resources2.StyleIds.g);
		cancelButton = (Button) view.findViewById(Resources2.StyleIds.k);
		
		confirmButton.setOnClickListener(new ExitConfirmClickListener(this));
		
		tv_message.setText("确认退出直播？");
		
		cancelButton.setOnClickListener(new ExitCancelClickListener(this));
	}

}
