/*
 * Finds a channel's stream addresses by scanning the shared ChannelConfig.allChannels list,
 * matching on the channel id or on one of its URLs and returning another URL of the matching
 * channel. Each lookup returns the first match in list order. It returns an empty string when the
 * list is null, empty or has no match, so callers must test for an empty string rather than for
 * null. The static channel number and ready flag are plain shared values, stored and returned
 * without checks.
 */
package com.caldenia.tvliveplay.iptv;

import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.entities.TvChannel;

public class ChannelUrls {
	/**
	 * Starts as an empty string until setChannelNum stores a value.
	 */
	private static String channelNum = "";
	
	private static boolean ready = false;

	public static String getChannelNum() {
		return channelNum;
	}
	
	public static void setChannelNum(String num){
		channelNum = num;
	}
	
	public static boolean isReady() {
		return ready;
	}
	public static void setReady(boolean ready) {
		ChannelUrls.ready = ready;
	}

	/**
	 * True for both a null and an empty list, so every lookup below skips its loop instead of
	 * iterating a missing list.
	 */
	private static boolean hasNoChannels(){
		return null == ChannelConfig.allChannels || ChannelConfig.allChannels.size() == 0;
	}

	public static String getUdpUrlById(String id){
		if(!hasNoChannels()){
			for (TvChannel tvChannel : ChannelConfig.allChannels){
				if(tvChannel.getId().equals(id)){
					return tvChannel.getUdpUrl();
				}
			}
		}
		return "";
	}
	
	public static String getRtspUrlById(String id){
		if(!hasNoChannels()){
			for (TvChannel tvChannel : ChannelConfig.allChannels){
				if(tvChannel.getId().equals(id)){
					return tvChannel.getRtspUrl();
				}
			}
		}
		return "";
	}
	
	/**
	 * Maps one address form to the other, for example from a UDP address to the RTSP address of
	 * the same channel entry.
	 */
	public static String getRtspUrlByUdpUrl(String udpUrl){
		if(!hasNoChannels()){
			for (TvChannel tvChannel : ChannelConfig.allChannels){
				if(tvChannel.getUdpUrl().equals(udpUrl)){
					return tvChannel.getRtspUrl();
				}
			}
		}
		return "";
	}
	
	public static String getUdpUrlByRtspUrl(String rtspUrl){
		if(!hasNoChannels()){
			for (TvChannel tvChannel : ChannelConfig.allChannels){
				if(tvChannel.getRtspUrl().equals(rtspUrl)){
					return tvChannel.getUdpUrl();
				}
			}
		}
		return "";
	}	

	public static String getTimeShiftUrlById(String id){
		// Prints the requested id to standard output before searching.
		System.out.println("### getTimeShiftUrlWithChannelNum:num=" + id);
		if(!hasNoChannels()){
			for (TvChannel tvChannel : ChannelConfig.allChannels){
				if(tvChannel.getId().equals(id)){
					return tvChannel.getTimeShiftUrl();
				}
			}
		}
		return "";
	}

	public static String getReseeUrlById(String id){
		if(!hasNoChannels()){
			for (TvChannel tvChannel : ChannelConfig.allChannels){
				if(tvChannel.getId().equals(id)){
					return tvChannel.getReseeUrl();
				}
			}
		}
		return "";
	}
}
