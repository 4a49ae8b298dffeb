/*
 * Forwards the icon loader's results to the manager's handler as messages: a loaded icon goes as
 * what 0 with the icon in obj, and a failure goes as what 1 with no icon.
 */
package com.caldenia.tvliveplay.theme;

import android.os.Message;

import com.caldenia.tvliveplay.entities.BrIcon;

class ThemeIconListener implements IconLoader.IconLoadCallback {
  final ThemeManager manager;
  
  ThemeIconListener(ThemeManager manager){
	  this.manager = manager;
  }

  @Override
  public void onIconLoaded(BrIcon icon) {
        final Message msg = Message.obtain();
        msg.what = 0;
        msg.obj = icon;
        
        manager.handler.sendMessage(msg);
  }

@Override
public void onLoadFailed() {
    final Message msg = Message.obtain();
    msg.what = 1;
    
    manager.handler.sendMessage(msg);		
}
}
