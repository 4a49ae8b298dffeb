/*
 * Shows plain strings in the item_string layout, one TextView per row, and keeps the caller's list
 * reference. setItems swaps the list and maskThirdItem overwrites one entry in place; both trigger
 * a redraw.
 */
package com.caldenia.tvliveplay.play.brlfViews.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldenia.tvliveplay.R;

import java.util.List;

public class StringListAdapter extends BaseAdapter {
    private List<String> items;
    private LayoutInflater mInflater;

    @Override
    public int getCount() {
        return items!=null&&items.size()>0?items.size():0;
    }

    /**
     * Returns null for a null list or an out-of-range position, and getView then sets null text.
     */
    @Override
    public Object getItem(int position) {
       if( items!=null&&items.size()>0&&position>=0&&position<items.size())
           return items.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View convertViewView=convertView;
       if(convertView==null){
        convertViewView =mInflater.inflate(R.layout.item_string, null);
       }
        ((TextView)(convertViewView.findViewById(R.id.tv_item_text))).setText((CharSequence)getItem(position));
        System.out.println("---------position:"+position);
        return convertViewView;
    }

    public void setItems(List<String> items){
        this.items=items;
        this.notifyDataSetChanged();
    }

    /**
     * Overwrites index 3, the fourth entry, in the held list itself. The list must allow set and
     * hold at least four items, or the call throws.
     */
    public void maskThirdItem(){
        items.set(3,"xxxxxxxxxxxxxxxxxxxxxxxxx");
        this.notifyDataSetChanged();
    }

    /**
     * Stores the list reference; later changes made through setItems or maskThirdItem show after
     * their own notifyDataSetChanged.
     */
    public StringListAdapter(Context context, List<String> items){
        this.items=items;
        mInflater=LayoutInflater.from(context);
    }
}
