package com.caldenia.smartTV;

import android.app.Application;

public class EnterApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// Runs once per process, before any activity or service of the app is created.
		setupApp();
		
	}

	private void setupApp() {

		
	}
}
