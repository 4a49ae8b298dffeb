/*
 * Lists TvChannel entries in the item_save_channel layout, one row per channel. The adapter keeps
 * the list reference it is given rather than copying it. Out-of-range positions give a null
 * channel and a blank-filled row.
 */
package com.caldenia.tvliveplay.play.brlfViews.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ab.f.x;
import com.caldenia.tvliveplay.R;
import com.caldenia.tvliveplay.entities.TvChannel;

import java.util.List;

public class ChannelListAdapter2 extends BaseAdapter {
    private List<TvChannel> channels;
    private LayoutInflater mInflater;

    @Override
    public int getCount() {
        // A null or empty list both count as zero rows.
        return channels!=null&&channels.size()>0?channels.size():0;
    }

    @Override
    public Object getItem(int position) {
        return getChannel(position);
    }

    /**
     * Returns null for a null list or any position outside 0..size-1, so callers such as
     * ChannelSwitchListener must check the result.
     */
    public TvChannel getChannel(int position) {
        if( channels!=null&&channels.size()>0&&position>=0&&position<channels.size())
            return channels.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View convertViewView=convertView;
       // Recycled rows are reused and only their texts are rewritten; a null channel leaves the
       // recycled texts in place.
       if(convertView==null){
        convertViewView =mInflater.inflate(R.layout.item_save_channel, null);
       }
        TextView number=(TextView)(convertViewView.findViewById(R.id.tv_channel_name));
        TextView name=(TextView)(convertViewView.findViewById(R.id.tv_channel_id));
        TvChannel ch=getChannel(position);
        if(ch!=null){
            // Names of six or more characters go through x.c with 6; shorter names are shown
            // unchanged.
            if(ch.getChannelName().length()>=6) {
                number.setText(x.c(ch.getChannelName(),6));
            }else{
                number.setText(ch.getChannelName());
            }
            name.setText(ch.getId());
        }
        return convertViewView;
    }

    /**
     * Replaces the list reference and redraws; the new list is not copied, so later changes to it
     * show on the next redraw.
     */
    public void setChannels(List<TvChannel> channels){
        this.channels=channels;
        this.notifyDataSetChanged();
    }

    public ChannelListAdapter2(Context context, List<TvChannel> channels){
        mInflater=LayoutInflater.from(context);
        this.channels=channels;
    }
}
