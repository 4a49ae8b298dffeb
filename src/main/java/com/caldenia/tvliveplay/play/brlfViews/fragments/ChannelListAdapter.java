/*
 * Feeds a list of TvChannelJson entries to a list view, one row per entry showing its name.
 * setChannels swaps the list and redraws, refresh redraws the same list, and getCount and
 * getChannel treat a null list as empty and a position outside it as null.
 */
package com.caldenia.tvliveplay.play.brlfViews.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldenia.tvliveplay.Resources2;
import com.caldenia.tvliveplay.entities.TvChannelJson;

import java.util.List;

/**
 *
 *@description 频道列表
 *
 */
public class ChannelListAdapter extends BaseAdapter {
	private List<TvChannelJson> channels =null;
    private LayoutInflater inflater = null;
    
    
    @Override
    public Object getItem(int paramInt) {
    	// Bounds-checked lookup; a bad position or a null list gives null.
    	TvChannelJson channel = getChannel(paramInt);
		return channel;
	}

    public ChannelListAdapter(Context context, List<TvChannelJson> channels) {
        this.channels = channels;
        this.inflater = LayoutInflater.from(context);
    }

    public void setChannels(List<TvChannelJson> channels) {
        this.channels = channels;
        this.notifyDataSetChanged();
    }
    /**
     * Redraws without replacing the list, for when entries inside the same list object were
     * changed.
     */
    public void refresh(){
    	this.notifyDataSetChanged();
    }
    @Override
    public int getCount()
    {
        return (channels != null && channels.size() > 0 ? channels.size() : 0);
    }

    public TvChannelJson getChannel(int position) {
        if (this.channels != null && this.channels.size() > 0 && position >= 0 && position < this.channels.size())
        {
            return this.channels.get(position);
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
        // A row is inflated only when no recycled view is passed in; the name is set on every call
        // so a reused row shows its current entry.
        if (convertView == null) {
            convertView = inflater.inflate(Resources2.MenuIds.item_channel_json, null);
        }
        ((TextView) convertView.findViewById(Resources2.StyleIds.item_name_text)).setText(getChannel(position).getName());
        
        return convertView;
    }

}
