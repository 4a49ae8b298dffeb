/*
 * Base screen for the olympic pages: it opens full screen with no title bar over a shared layout,
 * and subclasses add their own views to contentLayout. Volume-type keys are caught in
 * dispatchKeyEvent and sent to a VolumePopup that is built on first use, and every key-down is
 * also reported to UploadLogTrigger. Subclasses open a loading dialog through showLoading and get
 * onDataChanged, the OlympicDataManager.DataListener callback, where they check progressDialog
 * before binding content. On destroy the popup is hidden and the shared selection in
 * OlympicDataManager is cleared.
 */
package com.caldenia.tvliveplay.olympic;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;

import com.ab.fragment.AbDialogFragment;
import com.ab.fragment.AbLoadDialogFragment;
import com.caldenia.tvliveplay.Resources2.DrawableIds;
import com.caldenia.tvliveplay.Resources2.MenuIds;
import com.caldenia.tvliveplay.Resources2.StringIds;
import com.caldenia.tvliveplay.Resources2.StyleIds;
import com.caldenia.tvliveplay.play.UploadLogTrigger;
import com.caldenia.tvliveplay.play.brlfViews.popups.VolumePopup;
import com.velraNix.brapplication.BrBaseApplication;

public class BaseSecondActivity extends FragmentActivity implements OlympicDataManager.DataListener {

	/**
	 * Replaced by each showLoading or showDefaultLoading call; subclasses test it in
	 * onDataChanged, so it stays null when no dialog was opened.
	 */
	public AbLoadDialogFragment progressDialog = null;
	public LinearLayout contentLayout = null;
	/**
	 * Null until the first intercepted key, then reused; onDestroy checks it for null.
	 */
	private VolumePopup keyController = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, because Android rejects window
		// features once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		setContentView(MenuIds.activity_second_base);
		
		((BrBaseApplication) getApplication()).addActivity(this);
		
		contentLayout = (LinearLayout) findViewById(StyleIds.second_content_layout);
		((BrBaseApplication) getApplication()).addActivity(this);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Keys claimed here never reach the focused view or the activity's own key callbacks.
		if (handleKeyEvent(event)) {
			return true;
		}

		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onDestroy() {
		
		if (null != keyController) {
			keyController.lockHide();
		}

		OlympicDataManager.getInstance().clearSelection();
		super.onDestroy();
	}

	/**
	 * Returns true only for the four listed key codes, on both ACTION_DOWN and ACTION_UP, so the
	 * popup sees both press and release; all other keys return false.
	 */
	private boolean handleKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			// Runs for every key-down, including keys not handled here.
			UploadLogTrigger.getInstance().onKeyPressed(event.getKeyCode());

			if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN
					|| event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP || event.getKeyCode() == 164
					|| event.getKeyCode() == 91) {
				return dispatchToController(event);
			}
		} else if (event.getAction() == KeyEvent.ACTION_UP) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN
					|| event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP || event.getKeyCode() == 164
					|| event.getKeyCode() == 91) {
				return dispatchToController(event);
			}

		}
		return false;

	}

	private boolean dispatchToController(KeyEvent event) {

		if (null == keyController) {
			keyController = new VolumePopup(this);
		}
		// show is called on every forwarded event, down and up, with the decor view as anchor.
		keyController.show(getWindow().getDecorView());
		keyController.onKeyEvent(event.getKeyCode(), event);
		return true;
	}

	@Override
	public void onDataChanged() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back finishes the activity and is still passed on to the superclass.
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Builds the dialog from the loading_progress drawable and a "querying, please wait" text,
	 * passes it the loading_dialog_width dimension (a float cut to int) and a transparent colour,
	 * and adds the caller's listener plus a DismissCancelListener.
	 */
	public void showLoading(final AbDialogFragment.a_2 listener) {
		/** 取得资源对象 */
		Resources mResources = getResources();
		int w = (int) mResources.getDimension(StringIds.loading_dialog_width);
		int colorBg = getResources().getColor(
				android.R.color.transparent);
		progressDialog = com.ab.f.k.c(this, DrawableIds.loading_progress,
				"正在查询,请稍候");
		progressDialog.c(w);
		progressDialog.f(colorBg);
		progressDialog.a(listener);
		progressDialog.a(new DismissCancelListener(this));
	}
	
	/**
	 * Same dialog as showLoading, but only a BackCancelListener is attached.
	 */
	public void showDefaultLoading() {
		/** 取得资源对象 */
		Resources mResources = getResources();
		int w = (int) mResources.getDimension(StringIds.loading_dialog_width);
		int colorBg = getResources().getColor(
				android.R.color.transparent);
		progressDialog = com.ab.f.k.c(this, DrawableIds.loading_progress,
				"正在查询,请稍候");
		progressDialog.c(w);
		progressDialog.f(colorBg);
		progressDialog.a(new BackCancelListener(this));
	}

}
