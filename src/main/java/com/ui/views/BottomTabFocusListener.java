/*
 * Focus listener for the bottom tab buttons. The first focus into the row is redirected to the
 * current tab's button. After that, focusing a button switches the pager, without animation, to
 * the index in its TabTag.
 */
package com.ui.views;

import android.view.View;
import android.widget.Button;

class BottomTabFocusListener implements android.view.View.OnFocusChangeListener {

	final VelraNixBottomTabView tabView;

	BottomTabFocusListener(VelraNixBottomTabView tabView) {
		this.tabView = tabView;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			if (!this.tabView.tabFocused) {
				this.tabView.tabFocused = true;
				this.tabView.tabButtons.get(this.tabView.currentTab)
						.requestFocus();
			} else {
				Button btn = (Button) v;
				{
					// The button's tag must be a TabTag, or the cast fails.
					int index = ((TabTag) btn.getTag()).getIndex();
					if (this.tabView.currentTab != index) {
						this.tabView.viewPager.setCurrentItem(index, false);
					}
				}
			}
		}

	}

}
