/*
 * Shows a list of plain strings as rows, one text view per row. The caller's list is held as
 * given, so setNames swaps it and redraws, while refresh redraws after the caller edits that same
 * list in place.
 */
package com.caldenia.tvliveplay.play.brlfViews.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldenia.tvliveplay.Resources2;

import java.util.List;

/**
 *
 *@description 名字列表适配器
 *
 */
public class ChannelNameAdapter extends BaseAdapter {
	private List<String> names = null;
    private LayoutInflater inflater = null;
    
    
    public ChannelNameAdapter(Context context, List<String> channels) {
        this.names = channels;
        this.inflater = LayoutInflater.from(context);
    }

    // 设置名字列表
    public void setNames(List<String> names) {
        this.names = names;
        this.notifyDataSetChanged();
    }
    public void refresh(){
    	this.notifyDataSetChanged();
    }
    @Override
    public int getCount()
    {
        return (names != null && names.size() > 0 ? names.size() : 0);
    }

    @Override
    public Object getItem(int position) {
        // A null list, an empty list or a position outside 0 to size - 1 all give null, and
        // getView then passes that null to setText.
        if (names != null && names.size() > 0 && position >= 0 && position < names.size())
        {
            return names.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a missing convertView is inflated; a reused row has its text overwritten on the
        // next line.
        if (convertView == null) {
            convertView = inflater.inflate(Resources2.MenuIds.item_name, null);
        }
        ((TextView) (convertView.findViewById(Resources2.StyleIds.item_name_text))).setText((String) getItem(position));
             
        return convertView;
    }

}
