/*
 * One date column of the game list: a date header above a ListView of ObjOlympicContent rows,
 * shown through a ProgramListAdapter built with the page type. OlympicTitleLinearLayout creates
 * one per date, sets its column position and tab-action listener, then calls bindData. Key, click,
 * focus and selection events on the list go to listener objects that are given this view.
 * startReplayActivity opens SingleReplayActivity with url and name as extras.
 */
package com.caldenia.tvliveplay.olympic;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldenia.tvliveplay.Resources2.MenuIds;
import com.caldenia.tvliveplay.Resources2.StyleIds;
import com.caldenia.tvliveplay.entities.ObjOlympicContent;

import java.util.List;

public class GameContentView extends RelativeLayout  {

	
	private Context context = null;
	private LayoutInflater inflater = null;
	private LinearLayout  contentLayout = null;
	private ListView listView = null;
	ProgramListAdapter adapter = null;
	/**
	 * Page type passed to the adapter; the XML constructors leave it 0.
	 */
	int type = 0;
	int index = 0;
	OlympicTitleLinearLayout.OnTabActionListener listener = null;
	/**
	 * Index of this column within the title layout's content container.
	 */
	int position = 0;
	
	private OnKeyListener keyListener = new GameKeyListener(this);
	private AdapterView.OnItemClickListener itemClickListener = new GameItemClickListener(this);
	private OnFocusChangeListener focusListener = new GameFocusListener(this);
	
	private AdapterView.OnItemSelectedListener itemSelectedListener = new GameSelectionListener(this);

	
	public GameContentView(Context context,int type) {
		super(context);
		this.type = type;
		this.context = context;
		initView();
	}

	public GameContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public GameContentView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	public void setPosition(int position){
		this.position = position;
	}
	
	public void setListener(OlympicTitleLinearLayout.OnTabActionListener listener){
		this.listener = listener;
	}
	
	private void initView() {
		inflater = LayoutInflater.from(context);
		contentLayout = (LinearLayout)inflater.inflate(MenuIds.layout_game_content, null);
        addView(contentLayout);
        
	}
	
	/**
	 * The listeners and the adapter are created only on the first call; later calls reuse them and
	 * only replace the date text and the items.
	 */
	public void bindData(String dateStr,List<ObjOlympicContent> parentList){
		if(null == listView){
			listView = (ListView)contentLayout.findViewById(StyleIds.game_list_view);
			listView.setOnItemSelectedListener(itemSelectedListener);
			listView.setOnFocusChangeListener(focusListener);
			listView.setOnItemClickListener(itemClickListener);
			listView.setOnKeyListener(keyListener);
		}
		if(null == adapter){
			adapter = new ProgramListAdapter(context,type);
		}
		TextView tv = (TextView)contentLayout.findViewById(StyleIds.game_date_text);
		
		tv.setText(dateStr);
		listView.setAdapter(adapter);
		adapter.setItems(parentList);	
	
	}


	protected void startReplayActivity(String url, String name) {
		Intent intent = new Intent();
		intent.putExtra("url", url);
		intent.putExtra("name", name);
		intent.setClass(context, SingleReplayActivity.class);
		context.startActivity(intent);
		
	}

	
	
}
