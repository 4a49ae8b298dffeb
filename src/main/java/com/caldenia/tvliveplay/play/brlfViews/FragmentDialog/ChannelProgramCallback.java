/*
 * Callbacks that DialogChannelProgram implements, to show its live layout and refresh its
 * fragments.
 */
package com.caldenia.tvliveplay.play.brlfViews.FragmentDialog;

public interface ChannelProgramCallback {
	public void showLiveLayout();

	public void refreshFragments();

}
