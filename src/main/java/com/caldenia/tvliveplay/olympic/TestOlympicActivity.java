/*
 * Test main menu: four menu views share one OlympicMenuClickListener, and the data manager gets
 * the application context. A CA client is started with fixed server and MAC strings and stopped
 * after super.onDestroy.
 */
package com.caldenia.tvliveplay.olympic;

import android.os.Bundle;
import android.view.View;

import com.caldenia.tvliveplay.Resources2;
import org.elletra.CAClient;

/**
 * 测试用主菜单
 */
public class TestOlympicActivity extends BaseSecondActivity {

	private View.OnClickListener clickListener = new OlympicMenuClickListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Resources2.MenuIds.test_olympic);
		findViewById(Resources2.StyleIds.menu_first).setOnClickListener(clickListener);
		findViewById(Resources2.StyleIds.menu_second).setOnClickListener(clickListener);
		findViewById(Resources2.StyleIds.menu_third).setOnClickListener(clickListener);
		findViewById(Resources2.StyleIds.menu_fourth).setOnClickListener(clickListener);
		// The application context, not the activity, is passed to the shared data manager.
		OlympicDataManager.getInstance().setContext(getApplicationContext());
		String caIp = "203.0.113.10:22354";
		String caIpList = "203.0.113.11:22354";
		String mac = "00:00:00:00:00:00";
		CAClient.getInstance().start(caIp, caIpList, mac);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		CAClient.getInstance().stop();
	}

}
