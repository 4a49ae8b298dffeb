/*
 * Shows TvProgram entries in the item_save_program layout with a start time and a shortened name.
 * Each program's window runs from its play date-time to that plus getTimeOut minutes. getView
 * colours rows against the current time, and findProgramIndex finds the program whose window
 * contains a given time. Both build times by appending ":00" to getPlayDtime before passing it to
 * j.a.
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
import com.caldenia.tvliveplay.entities.TvProgram;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ProgramListAdapter extends BaseAdapter {
    private List<TvProgram> programs;
    private LayoutInflater mInflater;
    private Context context=null;
    @Override
    public int getCount() {
        return programs!=null&&programs.size()>0?programs.size():0;
    }

    @Override
    public Object getItem(int position) {
        return getProgram(position);
    }

    public TvProgram getProgram(int position) {
        if( programs!=null&&programs.size()>0&&position>=0&&position<programs.size())
            return programs.get(position);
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
        convertViewView =mInflater.inflate(R.layout.item_save_program, null);
       }
        TvProgram pm=getProgram(position);
        if(pm!=null){
            TextView time=(TextView)(convertViewView.findViewById(R.id.tv_program_time));
            TextView name=(TextView)(convertViewView.findViewById(R.id.tv_program_name));
            // Only the last five characters are shown, such as a trailing hours-and-minutes part;
            // shorter or x.b-true values leave the recycled text unchanged.
            if(!x.b(pm.getPlayDtime())&&pm.getPlayDtime().length()>=5)
            time.setText(pm.getPlayDtime().substring(pm.getPlayDtime().length() - 5, pm.getPlayDtime().length()));
            String progName=pm.getProgramName();
            if(!x.b(progName)){
               int index=progName.lastIndexOf("：");
                int index2=progName.lastIndexOf(":");

                // show only the part after the last full-width or ASCII colon
                name.setText(x.c(index!=-1?progName.substring(progName.lastIndexOf("：") + 1, progName.length()):index2!=-1?progName.substring(progName.lastIndexOf(":") + 1, progName.length()):pm.getProgramName(),15));
            }
            // End time is start plus timeOut minutes: "30" adds 30*60*1000 = 1,800,000 ms. If any
            // check on timeOut fails, endTime stays 0.
            long beTime=j.a(pm.getPlayDtime()+":00");
            long nowTime=Calendar.getInstance(Locale.CHINA).getTimeInMillis();
            long endTime=0;
            if(!x.b(pm.getTimeOut())&&!x.b(pm.getPlayDtime())&&x.g(pm.getTimeOut())){
                endTime=j.a(pm.getPlayDtime()+":00")+ Integer.parseInt(pm.getTimeOut())*60*1000;
            }
            // Only result 0 compares with the clock: when now is past endTime the row turns
            // text_passed; otherwise it is text_normal. Because endTime 0 is always behind now, a
            // program without a usable timeOut is greyed. A positive result is text_normal, and a
            // negative one sets no colour, so the recycled row keeps its previous colour.
            int result=j.h(pm.getPlayDtime()+":00");
            if(result>=0){
                if(result==0){
                    if(nowTime>endTime){
                    	
	    				time
	    						.setTextColor(context
	    								.getResources().getColor(R.color.text_passed));
	    				name
	    						.setTextColor(context
	    								.getResources().getColor(R.color.text_passed));
                    }else if(nowTime>=beTime){
                    	
	    				time
	    						.setTextColor(context
	    								.getResources().getColor(R.color.text_normal));
	    				name
	    						.setTextColor(context
	    								.getResources().getColor(R.color.text_normal));
                    }else {
    				    	time
    						.setTextColor(context
    								.getResources().getColor(R.color.text_normal));
    				name
    						.setTextColor(context
    								.getResources().getColor(R.color.text_normal));
                    }
                }else {
					time
							.setTextColor(context
									.getResources().getColor(R.color.text_normal));
					name
							.setTextColor(context
									.getResources().getColor(R.color.text_normal));
                }
            }
        }
        return convertViewView;
    }

    /**
     * Returns the first program whose window contains dt, with the start included and the end
     * excluded. For a 20:00 start and timeOut "45", 20:30 matches but 20:45 does not. A program
     * without a usable timeOut never matches. An x.b-true dt is replaced by the current time. The
     * result is 5 when nothing matches and 0 for a null list.
     */
    public int findProgramIndex(String dt){
        if(programs!=null){
            if(x.b(dt)){
                dt= j.a(Calendar.getInstance(Locale.CHINA).getTimeInMillis(),"yyyy-MM-dd HH:mm");
            }
            for(int i=0;i<programs.size();i++){
                long beTime=j.a(programs.get(i).getPlayDtime()+":00");
                long nowTime=j.a(dt+":00");
                long endTime=0;
                if(!x.b(programs.get(i).getTimeOut())&&!x.b(programs.get(i).getPlayDtime())&&x.g(programs.get(i).getTimeOut())){
                    endTime=j.a(programs.get(i).getPlayDtime()+":00")+ Integer.parseInt(programs.get(i).getTimeOut())*60*1000;
                }
                if(nowTime>=beTime&&nowTime<endTime){
                    return i;
                }
            }
            return 5;
        }

        return 0;
    }

    /**
     * Null empties the current list in place, so the current list must already be non-null. A
     * non-null argument replaces the reference without copying.
     */
    public void setPrograms(List<TvProgram> programs){
        if(programs==null){
            this.programs.clear();
        }else {
            this.programs=programs;
        }
        this.notifyDataSetChanged();
    }

    public ProgramListAdapter(Context context, List<TvProgram> programs){
        this.programs=programs;
        this.context=context;
        mInflater=LayoutInflater.from(context);
    }
}
