/*
 * Focus listener for the bottom tab buttons that also restyles them. It reads each button's TabTag
 * index and keeps the tab view's tabFocused flag, current tab and pager in step. It calls
 * applyTabStyle with the focused, active or idle state.
 */
package com.ui.views;

import android.view.View;
import android.widget.Button;

/**
 * 动画效果的BottomTab焦点事件监听
 */
class BottomTabAnimFocusListener implements
		android.view.View.OnFocusChangeListener {

	final VelraNixBottomTabView tabView;

	BottomTabAnimFocusListener(VelraNixBottomTabView tabView) {
		this.tabView = tabView;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		Button btn = (Button) v;
		int index = ((TabTag) btn.getTag()).getIndex();
		if (hasFocus) {
			// When focus first enters the tab row, it is moved to the button of the current tab,
			// and that button is styled as focused.
			if (!this.tabView.tabFocused) {
				this.tabView.tabFocused = true;
				btn = this.tabView.tabButtons
						.get(this.tabView.currentTab);

				btn.requestFocus();
				this.tabView.applyTabStyle(btn, TabStateInfo.STATE_FOCUSED,
						this.tabView.currentTab);
			} else {
				// After that, focusing a different tab switches the pager to that page without
				// animation.
				if (this.tabView.currentTab != index) {
					this.tabView.viewPager.setCurrentItem(index, false);
				}
				this.tabView.applyTabStyle(v, TabStateInfo.STATE_FOCUSED, this.tabView.currentTab);
			}
		} else {
			// A tab that loses focus keeps the active look if it is the current tab, and goes back
			// to idle otherwise.
			if (this.tabView.currentTab == index) {
				this.tabView.applyTabStyle(v, TabStateInfo.STATE_ACTIVE, this.tabView.currentTab);
			} else {
				this.tabView.applyTabStyle(v, TabStateInfo.STATE_IDLE, index);
			}
		}

	}

}
