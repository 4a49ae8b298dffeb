/*
 * Ties list highlighting to focus: when the watched view gains focus the adapter highlights the
 * row at view.index, and losing focus clears every row's highlight.
 */
package com.caldenia.tvliveplay.olympic;

import android.view.View;

/**
 * 焦点监听器，实现UI功能
 */
class GameFocusListener implements View.OnFocusChangeListener {

  final GameContentView view;

  GameFocusListener(GameContentView view) {
    this.view = view;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    System.out.println("#####" + v.getClass().getName() + " 是否获得焦点：" + hasFocus);
    if (hasFocus) {
      view.adapter.setSelectedPosition(view.index);
    } else {
      System.out.println("#####清除焦点");
      view.adapter.clearSelection();
    }
  }

}
