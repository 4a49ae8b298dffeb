/*
 * Carries a channel together with one of its programs: channel name, description and image URLs,
 * program ID and name, play time, several flags and a playId. It extends EntityBase, which
 * supplies the getId used in toString. Every field is a String that starts empty, flags such as
 * isDirect and popFlag included, so tests on them must compare strings rather than booleans.
 */
package com.caldenia.tvliveplay.entities;

public class TvChannelProgram extends EntityBase
{

    private String channelId = "";

    private String channelName = "";

    private String channelDesc = "";

    private String channelLogoUrl = "";

    private String descImgUrl = "";

    private String programId = "";

    private String programName = "";

    /**
     * playDtime and timeOut are plain strings; no format is enforced here, so parsing them is left
     * to the reader.
     */
    private String playDtime = "";

    private String timeOut = "";

    /**
     * isDirect, popFlag and queue hold text as given; no method here converts or checks them.
     */
    private String isDirect = "";

    private String popFlag = "";

    private String queue = "";

    private String cid = "";

    /**
     * playId is kept apart from programId and channelId; nothing here derives one from another.
     */
    private String playId = "";

    public String getQueue()
    {
        return queue;
    }

    public void setQueue(String queue)
    {
        this.queue = queue;
    }

    public String getCid()
    {
        return cid;
    }

    public void setCid(String cid)
    {
        this.cid = cid;
    }

    public String getPlayId()
    {
        return playId;
    }

    public void setPlayId(String playId)
    {
        this.playId = playId;
    }

    /**
     * getPopFlag returns the stored text unchanged, so an unset flag reads as an empty string, not
     * null or false.
     */
    public String getPopFlag()
    {
        return popFlag;
    }

    public void setPopFlag(String popFlag)
    {
        this.popFlag = popFlag;
    }

    public String getIsDirect()
    {
        return isDirect;
    }

    public void setIsDirect(String isDirect)
    {
        this.isDirect = isDirect;
    }

    public String getTimeOut()
    {
        return timeOut;
    }

    public void setTimeOut(String timeOut)
    {
        this.timeOut = timeOut;
    }

    public String getProgramId()
    {
        return programId;
    }

    public void setProgramId(String programId)
    {
        this.programId = programId;
    }

    public String getProgramName()
    {
        return programName;
    }

    public void setProgramName(String programName)
    {
        this.programName = programName;
    }

    public String getPlayDtime()
    {
        return playDtime;
    }

    public void setPlayDtime(String playDtime)
    {
        this.playDtime = playDtime;
    }

    public void setChannelId(String channelId)
    {
        this.channelId = channelId;
    }

    public String getChannelId()
    {
        return channelId;
    }

    public String getChannelName()
    {
        return channelName;
    }

    public void setChannelName(String channelName)
    {
        this.channelName = channelName;
    }

    public String getChannelDesc()
    {
        return channelDesc;
    }

    public void setChannelDesc(String channelDesc)
    {
        this.channelDesc = channelDesc;
    }

    public String getChannelLogoUrl()
    {
        return channelLogoUrl;
    }

    public void setChannelLogoUrl(String channelLogoUrl)
    {
        this.channelLogoUrl = channelLogoUrl;
    }

    public String getDescImgUrl()
    {
        return descImgUrl;
    }

    public void setDescImgUrl(String descImgUrl)
    {
        this.descImgUrl = descImgUrl;
    }

    /**
     * Prints every field of this class and then getId() from the parent, so the ID kept by
     * EntityBase appears last.
     */
    @Override
    public String toString()
    {
        return "TvChannelProgram [channelId=" + channelId + ", channelName="
                + channelName + ", channelDesc=" + channelDesc
                + ", channelLogoUrl=" + channelLogoUrl + ", descImgUrl="
                + descImgUrl + ", programId=" + programId + ", programName="
                + programName + ", playDtime=" + playDtime + ", timeOut="
                + timeOut + ", isDirect=" + isDirect + ", popFlag=" + popFlag
                + ", queue=" + queue + ", cid=" + cid + ", playId=" + playId
                + ", getId()=" + getId() + "]";
    }

}
