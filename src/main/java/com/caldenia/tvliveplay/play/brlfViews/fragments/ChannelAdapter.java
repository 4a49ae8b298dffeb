/*
 * Binds a list of TvChannel entries to list rows, each row showing a channel's id, its name passed
 * through x.c with 6, and a saved icon. getView reuses inflated rows through ChannelViewHolder,
 * reads channels through the bounds-checked getChannel, and asks isSaved whether the id appears in
 * the shared ChannelConfig.channelList. getSelectedPosition finds the row of
 * ChannelConfig.currentProgram so callers can move the list to the playing channel.
 */
package com.caldenia.tvliveplay.play.brlfViews.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.f.x;
import com.caldenia.tvliveplay.Resources2;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.entities.TvChannel;

import java.util.List;

/**
 *
 *@description  频道列表适配器
 *
 */
public class ChannelAdapter extends BaseAdapter {
	//所有频道数据
	private List<TvChannel> channels = null;
    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater inflater = null;
    
    @Override
    public Object getItem(int paramInt)
    {
        // Goes through getChannel, so a position outside the list, or a null or empty list, yields
        // null rather than an exception.
        TvChannel channel = getChannel(paramInt);
        return channel;
    }

    public ChannelAdapter(Context context, List<TvChannel> channels) {
        this.channels = channels;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the held list reference and redraws; the caller's list object itself is kept, so
     * edits made to it later show after the next notify.
     */
    public void setChannels(List<TvChannel> channels) {
        this.channels = channels;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        // A null list reports zero rows, so the view draws nothing.
        return (channels != null && channels.size() > 0 ? channels.size() : 0);
    }

    public TvChannel getChannel(int position) {
        if (this.channels != null && this.channels.size() > 0 && position >= 0
                && position < this.channels.size())
        {
            return this.channels.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        // The row position doubles as the id, so an id names a row, not a channel, and can point
        // elsewhere after setChannels.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelViewHolder holder;
        // Only a fresh row is inflated and given a holder; a recycled row already carries its
        // holder as its tag, which avoids repeated findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(Resources2.MenuIds.item_channel, null);
            holder = new ChannelViewHolder();
            holder.nameView = (TextView)convertView.findViewById(Resources2.StyleIds.channel_id_text);
            holder.numberView = (TextView)convertView.findViewById(Resources2.StyleIds.channel_name_text);
            holder.savedIcon = (ImageView)convertView.findViewById(Resources2.StyleIds.channel_saved_icon);
            convertView.setTag(holder);
        }
        else {
            holder = (ChannelViewHolder)convertView.getTag();
        }

        // A position with no channel leaves the recycled row's previous texts and icon state as
        // they were.
        if (this.getChannel(position) != null)
        {
            holder.nameView.setText(this.getChannel(position).getId());
            holder.numberView.setText(x.c(this.getChannel(position).getChannelName(), 6));
            // The icon is shown or hidden on every bind so that a recycled row reflects its
            // current channel.
            if (isSaved(this.getChannel(position).getId())) {
                holder.savedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.savedIcon.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
    *
    *@description 返回该频道是否已经被收藏
    *
     */
    public boolean isSaved(String localCid) {
        // Linear scan of the shared favourites list that stops at the first id equal to localCid;
        // a null list means nothing is saved.
        if(ChannelConfig.channelList != null){
            for (TvChannel savedChannel : ChannelConfig.channelList) {
                if (savedChannel.getId().equals(localCid)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
    *
    *@description 返回当前播放频道在列表中的下标，找不到时返回0
    *
     */
    public int getSelectedPosition()
    {
        // Starts at 0 so a null list or no match selects the first row; the loop breaks on the
        // first match, e.g. ids A, B, B with cid B give 1.
        int selectedPosition = 0;
        if (this.channels != null)
        {
            for (int i = 0; i < this.channels.size(); i++)
            {
                if (ChannelConfig.currentProgram.getLocalCid().equals(this.channels.get(i).getId()))
                {
                    selectedPosition = i;
                    break;
                }
            }
        }
        return selectedPosition;
    }
    /**
     * Holds the three child views of one row; stored as the row's tag in getView.
     */
    static class ChannelViewHolder {
        public TextView nameView = null;
        public TextView numberView = null;
        public ImageView savedIcon = null;
    }
}
