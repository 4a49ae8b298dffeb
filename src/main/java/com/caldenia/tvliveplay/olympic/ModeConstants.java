/*
 * Integer codes for GameContentView.type, which GameItemClickListener compares to choose between
 * booking and replay.
 */
package com.caldenia.tvliveplay.olympic;

/**
 * 模式常量，用来表示当前GameContentView是用来显示预约界面还是回看界面
 */
public class ModeConstants {
  
  public static final int MODE_BOOK = 1;
  public static final int MODE_REPLAY = 2;
  
  public static final int MODE_ALT = 11;
  
}
