/*
 * Routes D-pad keys from a GameContentView list to view.listener.onKey together with
 * view.position. Left and right go out on press and are consumed on release. Up goes out only from
 * row 0. Every other key returns false, so the list navigates by itself.
 */
package com.caldenia.tvliveplay.olympic;

import android.view.KeyEvent;
import android.view.View;

/**
 * 按键监听器
 */
class GameKeyListener implements View.OnKeyListener {
  
  final GameContentView view;
  
  GameKeyListener(GameContentView view) {
    this.view = view;
  }

  /**
   * 回来的是按下事件，抬起事件，正在按住事件
   */
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    boolean consumed = true;
    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
      if (event.getAction() == KeyEvent.ACTION_DOWN) {
        consumed = view.listener.onKey(event, view.position);
      }
    } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
      if (event.getAction() == KeyEvent.ACTION_DOWN) {
        consumed = view.listener.onKey(event, view.position);
      }
    } else {
      if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
        // On row 0 the release of UP is consumed as well, matching the press that was handed to
        // the listener.
        if (event.getAction() == KeyEvent.ACTION_UP && view.index == 0) {
          return consumed;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN && view.index == 0) {
          return view.listener.onKey(event, view.position);
        }
      }
      consumed = false;
    }
    return consumed;
  }

}
