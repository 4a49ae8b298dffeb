/*
 * Keeps the recommendation cards of the launcher header and fills them with programs. initCard
 * gives the liveplay_tj_01 card a fixed image and title and collects every other card, in
 * registration order, into cards. bindPrograms, updateCardStates and setCardFocus then address
 * those cards by position. Badges show whether a program is playing now or is among today's
 * reserved programs from PlayDataStore.
 */
package com.caldenia.tvlivelaunch.module.launch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.c.c;
import com.ab.f.j;
import com.ab.f.x;
import com.caldenia.tvlivelaunch.R;
import com.caldenia.tvliveplay.base.ChannelDataManager;
import com.caldenia.tvliveplay.db.PlayDataStore;
import com.caldenia.tvliveplay.entities.TvProgram;
import com.ui.views.AnimationHelper;
import com.ui.views.BrlfScaleRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class ProgramCards {

	List<BrlfScaleRelativeLayout> cards = new ArrayList<BrlfScaleRelativeLayout>();
	/**
	 * indexOfCard returns positions in this array, where liveplay_tj_01 is index 0.
	 */
	private int[] cardIds = new int[] { R.id.liveplay_tj_01,
			R.id.liveplay_tj_02, R.id.liveplay_tj_03, R.id.liveplay_tj_04,
			R.id.liveplay_tj_05, R.id.liveplay_tj_06 };
	private Context context = null;
	
	public ProgramCards(Context context) {
		this.context = context;
	}
	
	public void initCard(BrlfScaleRelativeLayout v) {
		if (v.getId() == R.id.liveplay_tj_01) {
			ImageView onView = (ImageView) v.findViewById(R.id.iv_viewbg);
			onView.setScaleType(ImageView.ScaleType.FIT_XY);
			TextView onTitleView = (TextView) v.findViewById(R.id.text);

			onView.setImageDrawable(context.getResources().getDrawable(R.drawable.dx_news));
			onTitleView.setText("大象新闻");

		} else {
			cards.add(v);
		}
	}
	
	/**
	 * Returns the index of the view's id in cardIds, or 0 when the id is not listed. The ids are
	 * distinct, so at most one index matches.
	 */
	public int indexOfCard(View v) {
		int position = 0;
		for (int i=0; i<cardIds.length; i++) {
			if (v.getId() == cardIds[i]) {
				position = i;
			}
		}
		return position;
	}
	
	public void updateCardStates(List<TvProgram> programs) {
		// At most five programs are applied and only their badges change. Programs for which x.b
		// of the name holds are skipped.
		int size = Math.min(programs.size(), 5);
		List<TvProgram> reservedPrograms = PlayDataStore.getInstance()
				.queryTodayReservedPrograms(
						j
								.c("yyyy-MM-dd HH:mm"));
		for (int i=0; i<size; i++) {
			BrlfScaleRelativeLayout child = cards.get(i);
			TvProgram tp = programs.get(i);
			if (!x.b(tp.getProgramName())) {
				updateBadges(child, reservedPrograms, tp);
			}
		}
	}
	
	@SuppressLint("NewApi")
	public void setCardFocus(boolean hasFocus, int position) {
		// position indexes cards, so it must be below the number of collected cards. The pred icon
		// follows focus, while the same 1.0 to 1.1 scale animation runs on both gain and loss.
		BrlfScaleRelativeLayout child = cards.get(position);
		float scale = 1.1f;
		AnimationHelper helper = new AnimationHelper();
		if (hasFocus) {
			child.findViewById(R.id.iv_icon_pred)
					.setVisibility(View.VISIBLE);
			
		} else {
			child.findViewById(R.id.iv_icon_pred)
			.setVisibility(View.INVISIBLE);
		}
		
		helper.setScaleParams(1.0f, scale, 1.0f, scale, 0);
		child.startAnimation(helper
				.createScaleAnimation());
	}

	public void bindPrograms(List<TvProgram> programs) {
		c imageLoader = new c(context);
		// cards must hold at least five entries, because the visibility loop below reads positions
		// 0 to 4 whatever the program count.
		int size = Math.min(programs.size(), 5);
		List<TvProgram> reservedPrograms = PlayDataStore.getInstance()
				.queryTodayReservedPrograms(
						j
								.c("yyyy-MM-dd HH:mm"));
		for (int i=0; i<size; i++) {
			BrlfScaleRelativeLayout child = cards.get(i);
			TvProgram tp = programs.get(i);

			ImageView onView = (ImageView) child.findViewById(R.id.iv_viewbg);
			onView.setScaleType(ImageView.ScaleType.FIT_XY);
			TextView onTitleView = (TextView) child.findViewById(R.id.text);
			TextView onTitleView2 = (TextView) child.findViewById(R.id.text1);
			String url = programs.get(i).getHlogoImgUrl();
			imageLoader.a(onView, url);

			// When x.b holds for the name, only the channel name shows and the second line is
			// hidden. Otherwise the second line adds the play time from character 10 on, so a
			// value shaped "yyyy-MM-dd HH:mm" becomes "HH:mm". Values shorter than 10 characters
			// show only the channel.
			if (x.b(tp.getProgramName())) {
				onTitleView.setText(tp.getChannelName());
				onTitleView2.setVisibility(View.GONE);
			} else {
				onTitleView2.setVisibility(View.VISIBLE);
				onTitleView.setText(tp.getProgramName());
				if (x.b(tp.getPlayDtime())
						|| tp.getPlayDtime().length() < 10) {
					onTitleView2.setText(tp.getChannelName());
				} else {
					onTitleView2.setText(tp.getChannelName()
							+ "\t\t"
							+ tp.getPlayDtime().substring(10)
									.trim());
				}
				// 更新节目状态
				updateBadges(child, reservedPrograms, tp);
			}
		}
		// Card i stays visible only when a program was bound to it. For example, three programs
		// show cards 0 to 2 and hide 3 and 4.
		if (size < 5) {
			for (int i=0; i<5; i++) {
				cards.get(i).setVisibility(i < size ? View.VISIBLE : View.GONE);
			}
		} else {
			for (int i=0; i<5; i++) {
				cards.get(i).setVisibility(View.VISIBLE);
			}
		}
	
	}

	public void updateBadges(View view, List<TvProgram> reservedPrograms,
			TvProgram curProgram) {
		// At most one badge shows. Play type 0 gives the living icon; otherwise a match in
		// reservedPrograms gives the pred icon; if neither applies, both are hidden.
		if (ChannelDataManager.getInstance().getCurProgramPlayType(curProgram) == 0) {
			view.findViewById(R.id.iv_icon_living).setVisibility(
					View.VISIBLE);
			view.findViewById(R.id.iv_icon_pred).setVisibility(
					View.INVISIBLE);
		} else if (containsProgram(reservedPrograms,
				curProgram)) {
			view.findViewById(R.id.iv_icon_living).setVisibility(
					View.INVISIBLE);
			view.findViewById(R.id.iv_icon_pred).setVisibility(
					View.VISIBLE);
		} else {
			view.findViewById(R.id.iv_icon_living).setVisibility(
					View.INVISIBLE);
			view.findViewById(R.id.iv_icon_pred).setVisibility(
					View.INVISIBLE);
		}
	}

	public boolean containsProgram(List<TvProgram> reservedPrograms,
			TvProgram curProgram) {
		// A reserved program matches only when both its id and its play time are equal.
		if (reservedPrograms.size() > 0) {
			for (TvProgram program : reservedPrograms) {
				if (program.getId().equals(curProgram.getId())
						&& program.getPlayDtime().equals(
								curProgram.getPlayDtime())) {
					return true;
				}
			}
		}
		return false;
	}
}
