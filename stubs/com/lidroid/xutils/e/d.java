// Replacement for the xUtils 2 library: a small working class written from this app's callers, not the library's code.
package com.lidroid.xutils.e;

import android.util.Log;

/**
 * Log helper (LogUtils under its obfuscated name); the tag is the calling class's simple name.
 */
public class d {

    /** Error log. */
    public static void b(String msg) {
        Log.e(callerTag(), msg);
    }

    /** Debug log. */
    public static void c(String msg) {
        Log.d(callerTag(), msg);
    }

    private static String callerTag() {
        String className = new Throwable().getStackTrace()[2].getClassName();
        return className.substring(className.lastIndexOf('.') + 1);
    }
}
