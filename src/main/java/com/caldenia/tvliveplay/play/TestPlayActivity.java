/*
 * Test screen that lists stored URLs from UrlStore and starts SingleLivePlayActivity with a chosen
 * one. onCreate loads the list and starts the CAClient with two endpoints and a client id. It also
 * wires the five buttons to one shared click listener and the list items to another, then binds an
 * ArrayAdapter over UrlStore.urlList; onDestroy stops the CAClient.
 */
package com.caldenia.tvliveplay.play;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.f.ag;
import com.caldenia.smartTV.util.SystemManager;
import com.caldenia.tvliveplay.Resources2;

import org.elletra.CAClient;
import org.elletra.ElleTraSettings;

public class TestPlayActivity extends Activity {

	// UI
	Button btnSave = null, btnUpdate = null, btnDelete = null, btnDrm = null, btnPlay = null;
	EditText etUrl = null;
	private ListView listView = null;
	String defaultUrl = "";
	ArrayAdapter<String> adapter = null;
	private TextView versionText = null;

	AdapterView.OnItemClickListener itemClickListener = new UrlListItemClickListener(this);

	View.OnClickListener buttonClickListener = new UrlButtonClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Resources2.MenuIds.activity_test_play);

		// Loads the URL list before the adapter below wraps it; SingleLivePlayActivity cycles
		// through the same list with its up and down keys.
		UrlStore.loadUrls(this);
        // The client id is stored in ElleTraSettings before the CAClient starts with it.
        ElleTraSettings.clientId = ag.a();
        CAClient.getInstance().start("203.0.113.10:22354", "203.0.113.20:22354", ElleTraSettings.clientId);
		listView = (ListView) this.findViewById(Resources2.StyleIds.lv_test);
		etUrl = (EditText) this.findViewById(Resources2.StyleIds.et_test_url);
		versionText = (TextView) this.findViewById(Resources2.StyleIds.tv_test_version);

		btnSave = (Button) this.findViewById(Resources2.StyleIds.test_btn_save);
		btnDelete = (Button) this.findViewById(Resources2.StyleIds.test_btn_del);
		btnPlay = (Button) this.findViewById(Resources2.StyleIds.test_btn_play);
		btnUpdate = (Button) this.findViewById(Resources2.StyleIds.test_btn_update);
		btnDrm = (Button) this.findViewById(Resources2.StyleIds.test_btn_drm);

		versionText.setText("版本："
				+ SystemManager.getInstance().getVersionName(this, "com.caldenia.tvliveplay"));

		btnSave.setOnClickListener(buttonClickListener);
		btnDelete.setOnClickListener(buttonClickListener);
		btnPlay.setOnClickListener(buttonClickListener);
		btnUpdate.setOnClickListener(buttonClickListener);
		btnDrm.setOnClickListener(buttonClickListener);
		// Pressing right from the list moves focus to the Save button.
		listView.setNextFocusRightId(btnSave.getId());
		listView.setOnItemClickListener(itemClickListener);

		// The adapter wraps UrlStore.urlList itself, so changes to that list appear once the
		// adapter is notified.
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_expandable_list_item_1, UrlStore.urlList);
		listView.setAdapter(adapter);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		CAClient.getInstance().stop();

	}

	/**
	 * Passes url and name as extras, which SingleLivePlayActivity.readIntentExtras reads back.
	 */
	protected void startPlay(String url, String name) {
		Intent intent = new Intent();
		intent.putExtra("url", url);
		intent.putExtra("name", name);
		intent.setClass(this, SingleLivePlayActivity.class);
		startActivity(intent);
	}

}
