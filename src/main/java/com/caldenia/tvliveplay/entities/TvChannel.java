/*
 * Describes one channel: IDs, name, a tracker server, a saveId and four stream addresses. The URL
 * accessors use different names from the fields they touch, so a search by field name misses them.
 */
package com.caldenia.tvliveplay.entities;

public class TvChannel
{
	private String trackerServer = "";
	
	private String id = "";

	private String channelId = "";

	private String channelName = "";

	private String cid = "";
      
        /**
         * saveId is the only int field and starts at 0; every other field is a String that starts
         * empty.
         */
        private int saveId = 0;
        
        private String groupLiveServer = "";
        private String groupLiveServer2 = "";
        private String groupMoveServer = "";
        private String groupBackServer = "";
        /**
         * getUdpUrl and setUdpUrl read and write groupLiveServer, while getRtspUrl and setRtspUrl
         * use groupLiveServer2.
         */
        public String getUdpUrl(){
            return groupLiveServer;
        }
        public void setUdpUrl(String groupLiveServer){
            this.groupLiveServer = groupLiveServer;
        }
        public String getRtspUrl(){
            return groupLiveServer2;
        }
        public void setRtspUrl(String groupLiveServer2){
            this.groupLiveServer2 = groupLiveServer2;
        }
       
        /**
         * The time-shift accessors use groupMoveServer and the resee accessors use
         * groupBackServer.
         */
        public String getTimeShiftUrl(){
            return groupMoveServer;
        }
        public void setTimeShiftUrl(String groupMoveServer){
            this.groupMoveServer = groupMoveServer;
        }
        public String getReseeUrl(){
            return groupBackServer;
        }
        public void setReseeUrl(String groupBackServer){
            this.groupBackServer = groupBackServer;
        }
        
        public int getSaveId() {
            return saveId;
        }
        public void setSaveId(int saveId) {
            this.saveId = saveId;
        }
	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getChannelId()
	{
		return channelId;
	}

	public void setChannelId(String channelId)
	{
		this.channelId = channelId;
	}

	public String getChannelName()
	{
		return channelName;
	}

	public void setChannelName(String channelName)
	{
		this.channelName = channelName;
	}

	public String getCid()
	{
		return cid;
	}

	public void setCid(String cid)
	{
		this.cid = cid;
	}

	public String getTrackerServer()
	{
		return trackerServer;
	}

	public void setTrackerServer(String trackerServer)
	{
		this.trackerServer = trackerServer;
	}

	/**
	 * The text holds id, channelId, channelName, cid and trackerServer; saveId and the four stream
	 * URLs are left out, so log output will not show which address was used.
	 */
	@Override
	public String toString()
	{
		return "TvChannel [id=" + id + ", channelId=" + channelId
				+ ", channelName=" + channelName + ", cid=" + cid
				+ ", trackerServer=" + trackerServer + "]";
	}

}
