package com.caldenia.smartTV.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import com.caldenia.smartTV.server.R;

/**
 * Progress text is shown as the label plus the percent, e.g. 42 gives "已下载42%".
 */
public class DownloadDialog extends CallbackDialog {
	private Context context = null;
	private TextView titleView = null;
	private TextView percentView = null;
	private String labelText = "已下载";
	
	public DownloadDialog(Context context) {
		super(context);
	}


	/**
	 * Only this constructor keeps the context; with the others it stays null.
	 */
	public DownloadDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}


	public DownloadDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_download);
		// The views exist only after this runs, so showTitle and updateProgress must be called
		// after show().
		findViews();
	}

	/**绑定 **/
	private void findViews() {
		titleView = (TextView) findViewById(R.id.download_title);
		percentView = (TextView) findViewById(R.id.download_percent);
	}

	/** 显示标题，进度从0%开始 **/
	public void showTitle(String titleText,int percent) {
		titleView.setText(titleText);
		// The percent argument is ignored here; the display always starts at 0%.
		percentView.setText(labelText + "0%");
	}

	/**显示下载进度**/
	public void updateProgress(int percent, String titleText){
		titleView.setText(titleText);
		percentView.setText(labelText + percent + "%");
	}
	
	
}
