/*
 * Supplies channel rows to a list view, each showing a channel's id and its name passed through
 * x.c with 6. Each row's sub-views are looked up once and kept in a ChannelViewHolder tag.
 * setChannels swaps the whole backing list and triggers a redraw. findLocalChannelIndex finds the
 * row whose id matches the local cid of ChannelConfig.currentProgram.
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

public class ChannelAdapter2 extends BaseAdapter {

	private LayoutInflater inflater = null;
	private List<TvChannel> channels;

	public ChannelAdapter2(Context ctx, List<TvChannel> channels) {
		this.channels = channels;
		this.inflater = LayoutInflater.from(ctx);
	}

	public void setChannels(List<TvChannel> channels) {
		this.channels = channels;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view sees zero rows instead of failing.
		return (channels != null && channels.size() > 0) ? channels.size() : 0;
	}

	public TvChannel getChannel(int index) {
		// Returns null for a null list or an index outside 0..size-1, so getView and callers check
		// for null instead of catching exceptions.
		return (channels != null && channels.size() > 0 && index >= 0 && index < channels.size()) ? channels.get(index) : null;
	}

	@Override
	public Object getItem(int index) {
		return getChannel(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ChannelViewHolder holder = null;
		// A null view means there is nothing to recycle, so the layout is inflated and its child
		// views are looked up and stored in the tag; reused rows skip these lookups.
		if (view == null) {
			view = inflater.inflate(Resources2.MenuIds.channelListItem, null);
			holder = new ChannelViewHolder();
			holder.idView =(TextView) view.findViewById(Resources2.StyleIds.channelNumber);
			holder.nameView =(TextView) view.findViewById(Resources2.StyleIds.channelName);
			holder.logoView =(ImageView) view.findViewById(Resources2.StyleIds.channelLogo);
			view.setTag(holder);
		} 
		else {
			holder = (ChannelViewHolder) view.getTag();
		}

		TvChannel channel = getChannel(position);
		if (channel != null) {

			holder.idView.setText(channel.getId());
			holder.nameView.setText(x.c(channel.getChannelName(),6));
		}
		return view;
	}

	
	/**
	 * 查找本地频道的索引
	 */
	public int findLocalChannelIndex() {
		if (channels != null) {
			for (int i=0;i<channels.size();i++) {
				// ChannelConfig.currentProgram is read on every pass, so it must be set before
				// this runs; a null list or an id with no match returns row 0, the same result as
				// a match on the first row.
				if (ChannelConfig.currentProgram.getLocalCid().equals(channels.get(i).getId())) {
					return i;
				}
			}
		}
		return 0;
	}
	
	static class ChannelViewHolder {
		public TextView idView = null;
		public TextView nameView = null;
		public ImageView logoView = null;

	}
}
