/*
 * Describes one item to play: an ID, whether it is live, and a program name. The constructor is
 * the only way to create one and sets all three through the setters.
 */
package com.caldenia.tvliveplay.entities;

public class PlayObject
{
	private String playId = "";
	
	private boolean isLiveplay = true;
	
	private String programName = "";

	/**
	 * A null id or programName is stored as given, replacing the empty-string default.
	 */
	public PlayObject(String id, boolean isLive,String programName)
    {
        this.setPlayId(id);
        this.setLiveplay(isLive);
        this.setProgramName(programName);
    }

    public String getProgramName()
    {
		return programName;
	}

	public void setProgramName(String programName)
	{
		this.programName = programName;
	}

	public String getPlayId()
    {
        return playId;
    }

    public void setPlayId(String playId)
    {
        this.playId = playId;
    }

    public boolean isLiveplay()
    {
        return isLiveplay;
    }

    public void setLiveplay(boolean isLiveplay)
    {
        this.isLiveplay = isLiveplay;
    }

    /**
     * The text omits programName, so log lines show only the ID and the live flag.
     */
    @Override
    public String toString()
    {
        return "PlayObject [playId=" + playId + ", isLiveplay=" + isLiveplay
                + "]";
    }
}
