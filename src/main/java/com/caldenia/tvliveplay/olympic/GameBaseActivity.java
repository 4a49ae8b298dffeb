/*
 * Shared screen for the game order and game replay pages: subclasses set pageType, then call
 * bindContentView once data is ready. That call inflates the game layout into contentLayout and
 * wires the channel tab row to its scroll view and content container before giving it a channel
 * list. pageType 1 selects the order icon and title; any other value selects the replay ones.
 */
package com.caldenia.tvliveplay.olympic;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenia.tvliveplay.Resources2.DrawableIds;
import com.caldenia.tvliveplay.Resources2.MenuIds;
import com.caldenia.tvliveplay.Resources2.StyleIds;

public class GameBaseActivity extends BaseSecondActivity {

	public static final String TAG = GameBaseActivity.class.getSimpleName();
	/**
	 * Must be set before bindContentView, which passes it to the tab row and picks the labels from
	 * it.
	 */
	public int pageType = 0;
	public View contentView = null;
	/**
	 * 跑马灯
	 */
	public AutoScrollTextView titleText = null;
	private OlympicTitleLinearLayout titleLayout = null;

	/**
	 * 绑定Activity数据
	 */
	public void bindContentView() {

		contentView = LayoutInflater.from(this).inflate(
				MenuIds.layout_game_base, null);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		contentView.setLayoutParams(params);
		params.setMargins(0, 0, 0, 35);

		contentLayout.addView(contentView);
		titleText = (AutoScrollTextView) contentLayout
				.findViewById(StyleIds.marquee_text);
		// Hidden here; subclasses pass it to MarqueeManager after binding.
		titleText.setVisibility(View.INVISIBLE);
		ImageView icon = (ImageView) contentLayout
				.findViewById(StyleIds.title_icon);
		TextView type = (TextView) contentLayout
				.findViewById(StyleIds.title_type_text);

		// Must run before setChannels, which needs the scroll view when there are fewer than five
		// tabs and whose content columns read the type.
		initTitleLayout();

		if (1 == pageType) {
			icon.setImageDrawable(getResources().getDrawable(
					DrawableIds.icon_game_order));
			type.setText("赛事预约");
			titleLayout.setChannels(OlympicDataManager.getInstance()
					.getReplayChannels());
		} else {
			type.setText("赛事回看");
			icon.setImageDrawable(getResources().getDrawable(
					DrawableIds.icon_game_replay));
			titleLayout.setChannels(OlympicDataManager.getInstance()
					.getLiveChannels());
		}

	}

	private void initTitleLayout() {
		titleLayout = (OlympicTitleLinearLayout) contentLayout
				.findViewById(StyleIds.olympic_title_layout);
		titleLayout.setFocusable(false);
		titleLayout.setType(pageType);
		titleLayout.setScrollView((OlympicHSV) contentLayout
				.findViewById(StyleIds.olympic_hsv));
		titleLayout.setContentContainer((LinearLayout) contentLayout
				.findViewById(StyleIds.game_content_container));
	}

}
