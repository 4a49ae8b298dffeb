package com.caldenia.smartTV.dialog;

public interface ProgressListener {
	
	/**
	 * type is one of the DownloadCodes state values.
	 */
	void onStatusMessage(int type, String message);
	
}
