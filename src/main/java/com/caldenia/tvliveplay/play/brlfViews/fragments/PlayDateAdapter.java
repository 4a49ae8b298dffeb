/*
 * Lists TvPlayDate entries in the item_play_date layout. Each row shows the date and weekday, is
 * tagged with its date string, and is greyed out when j.h on its full date at midnight gives zero
 * or less. findDateIndex maps a date-time string to a row, falling back to a fixed row when
 * nothing matches. The Context is kept so colour resources can be read when rows are bound.
 */
package com.caldenia.tvliveplay.play.brlfViews.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ab.f.j;
import com.ab.f.x;
import com.caldenia.tvliveplay.R;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.entities.TvPlayDate;

import java.util.List;

public class PlayDateAdapter  extends BaseAdapter {
    private List<TvPlayDate> dates;
    private LayoutInflater mInflater;
    private Context context=null;
    @Override
    public int getCount() {
        return dates!=null&&dates.size()>0?dates.size():0;
    }

    @Override
    public Object getItem(int position) {
        return getDate2(position);
    }

    /**
     * Bounds-checked like the other adapters, but getView dereferences the result without a check,
     * so getView relies on valid positions.
     */
    public TvPlayDate getDate2(int position) {
        if( dates!=null&&dates.size()>0&&position>=0&&position<dates.size())
            return dates.get(position);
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
        convertViewView =mInflater.inflate(R.layout.item_play_date, null);
       }
        TextView date=(TextView)(convertViewView.findViewById(R.id.tv_date));
        TextView week=(TextView)(convertViewView.findViewById(R.id.tv_week));
        date.setText(getDate2(position).getDate());
        week.setText(getDate2(position).getWeek());
        // The tag holds the short date string, not the TvPlayDate object.
        convertViewView.setTag(getDate2(position).getDate());
       // " 00:00:00" is appended so j.h receives the date at midnight; a result of zero or less
       // picks text_passed, anything else text_normal.
       if(j.h(getDate2(position).getAlldate()+ " 00:00:00")<=0) {
				date.setTextColor(context
						.getResources().getColor(R.color.text_passed));
				week.setTextColor(context
						.getResources().getColor(R.color.text_passed));
			} else {
				date.setTextColor(context
						.getResources().getColor(R.color.text_normal));
				week.setTextColor(context
						.getResources().getColor(R.color.text_normal));
			}
        return convertViewView;
    }

    /**
     * A value of ten or more characters is cut to its first ten before the comparison, so a date
     * followed by a time still matches a row whose getAlldate holds only the date. Both sides are
     * trimmed. The list must be non-null, and the date must be non-null whenever the list has
     * entries, because trim is called on it inside the loop.
     */
    public int findDateIndex(String date){
        int defaultIndex=0;
        if(!x.b(date)&&date.length()>=10){
            date=date.substring(0,10);
        }
        for(int i=0;i<dates.size();i++){
            if(dates.get(i).getAlldate().trim().equals(date.trim())){
                return i;
            }
        }
        // no matching date: fall back to a position that depends on the build type
        if(ChannelConfig.getBuildType()==0)
        {
            defaultIndex=7;
        }else{
            defaultIndex=2;
        }
       return defaultIndex;
    }

    /**
     * The old list is cleared before the reference is replaced, so a caller still holding the old
     * list sees it emptied.
     */
    public void setDates(List<TvPlayDate> dates){
        this.dates.clear();
        this.dates=dates;
        this.notifyDataSetChanged();
    }

    public PlayDateAdapter(Context context,List<TvPlayDate> dates){
        this.dates=dates;
        this.context=context;
        mInflater=LayoutInflater.from(context);
    }
}
