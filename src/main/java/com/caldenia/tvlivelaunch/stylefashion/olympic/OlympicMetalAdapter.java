/*
 * Adapts a list of ObjMetal rows for a list view: each row shows order, country and the gold,
 * silver, copper and total counts, with light and dark backgrounds alternating by position.
 * setMetals replaces the backing list and notifies the view, and until then the count is 0. Each
 * inflated row keeps a MetalViewHolder in its tag, so the child lookups run once per inflated
 * view.
 */
package com.caldenia.tvlivelaunch.stylefashion.olympic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenia.tvlivelaunch.R;
import com.caldenia.tvliveplay.entities.ObjMetal;

import java.util.List;

public class OlympicMetalAdapter extends BaseAdapter {
	
	private Context context = null;
	private LayoutInflater inflater = null;
	
	/**
	 * Set only through setMetals; null means the adapter reports no rows.
	 */
	private List<ObjMetal> metals = null;
	
	public OlympicMetalAdapter(Context context) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		
		return (metals == null) ? 0 : metals.size() ;
		
	}

	@Override
	public Object getItem(int position) {
		
		// The null branch builds a placeholder whose order is position + 1 (position 0 gives "1"),
		// although getCount reports 0 while metals is null.
		ObjMetal metal = null;
		if (metals == null) {
			metal = new ObjMetal();
			metal.setOrder(String.valueOf(position + 1));
		} else {
			metal = metals.get(position);
		}
		
		return metal;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		MetalViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.olympic_metal_list_item, null);
			
			// The holder is stored in the tag so a recycled convertView reuses these references
			// instead of searching again.
			viewHolder = new MetalViewHolder();
			viewHolder.orderText = (TextView) convertView.findViewById(R.id.tv_metal_order);
			viewHolder.countryText = (TextView) convertView.findViewById(R.id.tv_metal_country);
			viewHolder.goldText = (TextView) convertView.findViewById(R.id.tv_metal_gold);
			viewHolder.silverText = (TextView) convertView.findViewById(R.id.tv_metal_silver);
			viewHolder.copperText = (TextView) convertView.findViewById(R.id.tv_metal_copper);
			viewHolder.totalText = (TextView) convertView.findViewById(R.id.tv_metal_total);
			viewHolder.listItem = (LinearLayout) convertView.findViewById(R.id.ll_metal_list_item);
			
			convertView.setTag(viewHolder);
		} else { 
			viewHolder = (MetalViewHolder) convertView.getTag();
		}
		
		// Even positions (0, 2, ...) get the light background and odd ones the dark. It is set on
		// every call because a recycled row may still carry the other shade.
		if (position % 2 == 0) {
			viewHolder.listItem.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.olympic_metal_list_item_bg_light));
		} else {
			viewHolder.listItem.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.olympic_metal_list_item_bg_dark));
		}
		
		ObjMetal metal = (ObjMetal) getItem(position);
		
		viewHolder.orderText.setText(metal.getOrder());
		viewHolder.countryText.setText(metal.getCountry());
		viewHolder.goldText.setText(metal.getMetalGold());
		viewHolder.silverText.setText(metal.getMetalSilver());
		viewHolder.copperText.setText(metal.getMetalCopper());
		viewHolder.totalText.setText(metal.getMetalTotal());
		
		return convertView;
		
	}
	
	/**
	 * Stores the list as given and calls notifyDataSetChanged so attached views re-read the count
	 * and rows; passing null empties the list.
	 */
	public void setMetals(List<ObjMetal> values) {
		this.metals = values;
		
		notifyDataSetChanged();
	}
	
	private static class MetalViewHolder {
		TextView orderText;
		TextView countryText;
		TextView goldText;
		TextView silverText;
		TextView copperText;
		TextView totalText;
		LinearLayout listItem;
	}

}
