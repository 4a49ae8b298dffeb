// Replacement for the AndBase utility library: a small working class written from this app's callers, not the library's code.
package com.ab.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Load dialog: a turning icon and a message. The load listener is called once the view is
 * created, and again each time the dialog is clicked (retry).
 */
public class AbLoadDialogFragment extends AbDialogFragment {

	private static final String ARG_DRAWABLE = "indeterminateDrawable";
	private static final String ARG_MESSAGE = "message";

	private int contentWidth = 0;
	private int backgroundColor = Color.TRANSPARENT;
	private a_2 loadListener = null;
	private DialogInterface.OnCancelListener cancelListener = null;

	public static AbLoadDialogFragment newInstance(int indeterminateDrawable, String message) {
		AbLoadDialogFragment fragment = new AbLoadDialogFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_DRAWABLE, indeterminateDrawable);
		args.putString(ARG_MESSAGE, message);
		fragment.setArguments(args);
		fragment.setStyle(STYLE_NO_TITLE, 0);
		return fragment;
	}

	/** Width of the dialog content in px. */
	public void c(int width) {
		contentWidth = width;
	}

	/** Background colour of the dialog. */
	public void f(int color) {
		backgroundColor = color;
	}

	/** Sets the load listener. */
	public void a(a_2 listener) {
		loadListener = listener;
	}

	/** Sets the listener called when the dialog is cancelled (BACK). */
	public void a(DialogInterface.OnCancelListener listener) {
		cancelListener = listener;
	}

	/** True while the dialog is showing. */
	public boolean z() {
		return getDialog() != null && getDialog().isShowing();
	}

	/** Closes the dialog (loading finished). */
	public void a() {
		dismiss();
	}

	/** Closes the dialog, also after the activity state was saved. */
	public void b() {
		dismissAllowingStateLoss();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(backgroundColor));

		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		root.setGravity(Gravity.CENTER);
		root.setMinimumWidth(contentWidth);

		ImageView icon = new ImageView(getActivity());
		icon.setImageResource(getArguments().getInt(ARG_DRAWABLE));
		root.addView(icon);
		RotateAnimation rotate = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(1000);
		rotate.setRepeatCount(Animation.INFINITE);
		rotate.setInterpolator(new LinearInterpolator());
		icon.startAnimation(rotate);

		TextView text = new TextView(getActivity());
		text.setText(getArguments().getString(ARG_MESSAGE));
		text.setTextColor(Color.WHITE);
		text.setGravity(Gravity.CENTER);
		root.addView(text);

		root.setFocusable(true);
		root.setClickable(true);
		root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				load();
			}
		});

		load();
		return root;
	}

	private void load() {
		if (loadListener != null) {
			loadListener.a();
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		if (cancelListener != null) {
			cancelListener.onCancel(dialog);
		}
	}
}
