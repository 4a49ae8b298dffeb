/*
 * Holds a program listing payload: a channel number, a live-channel flag, a play date and a raw
 * data string.
 */
package com.caldenia.tvliveplay.entities;

public class TvProgramJson
{
	/**
	 * id has no accessor in this class, so it stays 0 and only toString reads it.
	 */
	private long id = 0;

	private String channelNum = "";

	public String getChannelNum()
	{
		return channelNum;
	}

	public void setChannelNum(String channelNum)
	{
		this.channelNum = channelNum;
	}

	public boolean isLiveChannel()
	{
		return isLiveChannel;
	}

	public void setLiveChannel(boolean isLiveChannel)
	{
		this.isLiveChannel = isLiveChannel;
	}

	private boolean isLiveChannel = false;

	private String playDate = "";

	private String dataString = "";

	public String getPlayDate()
	{
		return playDate;
	}

	public void setPlayDate(String playDate)
	{
		this.playDate = playDate;
	}

	public String getDataString()
	{
		return dataString;
	}

	public void setDataString(String dataString)
	{
		this.dataString = dataString;
	}

	/**
	 * Prints id, playDate and dataString; channelNum and isLiveChannel are not included.
	 */
	@Override
	public String toString()
	{
		return "TvProgramJson [id=" + id + ", playDate=" + playDate
				+ ", dataString=" + dataString + "]";
	}

}
