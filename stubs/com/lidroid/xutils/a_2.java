// Replacement for the xUtils 2 library: a small working class written from this app's callers, not the library's code.
package com.lidroid.xutils;

/**
 * Resource-id holder (an obfuscated R.dimen) read by the focus-frame views: the base width and
 * height of the focus frame.
 */
public final class a_2 {

    public static final class b {
        public static final int a = com.caldenia.tvlivelaunch.R.dimen.focus_frame_base_width;
        public static final int b = com.caldenia.tvlivelaunch.R.dimen.focus_frame_base_height;
    }
}
