/*
 * Callback that receives an action code, an item index and one extra argument.
 */
package com.ui.views;

public interface OnItemActionListener {
	void onItemAction(int action, int index, Object lParam);
}
