/*
 * Builds a two-item context menu for a channel, drawing each row as a bitmap sprite in a focusable
 * list, and forwards remote-control keys to an item-action listener. The constructor sets the
 * favorite flag before laying out, so the first label reads remove or add favorite, and the second
 * row is always the replay entry. Key handling needs that listener; without one, presses are
 * swallowed.
 */
package com.caldenia.tvliveplay.play.brlfViews.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ab.f.p;
import com.caldenia.tvliveplay.Resources2;
import com.ui.views.DrawableUtils;
import com.ui.views.UIListView;
import com.ui.views.UISprite;

public class ChannelMenuView extends UIListView{

    String[] items;

    private boolean favorite = true;

    public ChannelMenuView(Context context, boolean favorite)
    {
        super(context);
        this.favorite = favorite;
        updateScroll();
    }

    /**
     * 创建菜单项并完成布局
     */
    private void updateScroll()
    {
    	// All sizes come from dimension resources and are truncated to whole pixels.
    	int item_width = (int) getResources()
				.getDimension(Resources2.StringIds.menuItemWidth);
    	int item_height = (int) getResources()
				.getDimension(Resources2.StringIds.menuItemHeight);
    	int menuMarginTop = (int) getResources()
				.getDimension(Resources2.StringIds.menuMarginTop);
    	int itemOffset = (int) getResources()
				.getDimension(Resources2.StringIds.menuItemOffset);
    	int paddingTop = (int) getResources()
				.getDimension(Resources2.StringIds.menuPaddingTop);
        if (favorite)
        {
            items = new String[] { "取消收藏", "进入回看" };
        }else{
            items = new String[]{ "添加收藏", "进入回看" };
        }
        
        setViewport(item_width, menuMarginTop);
		setItemSpacing(itemOffset);

		UISprite focusSprite = new UISprite();
		focusSprite.setBitmap(DrawableUtils.decodeResource(getResources(),
				Resources2.DrawableIds.menuFocusFrame));
		setFocusFrame(focusSprite);

		for (int i = 0; i < items.length; i++) {
			// Each row is inflated without a parent only to be rendered into a bitmap; the view
			// itself never joins the hierarchy.
			View view = LayoutInflater.from(getContext()).inflate(Resources2.MenuIds.menuItem, null);
			TextView text = (TextView) view.findViewById(Resources2.StyleIds.menuItemText);
			text.setText(items[i]);
			UISprite sprite = new UISprite();
			sprite.setBitmapAndSize(DrawableUtils.captureView(view), item_width,
					item_height);
			// Rows stack downward: y = paddingTop + (sprite height + itemOffset) × i, so with
			// padding 10, height 40 and offset 5 the second row sits at 55.
			sprite.setPosition(0, paddingTop + (sprite.getHeight() + itemOffset)
					* i);
			addSprite(sprite, i);
		}
		
		setBackgroundResource(com.caldenia.tvliveplay.Resources2.DrawableIds.menuBackground);
		setItemSize(0);
		resetLayout();
		jumpToIndex(0);
    }

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true here skips super.onKeyDown, so the key counts as handled.
		if (null == this.onItemActionListener) {
			p.c(getClass(), "iViewKeyEvent is null");
			return true;
		}

		// 将按键动作转发给监听器
		int action = handleKeyDown(keyCode, event);
		if (action == DIRECTION_LEFT) {
			this.onItemActionListener.onItemAction(
					DIRECTION_LEFT, -1, null);
		}
		else if (action == DIRECTION_RIGHT) {
			this.onItemActionListener.onItemAction(
					DIRECTION_RIGHT, -1, null);
		}
		else if (action == ACTION_CLICK) {
			// Only ACTION_CLICK and ACTION_HANDLED pass the focused index; the others pass -1.
			this.onItemActionListener.onItemAction(
					ACTION_CLICK, getFocusIndex(), null);
		}
		else if (action == DIRECTION_UP) {
			this.onItemActionListener.onItemAction(
					DIRECTION_UP, -1, null);
		}
		else if (action == DIRECTION_DOWN) {
			this.onItemActionListener.onItemAction(
					DIRECTION_DOWN, -1, null);
		}
		else if (action == ACTION_HANDLED) {
			this.onItemActionListener.onItemAction(
					ACTION_HANDLED, getFocusIndex(), null);
		}
		p.b(getContext(), "focusIndex:" + getFocusIndex());

		// Every key, forwarded or not, still goes to the base handler, whose result is returned.
		return super.onKeyDown(keyCode, event);
	}
}
