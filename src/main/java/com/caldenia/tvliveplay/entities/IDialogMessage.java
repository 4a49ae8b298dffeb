/*
 * Callbacks a dialog calls on its host to exit, switch channel or program, time-shift or seek, and
 * to query channel info, position and duration.
 */
package com.caldenia.tvliveplay.entities;

import android.os.Bundle;

public interface IDialogMessage
{
    void onExit();

    void onChangeChannelOrProgram(TvProgram channelProgram, boolean isChannelChange);

    void onTimeShift(String timeUrl, int times);

    void onSeek(int times);

    void onReplayFinished();

    public void closeAndHide();

    void changeChannelByNumber(String channelNumber);

    Bundle getMenuUsedChannelInfo();
    
    int getCurrentPosition();
    
    int getDuration();
    
}
