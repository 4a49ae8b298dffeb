/*
 * Routes UserAuthApi replies to LivePlayControl, and each method ignores any action other than
 * UserAuthApi.action. The two-argument b passes s1 to onAuthError, the two-argument a calls
 * onAuthNetworkError, and the three-argument a calls onAuthSuccess. When focused, it then calls
 * onFocusChanged(true), which can only schedule playback because onAuthSuccess has just cleared
 * notAuthed.
 */
package com.caldenia.tvliveplay.play;

import com.caldenia.tvliveplay.api.UserAuthApi;
import com.velraNix.log.Logger;
import com.lidroid.xutils.http.g;

class AuthCallback implements g {
    final LivePlayControl control;

    AuthCallback(LivePlayControl livePlayControl) {
        control = livePlayControl;
    }

    @Override
    public void b(String s, String s1) {
        if (s.equals(UserAuthApi.action)) {
            control.onAuthError(s1);
        }
    }

    @Override
    public void a(String s, String s1) {
        if (s.equals(UserAuthApi.action)) {
            control.onAuthNetworkError();
        }
    }

    @Override
    public void a(String s, String s1, Object obj) {
        if (s.equals(UserAuthApi.action)) {
            Logger.getInstance().info(Thread.currentThread().getStackTrace(), "Http3Aauth验证成功");
            control.onAuthSuccess(obj);
            if (control.isFocused()) {
                control.onFocusChanged(true);
            }
        }
    }
}
