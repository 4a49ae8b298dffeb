/*
 * List adapter that shows Olympic content items, each row holding a game, a name and a country. It
 * keeps the views of each row in a holder, so recycled rows skip the lookups. Callers replace the
 * whole list through setContents, which refreshes the list at once.
 */
package com.caldenia.tvliveplay.olympic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldenia.tvliveplay.Resources2;
import com.caldenia.tvliveplay.entities.ObjOlympicContent;

import java.util.ArrayList;
import java.util.List;

public class OlympicContentAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private Context context = null;
	/**
	 * Starts empty, so the list shows no rows before the first setContents.
	 */
	private List<ObjOlympicContent> contents = new ArrayList<ObjOlympicContent>();

	public static class ViewHolder {
		TextView nameView;
		TextView gameView;
		TextView countryView;
	}

	public OlympicContentAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}
	/**
	 * 数据更新
	 */
	public void setContents(List<ObjOlympicContent> contents) {
		// The caller's list is kept by reference, so later changes to it appear only after another
		// notify.
		this.contents = contents;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return contents.size();
	}

	@Override
	public Object getItem(int position) {
		return contents.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated only when no recycled view is passed in; the holder stored in the
		// row's tag saves the three findViewById calls on reuse.
		if (convertView == null) {
			convertView = inflater.inflate(Resources2.MenuIds.olympic_content_item,
					null);
			holder = new ViewHolder();
			
			holder.countryView = (TextView) convertView.findViewById(Resources2.StyleIds.content_country);
			holder.gameView = (TextView) convertView.findViewById(Resources2.StyleIds.content_game);
			holder.nameView = (TextView) convertView.findViewById(Resources2.StyleIds.content_name);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ObjOlympicContent content = (ObjOlympicContent) getItem(position);

		holder.gameView.setText(content.getGameName());
		holder.nameView.setText(content.getName());
		holder.countryView.setText(content.getCountryName());
		// Both branches set a size on every bind, because a recycled row keeps the size of its
		// previous item. A game name of 2 characters gets 29 and one of 4 gets 24; the country
		// text gets 29 or 20.
		if (content.getGameName().length()<=2) {
			holder.gameView.setTextSize(29);
		} else {
			holder.gameView.setTextSize(24);
		}
		
		if (content.getCountryName().length()<=2) {
			holder.countryView.setTextSize(29);
		} else {
			holder.countryView.setTextSize(20);
		}
		
		

		return convertView;
	}

}
