/*
 * Tracks the selected row of a GameContentView list, but only while view.listener.getPosition()
 * returns 2. In that case the adapter highlights the row, and view.index records it for
 * GameFocusListener and GameKeyListener.
 */
package com.caldenia.tvliveplay.olympic;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选择监听
 */
class GameSelectionListener implements AdapterView.OnItemSelectedListener {
  
  final GameContentView view;
  
  GameSelectionListener(GameContentView view) {
    this.view = view;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
    System.out.println("#### focus = " + position);
    if (view.listener.getPosition() == 2) {
      view.adapter.setSelectedPosition(position);
      view.index = position;
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {
  }
  
}
