/*
 * Adapts a list of SubjectNewsRes to a list view, showing only each entry's news name in the
 * subject_news_item layout; setItems swaps the list and refreshes the view.
 */
package com.caldenia.tvliveplay.subject;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldenia.tvliveplay.Resources2;
import com.caldenia.tvliveplay.entities.SubjectNewsRes;

import java.util.List;

public class NewsAdapter extends BaseAdapter{
	
	private Context context=null;
	
	private List<SubjectNewsRes> items=null;
	
	private LayoutInflater inflater=null;
		
	public NewsAdapter(Context context,Object data) {
		this.context=context;
		inflater=LayoutInflater.from(context);
		// The cast is unchecked: data must be null or a List of SubjectNewsRes, otherwise a wrong
		// element type fails only later, when getView casts it.
		this.items=(List<SubjectNewsRes>)data;
	}
	
	public void setItems(Object data){
		this.items=(List<SubjectNewsRes>)data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items!=null?items.size():0;
	}

	@Override
	public Object getItem(int position) {
		// With items null, getCount is 0, so this placeholder entry is reached only by direct
		// calls.
		return items!=null?items.get(position):new SubjectNewsRes();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (null==convertView) {
			convertView=inflater.inflate(Resources2.MenuIds.subject_news_item, null);
		}
		
		TextView title=(TextView)convertView.findViewById(Resources2.StyleIds.news_name);
		
		SubjectNewsRes mi=(SubjectNewsRes)getItem(position);
		if (mi!=null) {
			title.setText(mi.getNewsName());
		}
		
		return convertView;
	}
}
