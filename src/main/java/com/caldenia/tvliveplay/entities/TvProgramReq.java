/*
 * Request for a program list, carrying an operator code, column and channel-type codes, channel
 * fields, paging values and a play date, all as strings that start empty. Named constants give the
 * known tid and tmid codes.
 */
package com.caldenia.tvliveplay.entities;

/**
 * 节目单请求实体
 *
 */
public class TvProgramReq
{/*

         运营商编码

 */

	private String operators = "";

	public String getOperators()
	{
		return operators;
	}

	public void setOperators(String operators)
	{
		this.operators = operators;
	}

	/**
	 * 全部 String
	 */
	public final static String TID_ALL = "0";
	/**
	 * 央视 String
	 */
	public final static String TID_CCTV = "1";
	/**
	 * 卫视 String
	 */
	public final static String TID_STARTV = "2";
	/**
	 * 体育 String
	 */
	public final static String TID_SPORT = "3";
	/**
	 * 其他 String
	 */
	public final static String TID_OTHER = "4";

	/*

	 栏目ID

	 */

	private String tid = "";

	/**
	 * Codes for tmid; TMID_ALL and TID_ALL hold the same text but belong to different fields, so
	 * the matching setter must be used.
	 */
	public final static String TMID_ALL = "0";
	/**
	 * 正在播放 String
	 */
	public final static String TMID_PLAYING = "1";
	/**
	 * 推荐播放 String
	 */
	public final static String TMID_RECOMMEND = "2";
	/**
	 * 提前播放 String
	 */
	public final static String TMID_ADVANCE = "3";
	/**
	 * 其他播放 String
	 */
	public final static String TMID_OTHER = "4";
	/**
	 * 肥皂剧 String
	 */
	public final static String TMID_SOAPOPERA = "5";

	/*

	 频道类型

	 */

	private String tmid = "";

	/*

	 频道ID,0为全部

	 */

	private String cid = "";

	/*

	 运营商频道ID

	 */

	private String cname = "";

	/*

	 列表页

	 */

	private String page = "";

	/*

	 列表数,0为全部

	 */

	private String limit = "";

	public String getTid()
	{
		return tid;
	}

	public void setTid(String tid)
	{
		this.tid = tid;
	}

	public String getTmid()
	{
		return tmid;
	}

	public void setTmid(String tmid)
	{
		this.tmid = tmid;
	}

	public String getCid()
	{
		return cid;
	}

	public void setCid(String cid)
	{
		this.cid = cid;
	}

	public String getCname()
	{
		return cname;
	}

	public void setCname(String cname)
	{
		this.cname = cname;
	}

	public String getPage()
	{
		return page;
	}

	/**
	 * page and limit are strings, so a numeric page must be turned into text, for example with
	 * String.valueOf, before setPage.
	 */
	public void setPage(String page)
	{
		this.page = page;
	}

	public String getLimit()
	{
		return limit;
	}

	public void setLimit(String limit)
	{
		this.limit = limit;
	}

	public String getPlayDate()
	{
		return playDate;
	}

	/**
	 * setPlayDate stores the text as given without checking its format.
	 */
	public void setPlayDate(String playDate)
	{
		this.playDate = playDate;
	}

	/**
	 * 播放日期格式：yyyyMMdd
	 */

	private String playDate = "";
}
