package com.caldenia.tvliveplay.base;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels, from the display metrics of the context's resources.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
