/*
 * Supplies program rows to a list view and classifies each program by its start and end. The start
 * is getPlayDtime plus ":00" passed through j.a, and the end is that start plus getTimeOut
 * minutes. Each row's ProgramViewHolder records the result as a state code (0 live, 1 replay, 2
 * reservable, 3 reserved) that the click listeners read from the row's tag. clearPrograms empties
 * the current list in place, setPrograms replaces it, and findCurrentProgramIndex finds the
 * program airing now.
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
import com.caldenia.tvliveplay.Resources2;
import com.caldenia.tvliveplay.db.PlayDataStore;
import com.caldenia.tvliveplay.entities.TvProgram;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ProgramAdapter extends BaseAdapter {
	
	private LayoutInflater inflater = null;
	private Context context =  null;
	
	private List<TvProgram> programs;
	
	public ProgramAdapter(Context ctx, List<TvProgram> programs) {
		this.context = ctx;
		this.programs = programs;
		this.inflater = LayoutInflater.from(ctx);
	}	

	public void clearPrograms() {
		if (programs != null) {
			// Clears the same list object that was passed in, so any other holder of that list
			// sees it empty as well.
			programs.clear();
		}
		this.notifyDataSetChanged();
	}

	public void setPrograms(List<TvProgram> programs) {
		this.programs = programs;
		this.notifyDataSetChanged();
	}

	

	@Override
	public int getCount() {
		return (programs != null && programs.size() > 0) ? programs.size() : 0;
	}
	
	public TvProgram getProgram(int index) {
		return (programs != null && programs.size() > 0 && index >= 0 && index < programs.size()) ? programs.get(index) : null;
	}

	@Override
	public Object getItem(int index) {
		return getProgram(index);
	}
	
	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		//UI资源封装类
		ProgramViewHolder holder = null;
		if (view == null) {
			view = inflater.inflate(Resources2.MenuIds.programListItem, null);
			holder = new ProgramViewHolder();
			holder.timeView = (TextView) view.findViewById(Resources2.StyleIds.programTime);
			holder.titleView = (TextView) view.findViewById(Resources2.StyleIds.programTitle);
			holder.statusView = (TextView) view.findViewById(Resources2.StyleIds.programStatus);
			view.setTag(holder);
		}
		else {
			holder = (ProgramViewHolder)view.getTag();
		}
		
		//渲染UI(这里会根据播放时间和当前时间来区分节目状态，预订、播放、回看三种)
		if (getProgram(position) != null) {
			
			// Shows only the last five characters of the play time, so a value ending in 20:30
			// shows 20:30; a shorter value, or one for which x.b is true, leaves the previous
			// text.
			if (!x.b(getProgram(position).getPlayDtime()) && getProgram(position).getPlayDtime().length() >= 5) {
				holder.timeView.setText(getProgram(position).getPlayDtime().substring(getProgram(position).getPlayDtime().length()-5,getProgram(position).getPlayDtime().length()));
			}
			
			String title = null;
			// Keeps the text after the last full-width colon, else after the last ASCII colon,
			// else the whole name: "Series：Part 2" becomes "Part 2".
			if (getProgram(position).getProgramName().lastIndexOf("：") != -1)
				title = getProgram(position).getProgramName().substring(getProgram(position).getProgramName().lastIndexOf("：") + 1, getProgram(position).getProgramName().length());
			else if (getProgram(position).getProgramName().lastIndexOf(":") != -1)
				title = getProgram(position).getProgramName().substring(getProgram(position).getProgramName().lastIndexOf(":") + 1, getProgram(position).getProgramName().length());
			else
				title = getProgram(position).getProgramName();

			long startTime = j.a(getProgram(position).getPlayDtime() + ":00");
			long currentTime = Calendar.getInstance(Locale.CHINA).getTimeInMillis();
			long aftTime = 0;
			// aftTime stays 0 unless the timeout passes these checks, and since the current time
			// in milliseconds is above 0, such a program lands in the replay branch. The minutes
			// are multiplied as an int, so 90 minutes adds 5,400,000 ms to the start.
			if (!x.b(getProgram(position).getTimeOut()) && !x.b(getProgram(position).getPlayDtime()) && x.g(getProgram(position).getTimeOut())) {
				aftTime = j.a(getProgram(position).getPlayDtime() + ":00") + (Integer.parseInt(getProgram(position).getTimeOut())*60*1000);
			}
			// Branch order matters: past the end comes first, then start reached (live up to and
			// including the end), and only a future start reaches the reservation states.
			if (currentTime > aftTime) {
				holder.statusView.setVisibility(View.VISIBLE);
				holder.statusView.setTextColor(context.getResources().getColor(Resources2.ViewIds.reseeText));
				holder.statusView.setText("回看");
				holder.titleView.setText(x.c(title, 9));
				holder.setState(1);	//回看状态page=1
			} 	
			else if (currentTime >= startTime) {
				holder.statusView.setVisibility(View.GONE);
				holder.timeView.setTextColor(context.getResources().getColor(Resources2.ViewIds.liveText));
				holder.timeView.setText("正在直播");
				holder.titleView.setText(x.c(title, 12));
				holder.setState(0);	//播放状态page=0
			}
			else {
				holder.statusView.setVisibility(View.VISIBLE);
				holder.timeView.setTextColor(context.getResources().getColor(Resources2.ViewIds.reserveText));
				holder.titleView.setTextColor(context.getResources().getColor(Resources2.ViewIds.reserveText));
				// The reservation is looked up in PlayDataStore on each draw, which is how an
				// insert or delete from a click shows up after notifyDataSetChanged.
				if (PlayDataStore.getInstance().isReservedProgram(getProgram(position))) {
					holder.statusView.setText("已预定");
					holder.setState(3);	//已预定状态page=3
				} 
				else {
					holder.statusView.setText("预定");
					holder.setState(2);	//预定状态page=2
				}
				holder.titleView.setText(x.c(title, 9));
			}
		}
		return view;
	}
	
	/**
	 * 查找当前播放的节目的索引
	 */
	public int findCurrentProgramIndex() {
		if (programs != null) {
			for (int i=0;i<programs.size();i++) {
				// Uses the same start and end rule as getView and returns the first program with
				// start <= now <= end, or 0 when nothing matches or the list is null.
				long startTime = j.a(programs.get(i).getPlayDtime() + ":00");
				long currentTime = Calendar.getInstance(Locale.CHINA).getTimeInMillis();
				long aftTime = 0;
				if (!x.b(programs.get(i).getTimeOut()) && !x.b(programs.get(i).getPlayDtime()) && x.g(programs.get(i).getTimeOut()))
					aftTime = j.a(programs.get(i).getPlayDtime() + ":00") + (Integer.parseInt(programs.get(i).getTimeOut())*60*1000);
				if (currentTime <= aftTime && currentTime >= startTime) {
					return i;
				}
			}
		}
		return 0;
	}
	

	static class ProgramViewHolder {
		public TextView timeView = null;
		public TextView titleView = null;
		public TextView statusView = null;
		
		private int state = 0;	//播放状态page=0;回看状态page=1;预定状态page=2;已预定状态page=3
		
		public int getState() {
			return state;
		}

		public void setState(int state) {
			this.state = state;
		}
	}
}
