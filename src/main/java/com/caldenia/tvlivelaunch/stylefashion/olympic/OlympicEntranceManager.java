/*
 * Builds and refreshes a block of home-screen tiles. addLayout sorts each tile by its view id into
 * four logo tiles and regular tiles. A logo tile gets a themed image, or a bundled fallback, and
 * has its content panel hidden. bindPrograms fills up to six regular tiles, in the order they were
 * registered, with an image, title, channel name and start time, then sets each tile's live or
 * reserved icon through updateStatusIcons; updateLiveIcons repeats only that icon step. Both read
 * today's reserved programs from PlayDataStore and match them in containsProgram. Tiles must be
 * registered through addLayout before the program methods run, since those methods index
 * regularItems by position.
 */
package com.caldenia.tvlivelaunch.stylefashion.olympic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.c.c;
import com.ab.f.j;
import com.ab.f.x;
import com.caldenia.tvlivelaunch.R;
import com.caldenia.tvliveplay.base.ChannelDataManager;
import com.caldenia.tvliveplay.db.PlayDataStore;
import com.caldenia.tvliveplay.entities.TvProgram;
import com.caldenia.tvliveplay.theme.ThemeManager;
import com.ui.views.AnimationHelper;
import com.ui.views.BrlfScaleRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class OlympicEntranceManager {
	
	/**
	 * Tiles whose id is not one of the four logo ids, in the order addLayout received them;
	 * position i here pairs with program i in bindPrograms and updateLiveIcons, and with the index
	 * passed to animateItem.
	 */
	List<BrlfScaleRelativeLayout> regularItems = new ArrayList<BrlfScaleRelativeLayout>();
	/**
	 * The four logo tiles that refreshLogos and reloadLogoImages walk over.
	 */
	List<BrlfScaleRelativeLayout> logoItems = new ArrayList<BrlfScaleRelativeLayout>();
	
    /**
     * Order used by indexOfChannelView: the four logo ids take indexes 0 to 3 and the six regular
     * ids take 4 to 9.
     */
    private int[] channelIds = new int[] { 
    		R.id.liveplay_tj_olympic_01,
            R.id.liveplay_tj_olympic_02, 
            R.id.liveplay_tj_olympic_03,
            R.id.liveplay_tj_olympic_04,
            
    		R.id.liveplay_tj_01,
    		R.id.liveplay_tj_02,
    		R.id.liveplay_tj_03,
            R.id.liveplay_tj_04, 
            R.id.liveplay_tj_05,
            R.id.liveplay_tj_06 };

	/**
	 * Source of the bundled fallback drawables and of the image loader built in bindPrograms.
	 */
	private Context context = null;
	
	public OlympicEntranceManager(Context context) {
    	super();
    	this.context = context;
	}
	
	public void addLayout(BrlfScaleRelativeLayout mLayout_rl) {
		
		// For each of the four logo ids, the background is stretched with FIT_XY and set to the
		// theme icon for that id's code, or to the bundled logo when ThemeManager returns null;
		// the rl_mp_content panel is then hidden. Any other id is appended to regularItems, and
		// nothing stops the same tile being added twice.
		if (mLayout_rl.getId() == R.id.liveplay_tj_olympic_01) {
			final ImageView mPic = (ImageView) mLayout_rl.findViewById(R.id.iv_viewbg);
			mPic.setScaleType(ScaleType.FIT_XY);
			RelativeLayout rl_mp_content = (RelativeLayout) mLayout_rl.findViewById(R.id.rl_mp_content);
			Drawable drawable = ThemeManager.getInstance().getIconDrawable("cmlu");
			mPic.setImageDrawable((drawable ==null) ? context.getResources().getDrawable(R.drawable.olympic_mhomepage_cctv5_logo) : drawable);
			rl_mp_content.setVisibility(View.INVISIBLE);
			logoItems.add(mLayout_rl);
		} else if (mLayout_rl.getId() == R.id.liveplay_tj_olympic_02) {
			final ImageView mPic = (ImageView) mLayout_rl.findViewById(R.id.iv_viewbg);
			mPic.setScaleType(ScaleType.FIT_XY);
			RelativeLayout rl_mp_content = (RelativeLayout) mLayout_rl.findViewById(R.id.rl_mp_content);
			Drawable drawable = ThemeManager.getInstance().getIconDrawable("cmld");
			mPic.setImageDrawable((drawable ==null) ? context.getResources().getDrawable(R.drawable.olympic_mhomepage_realtime_logo) : drawable);
			rl_mp_content.setVisibility(View.INVISIBLE);
			logoItems.add(mLayout_rl);
		} else if (mLayout_rl.getId() == R.id.liveplay_tj_olympic_03) {
			final ImageView mPic = (ImageView) mLayout_rl.findViewById(R.id.iv_viewbg);
			mPic.setScaleType(ScaleType.FIT_XY);
			RelativeLayout rl_mp_content = (RelativeLayout) mLayout_rl.findViewById(R.id.rl_mp_content);
			Drawable drawable = ThemeManager.getInstance().getIconDrawable("cmru");
			mPic.setImageDrawable((drawable ==null) ? context.getResources().getDrawable(R.drawable.olympic_mhomepage_game_order_logo) : drawable);
			rl_mp_content.setVisibility(View.INVISIBLE);
			logoItems.add(mLayout_rl);
		} else if (mLayout_rl.getId() == R.id.liveplay_tj_olympic_04) {
			final ImageView mPic = (ImageView) mLayout_rl.findViewById(R.id.iv_viewbg);
			mPic.setScaleType(ScaleType.FIT_XY);
			RelativeLayout rl_mp_content = (RelativeLayout) mLayout_rl.findViewById(R.id.rl_mp_content);
			Drawable drawable = ThemeManager.getInstance().getIconDrawable("cmrd");
			mPic.setImageDrawable((drawable ==null) ? context.getResources().getDrawable(R.drawable.olympic_mhomepage_replay_logo) : drawable);
			rl_mp_content.setVisibility(View.INVISIBLE);
			logoItems.add(mLayout_rl);
		} else {
			regularItems.add(mLayout_rl);
		}
		
	}
	
	/**
	 * Reapplies the same per-id image choice as addLayout to each registered logo tile, so a new
	 * result from ThemeManager.getIconDrawable shows without registering the tiles again.
	 */
	public void refreshLogos() {
		
		for (BrlfScaleRelativeLayout mLayout_rl : logoItems) {
			
			if (mLayout_rl.getId() == R.id.liveplay_tj_olympic_01) {
				final ImageView mPic = (ImageView) mLayout_rl.findViewById(R.id.iv_viewbg);
				mPic.setScaleType(ScaleType.FIT_XY);
				RelativeLayout rl_mp_content = (RelativeLayout) mLayout_rl.findViewById(R.id.rl_mp_content);
				Drawable drawable = ThemeManager.getInstance().getIconDrawable("cmlu");
				mPic.setImageDrawable((drawable ==null) ? context.getResources().getDrawable(R.drawable.olympic_mhomepage_cctv5_logo) : drawable);
				rl_mp_content.setVisibility(View.INVISIBLE);
			} else if (mLayout_rl.getId() == R.id.liveplay_tj_olympic_02) {
				final ImageView mPic = (ImageView) mLayout_rl.findViewById(R.id.iv_viewbg);
				mPic.setScaleType(ScaleType.FIT_XY);
				RelativeLayout rl_mp_content = (RelativeLayout) mLayout_rl.findViewById(R.id.rl_mp_content);
				Drawable drawable = ThemeManager.getInstance().getIconDrawable("cmld");
				mPic.setImageDrawable((drawable ==null) ? context.getResources().getDrawable(R.drawable.olympic_mhomepage_realtime_logo) : drawable);
				rl_mp_content.setVisibility(View.INVISIBLE);
			} else if (mLayout_rl.getId() == R.id.liveplay_tj_olympic_03) {
				final ImageView mPic = (ImageView) mLayout_rl.findViewById(R.id.iv_viewbg);
				mPic.setScaleType(ScaleType.FIT_XY);
				RelativeLayout rl_mp_content = (RelativeLayout) mLayout_rl.findViewById(R.id.rl_mp_content);
				Drawable drawable = ThemeManager.getInstance().getIconDrawable("cmru");
				mPic.setImageDrawable((drawable ==null) ? context.getResources().getDrawable(R.drawable.olympic_mhomepage_game_order_logo) : drawable);
				rl_mp_content.setVisibility(View.INVISIBLE);
			} else if (mLayout_rl.getId() == R.id.liveplay_tj_olympic_04) {
				final ImageView mPic = (ImageView) mLayout_rl.findViewById(R.id.iv_viewbg);
				mPic.setScaleType(ScaleType.FIT_XY);
				RelativeLayout rl_mp_content = (RelativeLayout) mLayout_rl.findViewById(R.id.rl_mp_content);
				Drawable drawable = ThemeManager.getInstance().getIconDrawable("cmrd");
				mPic.setImageDrawable((drawable ==null) ? context.getResources().getDrawable(R.drawable.olympic_mhomepage_replay_logo) : drawable);
				rl_mp_content.setVisibility(View.INVISIBLE);
			}
			
		}
		
	}
	
	/**
	 * Gives the same result as refreshLogos, but the icon and its fallback come from
	 * loadLogoDrawable instead of an inline choice.
	 */
	public void reloadLogoImages() {
		
		for (BrlfScaleRelativeLayout mLayout_rl : logoItems) {

			if (mLayout_rl.getId() == R.id.liveplay_tj_olympic_01) {
				final ImageView mPic = (ImageView) mLayout_rl.findViewById(R.id.iv_viewbg);
				mPic.setScaleType(ScaleType.FIT_XY);
				RelativeLayout rl_mp_content = (RelativeLayout) mLayout_rl.findViewById(R.id.rl_mp_content);
				Drawable drawable = loadLogoDrawable("cmlu");
				mPic.setImageDrawable(drawable);
				rl_mp_content.setVisibility(View.INVISIBLE);
			} else if (mLayout_rl.getId() == R.id.liveplay_tj_olympic_02) {
				final ImageView mPic = (ImageView) mLayout_rl.findViewById(R.id.iv_viewbg);
				mPic.setScaleType(ScaleType.FIT_XY);
				RelativeLayout rl_mp_content = (RelativeLayout) mLayout_rl.findViewById(R.id.rl_mp_content);
				Drawable drawable = loadLogoDrawable("cmld");
				mPic.setImageDrawable(drawable);
				rl_mp_content.setVisibility(View.INVISIBLE);
			} else if (mLayout_rl.getId() == R.id.liveplay_tj_olympic_03) {
				final ImageView mPic = (ImageView) mLayout_rl.findViewById(R.id.iv_viewbg);
				mPic.setScaleType(ScaleType.FIT_XY);
				RelativeLayout rl_mp_content = (RelativeLayout) mLayout_rl.findViewById(R.id.rl_mp_content);
				Drawable drawable = loadLogoDrawable("cmru");
				mPic.setImageDrawable(drawable);
				rl_mp_content.setVisibility(View.INVISIBLE);
			} else if (mLayout_rl.getId() == R.id.liveplay_tj_olympic_04) {
				final ImageView mPic = (ImageView) mLayout_rl.findViewById(R.id.iv_viewbg);
				mPic.setScaleType(ScaleType.FIT_XY);
				RelativeLayout rl_mp_content = (RelativeLayout) mLayout_rl.findViewById(R.id.rl_mp_content);
				Drawable drawable = loadLogoDrawable("cmrd");
				mPic.setImageDrawable(drawable);
				rl_mp_content.setVisibility(View.INVISIBLE);
			}
			
		}
		
	}
	
	/**
	 * Asks ThemeManager for the icon under the given code and, if it returns null, falls back to
	 * the bundled logo that addLayout pairs with that code; an unknown code with no theme icon
	 * returns null.
	 */
	private Drawable loadLogoDrawable(String channelcode) {
		
		Drawable drawable = ThemeManager.getInstance().getIconDrawable(channelcode);
		if (drawable == null) {
			if (channelcode.equals("cmlu")) {
				drawable = context.getResources().getDrawable(R.drawable.olympic_mhomepage_cctv5_logo); 
			} else if (channelcode.equals("cmld")) {
				drawable = context.getResources().getDrawable(R.drawable.olympic_mhomepage_realtime_logo);
			} else if (channelcode.equals("cmru")) {
				drawable = context.getResources().getDrawable(R.drawable.olympic_mhomepage_game_order_logo);
			} else if (channelcode.equals("cmrd")) {
				drawable = context.getResources().getDrawable(R.drawable.olympic_mhomepage_replay_logo);
			} 
		}
		
		return drawable;
		
	}	
	
	/**
	 * Performs the same lookup as loadLogoDrawable; the final else only makes explicit that an
	 * unknown code stays null.
	 */
	private Drawable loadLogoDrawableOrNull(String channelcode) {
		
		Drawable drawable = ThemeManager.getInstance().getIconDrawable(channelcode);
		if (drawable == null) {
			if (channelcode.equals("cmlu")) {
				drawable = context.getResources().getDrawable(R.drawable.olympic_mhomepage_cctv5_logo); 
			} else if (channelcode.equals("cmld")) {
				drawable = context.getResources().getDrawable(R.drawable.olympic_mhomepage_realtime_logo);
			} else if (channelcode.equals("cmru")) {
				drawable = context.getResources().getDrawable(R.drawable.olympic_mhomepage_game_order_logo);
			} else if (channelcode.equals("cmrd")) {
				drawable = context.getResources().getDrawable(R.drawable.olympic_mhomepage_replay_logo);
			} else {
				drawable = null;
			}
		}
		
		return drawable;
		
	}	
	
	/**
	 * 根据视图返回索引
	 * @param v
	 * @return
	 */
    public int indexOfChannelView(View v) {
    	
        // Linear scan over channelIds; for example, liveplay_tj_02 returns 5. A view whose id is
        // not listed also yields 0, the same as liveplay_tj_olympic_01.
        for (int i = 0; i < channelIds.length; i++) {
            if (v.getId() == channelIds[i]) {
                return i;
            }
        }
        
        return 0;
        
    }
    
    /**
     * 更新直播状态
     * @param channelPros
     */
	public void updateLiveIcons(List<TvProgram> channelPros){
		
		// At most six programs are used, one per regular tile. With four programs, count is 4 and
		// the last two tiles are left untouched. regularItems must hold at least count tiles, or
		// get throws.
		int count = Math.min(channelPros.size(), 6);
		// The reserved list is queried once per call, so every tile is compared against the same
		// snapshot.
		List<TvProgram> list = PlayDataStore.getInstance().queryTodayReservedPrograms(j.c("yyyy-MM-dd HH:mm"));	
		for(int i = 0; i < count; i++){
			
			View view = regularItems.get(i);
			TvProgram mTvProgram = channelPros.get(i);
			// Tiles whose program name x.b flags are skipped, matching bindPrograms, which shows
			// only the channel name for those tiles and sets no icon on them.
			if(!x.b(mTvProgram.getProgramName())){
				updateStatusIcons(view, list, mTvProgram);
			}
		}
		
	}
	
    /**
     * 切换预约图标并播放缩放动画
     * @param isAdd
     * @param index
     */
    @SuppressLint("NewApi") 
    public void animateItem(boolean isAdd, int index){
    	
    	// index addresses regularItems directly, so it must be below that list's size.
    	View view = regularItems.get(index);
        AnimationHelper ah = new AnimationHelper();
        // Only the reservation icon changes here; the live icon keeps whatever updateStatusIcons
        // last set.
        if(isAdd){
            view.findViewById(R.id.iv_icon_pred).setVisibility(View.VISIBLE);
        }else {
            view.findViewById(R.id.iv_icon_pred).setVisibility(View.INVISIBLE);
        }
        ah.setScaleParams(1.0f, 1.1f, 1.0f, 1.1f, 0);
        view.startAnimation(ah.createScaleAnimation());
        
    }
	
	/**
	 * 绑定节目单
	 * @param channelPros
	 */
	public void bindPrograms(List<TvProgram> channelPros){
		
		c mAbImageLoader = new c(context);
		// Uses the same six-program cap as updateLiveIcons, and each call builds its own image
		// loader.
		int count = Math.min(channelPros.size(), 6);
		List<TvProgram> list = PlayDataStore.getInstance().queryTodayReservedPrograms(j.c("yyyy-MM-dd HH:mm"));	
		for(int i = 0; i < count; i++){
			
			View view = regularItems.get(i);
			TvProgram mTvProgram = channelPros.get(i);
			ImageView mPic = (ImageView) view.findViewById(R.id.iv_viewbg);
			mPic.setScaleType(ScaleType.FIT_XY);
			TextView text = (TextView) view.findViewById(R.id.text);
			TextView text1 = (TextView) view.findViewById(R.id.text1);
			
			//载入频道图片
			mAbImageLoader.a(mPic, channelPros.get(i).getHlogoImgUrl());
			// When x.b flags the program name, the tile shows the channel name alone and
			// updateStatusIcons is not called, so the icons keep their earlier state.
			if(x.b(mTvProgram.getProgramName())){
				text.setText(mTvProgram.getChannelName());
				text1.setVisibility(View.GONE);
			}else {
				text1.setVisibility(View.VISIBLE);
				text.setText(mTvProgram.getProgramName());
				// The time text drops the first ten characters and is trimmed. For example, a
				// 16-character value ending in " 20:30" gives "20:30", shown after two tabs. A
				// value of exactly ten characters passes the check and leaves an empty suffix.
				if(x.b(mTvProgram.getPlayDtime())||mTvProgram.getPlayDtime().length()<10){
					text1.setText(mTvProgram.getChannelName());
				}else {
					text1.setText(mTvProgram.getChannelName() + "\t\t" + mTvProgram.getPlayDtime().substring(10).trim());//切割时间值
				}
				updateStatusIcons(view, list, mTvProgram);
			}
		}
		
		// The tiles that hold a program are made visible and the trailing ones hidden, so a full
		// set of six shows all tiles.
		for (int i = 0; i < 6; i++) {
			regularItems.get(i).setVisibility(i < count ? View.VISIBLE : View.GONE);
		}
		
	}
	
    /**
     * 更新直播状态
     */
	public void updateStatusIcons(View view, List<TvProgram> list, TvProgram mTvProgram){
		
		// Live wins: a play type of 0 shows the live icon even if the program is also reserved.
		// Otherwise the reservation icon shows only when containsProgram finds a match, and both
		// icons are hidden in the remaining case, so a reused tile keeps no stale icon.
		if(ChannelDataManager.getInstance().getCurProgramPlayType(mTvProgram)== 0){
			view.findViewById(R.id.iv_icon_living).setVisibility(View.VISIBLE);
			view.findViewById(R.id.iv_icon_pred).setVisibility(View.INVISIBLE);
		}else if (containsProgram(list, mTvProgram)) {
			view.findViewById(R.id.iv_icon_living).setVisibility(View.INVISIBLE);
			view.findViewById(R.id.iv_icon_pred).setVisibility(View.VISIBLE);
		}else {
			view.findViewById(R.id.iv_icon_living).setVisibility(View.INVISIBLE);
			view.findViewById(R.id.iv_icon_pred).setVisibility(View.INVISIBLE);
		}
		
	}
	
	/**
	 * A match needs both the same id and the same play time, so the same program at another time
	 * does not count as reserved; an empty list returns false. A stored entry with a null id, or a
	 * matching id with a null time, throws on equals.
	 */
	public boolean containsProgram(List<TvProgram> list, TvProgram program) {
		
		if (list.size() > 0) {
			for (TvProgram mTvProgram : list) {
				if (mTvProgram.getId().equals(program.getId())
						&& mTvProgram.getPlayDtime().equals(
								program.getPlayDtime())) {
					// 如果存在
					return true;
				}
			}

			return false;
		} else {
			// 此节目没有预约
			return false;
		}
		
	}

}
