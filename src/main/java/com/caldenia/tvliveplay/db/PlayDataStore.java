/*
 * Stores and reads the player's local data through one shared xUtils DbUtils handle: channel group
 * JSON, daily program-guide JSON, icons, saved channels, reserved programs, user actions, and
 * recommend/save program JSON. getInstance returns the single instance. initDb must run on it
 * before any database call, because initDb creates both the handle and the tables. Most methods
 * catch DbException, log it, and return null, false, an empty list or nothing; saveChannel and
 * saveChannelList pass the exception to the caller instead. The "today" guide lookups read the
 * in-memory ChannelConfig.programJsonList rather than the database. Recommend/save JSON rows are
 * keyed by type plus the string j.c returns for the yyyy-MM-dd pattern.
 */
package com.caldenia.tvliveplay.db;

import android.content.Context;

import com.a.a.k;
import com.ab.f.j;
import com.ab.f.p;
import com.ab.f.x;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.entities.BrIcon;
import com.caldenia.tvliveplay.entities.TvChannel;
import com.caldenia.tvliveplay.entities.TvChannelJson;
import com.caldenia.tvliveplay.entities.TvProgram;
import com.caldenia.tvliveplay.entities.TvProgramJson;
import com.caldenia.tvliveplay.entities.TvTJOrSaveProgramJson;
import com.caldenia.tvliveplay.entities.UserAction;
import com.velraNix.log.Logger;
import com.lidroid.xutils.db.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放器数据的数据库存取
 */
public class PlayDataStore {
	/**频道分组信息存储KEY*/
	public static final String	CHANNEL_CATEGORY_KEY	= "DB_JSON_CATEGORY_AND_CHANNEL";
	/**直播节目数据*/
	public static final String	LIVING_PROGRAM_KEY		= "DB_JSON_LIVING_PROGRAM";
	/**收藏数据*/
	public static final String	SAVE_PROGRAM_KEY		= "DB_JSON_SAVE_PROGRAM";
	/**推荐数据*/
	public static final String	RECOMMEND_PROGRAM_KEY	= "DB_JSON_RECOMMEND_PROGRAM";

	/**
	 * Passed to p.c only when inserting a reserved program fails; the Logger calls identify their
	 * caller through the stack trace instead.
	 */
	private static final String TAG = PlayDataStore.class.getSimpleName();

	/**
	 * Created on the first getInstance call and then shared by every caller, so all of them work
	 * through the same dbUtils handle.
	 */
	private static PlayDataStore instance = null;

	/**
	 * Entity classes that initDb creates tables for; the query methods below name these same
	 * classes directly rather than through these constants.
	 */
	private static final Class<?> CHANNEL_JSON_CLASS = TvChannelJson.class;
	private static final Class<?> PROGRAM_JSON_CLASS = TvProgramJson.class;
	private static final Class<?> PROGRAM_CLASS = TvProgram.class;
	private static final Class<?> CHANNEL_CLASS = TvChannel.class;
	private static final Class<?> USER_ACTION_CLASS = UserAction.class;
	private static final Class<?> TJ_OR_SAVE_PROGRAM_JSON_CLASS = TvTJOrSaveProgramJson.class;
	private static final Class<?> ICON_CLASS = BrIcon.class;
	/**
	 * Null until initDb runs; every method that queries or writes the database throws
	 * NullPointerException if called before that.
	 */
	private DbUtils dbUtils = null;
	/**
	 * File name given to DbUtils.create; changing it opens a different database file and leaves
	 * the existing rows in the old one.
	 */
	private String dbName = "LivePlayPlus.db";

	/**
	 * Creates the instance lazily; the object has no database until initDb is called on it.
	 */
	public static PlayDataStore getInstance() {
		if (PlayDataStore.instance == null) {
			PlayDataStore.instance = new PlayDataStore();
		}

		return PlayDataStore.instance;
	}

	/**
	 * 初始化频道数据库
	 * 
	 * @param context 上下文
	 */
	public void initDb(Context context) {
		Logger.getInstance().debug(Thread.currentThread().getStackTrace(), "initDbDatas:");

		// Opens or creates the named database; createTableIfNotExist leaves existing tables and
		// their rows untouched, so calling initDb again keeps stored data.
		dbUtils = DbUtils.create(context, dbName);
		// If one createTableIfNotExist call fails, the later calls in this block are skipped and
		// the error is only logged.
		try {
			dbUtils.createTableIfNotExist(PlayDataStore.CHANNEL_JSON_CLASS);
			dbUtils.createTableIfNotExist(PlayDataStore.PROGRAM_JSON_CLASS);
			dbUtils.createTableIfNotExist(PlayDataStore.PROGRAM_CLASS);
			dbUtils.createTableIfNotExist(PlayDataStore.CHANNEL_CLASS);
			dbUtils.createTableIfNotExist(PlayDataStore.USER_ACTION_CLASS);
			dbUtils.createTableIfNotExist(PlayDataStore.TJ_OR_SAVE_PROGRAM_JSON_CLASS);
			dbUtils.createTableIfNotExist(PlayDataStore.ICON_CLASS);

		} catch (DbException ex) {
			Logger.getInstance().error(Thread.currentThread().getStackTrace(),
					"initDbDatas:" + ex.getMessage());
		}
	}

	/**
	 * 插入EPG频道分组信息
	 * 
	 * @param channelJson EPG分组信息
	 */
	public void insertChannelJson(TvChannelJson channelJson) {
		Logger.getInstance().debug(Thread.currentThread().getStackTrace(),
				"insertJsonDataToChannels");

		try {
			// saveBindingId inserts the row and writes the generated id back into channelJson, so
			// the caller's object matches the stored row afterwards.
			dbUtils.saveBindingId(channelJson);
		} catch (DbException ex) {
			Logger.getInstance().error(Thread.currentThread().getStackTrace(),
					"insertJsonDataToChannels:" + ex.getMessage());
		}
	}

	public void removeAllChannelJsons() {
		Logger.getInstance().debug(Thread.currentThread().getStackTrace(),
				"removeAllDatas");

		try {
			// Clears every channel group row; errors are only logged, so the caller cannot tell
			// whether any rows were removed.
			dbUtils.deleteAll(TvChannelJson.class);
		} catch (DbException ex) {
			Logger.getInstance().error(Thread.currentThread().getStackTrace(),
					"removeAllDatas:" + ex.getMessage());
		}
	}

	/**
	 * 根据ID获取一个分组信息
	 * 
	 * @param id 分组ID
	 * @return TvChannelJson
	 */
	public TvChannelJson getChannelJsonById(String id) {
		Logger.getInstance().debug(Thread.currentThread().getStackTrace(),
				"getJsonDataToChannels");

		TvChannelJson channelJson = null;
		try {
			// findFirst gives null when no row has this id; the orderBy on the same column only
			// matters if several rows share the id.
			channelJson = dbUtils.findFirst(Selector.from(TvChannelJson.class).where("id", "=", id).orderBy("id", true));
		} catch (DbException ex) {
			Logger.getInstance().error(Thread.currentThread().getStackTrace(),
					"getJsonDataToChannels:" + ex.getMessage());
		}
		return channelJson;
	}

	/**
	 * 根据编码获取一个图标
	 * 
	 * @param code 图标编码
	 * @return BrIcon
	 */
	public BrIcon getIconByCode(String code) {
		Logger.getInstance().debug(Thread.currentThread().getStackTrace(),
				"getIcon");

		BrIcon programJson = null;
		try {
			// Returns the first icon whose code matches, or null when none matches or the query
			// throws.
			programJson = dbUtils.findFirst(Selector.from(BrIcon.class).where("code", "=", code));
		} catch (DbException ex) {
			Logger.getInstance().error(Thread.currentThread().getStackTrace(),
					"getIcon:" + ex.getMessage());
		}
		return programJson;
	}

	/**
	 * 获取所有的频道列表信息的频道组信息
	 * 
	 * @return TvChannelJson
	 */
	public TvChannelJson getAllChannelJson() {
		Logger.getInstance().debug(Thread.currentThread().getStackTrace(),
				"getAllChannelJsonData");

		TvChannelJson programJson = null;
		try {
			// Picks the group row whose code is the literal ALLTV; returns null when that row has
			// not been stored or the query fails.
			programJson = dbUtils.findFirst(Selector.from(TvChannelJson.class).where("code", "=", "ALLTV"));
		} catch (DbException ex) {
			Logger.getInstance().error(Thread.currentThread().getStackTrace(),
					"getAllChannelJsonData:" + ex.getMessage());
		}
		return programJson;
	}

	/**
	 * 获取所有的频道分组信息
	 * 
	 * @return List<TvChannelJson>
	 */
	public List<TvChannelJson> getChannelJsonList() {
		Logger.getInstance().debug(Thread.currentThread().getStackTrace(),
				"getAllChannelsData");

		List<TvChannelJson> allChannels = null;
		try {
			allChannels = dbUtils.findAll(TvChannelJson.class);
			// An empty result becomes null, so callers must test for null rather than for an empty
			// list; a failed query also yields null.
			if (allChannels != null && allChannels.size() > 0) {
				return allChannels;
			}
		} catch (DbException ex) {
			Logger.getInstance().error(Thread.currentThread().getStackTrace(),
					"getAllChannelsData:" + ex.getMessage());
		}

		return null;
	}

	/**
	 * 获取所有的图标
	 * 
	 * @return List<BrIcon>
	 */
	public List<BrIcon> getIconList() {
		Logger.getInstance().debug(Thread.currentThread().getStackTrace(),
				"getAllIcons");

		List<BrIcon> allChannels = null;
		try {
			allChannels = dbUtils.findAll(BrIcon.class);
			// As in getChannelJsonList, having no icons and a query error both return null.
			if (allChannels != null && allChannels.size() > 0) {
				return allChannels;
			}
		} catch (DbException ex) {
			Logger.getInstance().error(Thread.currentThread().getStackTrace(),
					"getAllIcons:" + ex.getMessage());
		}

		return null;
	}

	public boolean hasChannelJsonData() {
		Logger.getInstance().debug(Thread.currentThread().getStackTrace(),
				"isHaveChannelsData");
		try {
			// Loads every row just to test for at least one; returns true only for a non-empty
			// list, and false on a DbException.
			List<TvChannelJson> channelsJson = dbUtils.findAll(TvChannelJson.class);
			if (channelsJson != null && channelsJson.size() > 0) {

				return true;
			}
		} catch (DbException ex) {
			Logger.getInstance().error(Thread.currentThread().getStackTrace(),
					"isHaveChannelsData:" + ex.getMessage());
		}

		return false;
	}

	/**
	 * 获取频道指定日期的节目单列表
	 * 
	 * @param channelNum 频道ID
	 * @param playDate 日期
	 * @return List<TvProgramJson>
	 */
	public List<TvProgramJson> getProgramJsonList(String channelNum, String playDate) {
		Logger.getInstance().debug(Thread.currentThread().getStackTrace(),
				"getProgramList");
		List<TvProgramJson> programJsons = null;
		try {
			// Both filters compare stored strings, so channelNum and playDate must match the
			// stored form exactly; a DbException leaves the result null.
			programJsons = dbUtils.findAll(Selector.from(TvProgramJson.class)
					.where("channelNum", "=", channelNum).and("playDate", "=", playDate));
		} catch (DbException ex) {
			Logger.getInstance().error(Thread.currentThread().getStackTrace(),
					"getProgramList:" + ex.getMessage());
		}
		return programJsons;
	}

	/**
	 * 插入一个频道的一天的节目单
	 * 
	 * @param programJson TvProgramJson
	 */
	public void insertProgramJson(TvProgramJson programJson) {
		Logger.getInstance().debug(Thread.currentThread().getStackTrace(),
				"insertJsonDataToPrograms");

		try {
			// Same binding insert as insertChannelJson, here for one channel's guide for one day.
			dbUtils.saveBindingId(programJson);
		} catch (DbException ex) {
			Logger.getInstance().error(Thread.currentThread().getStackTrace(),
					"insertJsonDataToPrograms:" + ex.getMessage());
		}
	}

	/**
	 * 插入所有频道的一天的节目单
	 * 
	 * @param programJsons List<TvProgramJson>
	 */
	public void insertProgramJsonList(List<TvProgramJson> programJsons) {
		Logger.getInstance().debug(Thread.currentThread().getStackTrace(),
				"insertAllProgramJson");

		try {
			// saveAll inserts every element, with no check for an existing row for the same
			// channel and date before inserting.
			dbUtils.saveAll(programJsons);
		} catch (DbException ex) {
			Logger.getInstance().error(Thread.currentThread().getStackTrace(),
					"insertAllProgramJson:" + ex.getMessage());
		}
	}

	/**
	 * 插入图标列表
	 * 
	 * @param icons List<BrIcon>
	 */
	public void insertIconList(List<BrIcon> icons) {
		Logger.getInstance().debug(Thread.currentThread().getStackTrace(),
				"insertAllIcon");

		try {
			// Icons are inserted without checking their code; updateIcon and updateIconList are
			// the methods that change rows already stored.
			dbUtils.saveAll(icons);
		} catch (DbException ex) {
			Logger.getInstance().error(Thread.currentThread().getStackTrace(),
					"insertAllIcon:" + ex.getMessage());
		}
	}

	/**
	 * 删除指定时间的各个频道节目单信息
	 * 
	 * @param date 时间 yyyy-mm-dd
	 */
	public void deleteProgramsByDate(String date) {
		Logger.getInstance().debug(Thread.currentThread().getStackTrace(),
				"deleteDateAllPrograms");

		try {
			// Removes every channel's guide whose playDate equals this string exactly.
			dbUtils.delete(TvProgramJson.class, WhereBuilder.b("playDate", "=", date));
		} catch (DbException ex) {
			Logger.getInstance().error(Thread.currentThread().getStackTrace(),
					"deleteDateAllPrograms:" + ex.getMessage());
		}
	}

	/**
	 * 删除指定日期之前的各个频道节目单信息
	 * 
	 * @param date 时间 yyyy-mm-dd
	 */
	public void deleteProgramsBeforeDate(String date) {
		Logger.getInstance().debug(Thread.currentThread().getStackTrace(),
				"deleteDateSevenDaysAllPrograms");

		try {
			// This is a string comparison, so it follows calendar order only when every playDate
			// is a zero-padded yyyy-MM-dd value; a month stored as 9 sorts after 10, while 09
			// sorts before it.
			dbUtils.delete(TvProgramJson.class, WhereBuilder.b("playDate", "<", date));
		} catch (DbException ex) {
			Logger.getInstance().error(Thread.currentThread().getStackTrace(),
					"deleteDateSevenDaysAllPrograms:" + ex.getMessage());
		}
	}

	/**
	 * 获取当天的节目单信息
	 * 
	 * @param channelNum 频道ID
	 * @return TvProgramJson
	 */
	public TvProgramJson getTodayProgramJson(String channelNum) {
		Logger.getInstance().debug(Thread.currentThread().getStackTrace(),
				"getTodayJsonProgram");

		// The pattern goes to j.c, and the result is compared with getPlayDate, so stored play
		// dates must use this same form.
		String date = j.c("yyyy-MM-dd");

		// Searches the in-memory ChannelConfig.programJsonList, not the database, so that list
		// must be non-null and already loaded; the first entry that matches both channel and date
		// wins.
		for (TvProgramJson programJson : ChannelConfig.programJsonList) {
			if (programJson.getChannelNum().equals(channelNum) && programJson.getPlayDate().equals(date)) {
				return programJson;
			}
		}

		// Reached only when no entry matched; the method logs the channel and date and returns
		// null.
		Logger.getInstance().error(Thread.currentThread().getStackTrace(),
				"getJsonProgram error-->channelNum::" + channelNum + ",date:" + date);
		return null;
	}

	/**
	 * 获取节目单信息
	 * 
	 * @param channelNum 频道ID
	 * @param playDate 日期
	 * @return TvProgramJson
	 */
	public TvProgramJson getProgramJson(String channelNum, String playDate) {
		Logger.getInstance().debug(Thread.currentThread().getStackTrace(),
				"getJsonProgram");

		TvProgramJson programJson = null;
		// When x.b(playDate) is true, playDate is ignored and the in-memory search of
		// getTodayProgramJson is repeated; otherwise the database is queried for the given date.
		if (x.b(playDate)) {
			String datetime = j.c("yyyy-MM-dd");

			for (TvProgramJson tvProgramJson : ChannelConfig.programJsonList) {
				if (tvProgramJson.getChannelNum().equals(channelNum) && tvProgramJson.getPlayDate().equals(datetime)) {
					return tvProgramJson;
				}
			}

			Logger.getInstance().error(Thread.currentThread().getStackTrace(),
					"getJsonProgram error-->channelNum::" + channelNum + ",date:" + datetime);
			return null;
		}
		try {
			// findFirst returns the first stored guide for this channel and date, or null; a
			// DbException also leaves null.
			programJson = dbUtils.findFirst(Selector.from(TvProgramJson.class).where("channelNum", "=", channelNum).and("playDate", "=", playDate));
		} catch (DbException ex) {
			Logger.getInstance().error(Thread.currentThread().getStackTrace(),
					"getJsonProgram:" + ex.getMessage());
		}
		return programJson;
	}

	/**
	 * 保存频道到收藏夹
	 * 
	 * @param tvChannel 收藏的频道
	 * @return true 成功 <br/>
	 *         false 失败
	 * @throws DbException
	 */
	public boolean saveChannel(TvChannel tvChannel) throws DbException {
		Logger.getInstance().debug(Thread.currentThread().getStackTrace(),
				"saveOneSaveChannel");

		// Checks for a duplicate id first: an already saved channel returns false and nothing is
		// written. A DbException from either call reaches the caller instead of being logged.
		List<TvChannel> saves = dbUtils.findAll(Selector.from(TvChannel.class).where("id","=",tvChannel.getId()));
		if (saves != null && saves.size() > 0) {
			return false;
		} else {
			dbUtils.saveBindingId(tvChannel);
			return true;
		}
	}

	public boolean deleteChannel(TvChannel tvChannel) {
		Logger.getInstance().debug(Thread.currentThread().getStackTrace(),
				"deleteOneSaveChannel");
		try {
			// Deletes by id and returns true even when no row had that id; the method returns
			// false only when the delete throws.
			dbUtils.delete(TvChannel.class, WhereBuilder.b("id", "=", tvChannel.getId()));
			return true;
		} catch (DbException ex) {
			Logger.getInstance().error(Thread.currentThread().getStackTrace(),
					"deleteOneSaveChannel:" + ex.getMessage());
			return false;
		}
	}

	public void updateChannelJson(TvChannelJson saveJson) {
		Logger.getInstance().debug(Thread.currentThread().getStackTrace(),
				"updateSaveChannel");
		WhereBuilder b = WhereBuilder.b();
		// Always targets the row whose id is the literal 99, whatever id saveJson carries, so no
		// other group row can be changed by this method.
		b.and("id", "=", "99");
		try {
			dbUtils.update(saveJson, b);
		} catch (DbException ex) {
			Logger.getInstance().error(Thread.currentThread().getStackTrace(),
					"updateSaveChannel:" + ex.getMessage());
		}
	}
	public void updateIcon(BrIcon icon) {
		Logger.getInstance().debug(Thread.currentThread().getStackTrace(),
				"updateIcon");
		WhereBuilder b = WhereBuilder.b();
		// Rows are matched by code, so every stored icon with that code receives the values of
		// icon.
		b.and("code", "=", icon.getCode());
		try {
			dbUtils.update(icon, b);
		} catch (DbException ex) {
			Logger.getInstance().error(Thread.currentThread().getStackTrace(),
					"updateIcon:" + ex.getMessage());
		}
	}
	
	/**
	 * 更新图标信息
	 * @param icons
	 */
	public void updateIconList(List<BrIcon> icons) {
		Logger.getInstance().debug(Thread.currentThread().getStackTrace(),
				"updateAllIcon");
		try {
			// Only the version column is named for update, so this call does not write the other
			// fields of each icon.
			dbUtils.updateAll(icons, "version");
		} catch (DbException ex) {
			Logger.getInstance().error(Thread.currentThread().getStackTrace(),
					"updateAllIcon:" + ex.getMessage());
		}
	}

	/**
	 * 查询是否是收藏频道
	 * 
	 * @param channelID
	 * @return true 是收藏频道 false 不是收藏频道
	 */
	public boolean isChannelSaved(String channelID) {
		Logger.getInstance().debug(Thread.currentThread().getStackTrace(),
				"isSaveChannel");
		// getSaveChannelList may give null or an empty list; both cases end in false.
		List<TvChannel> tvChannels = getSaveChannelList();
		if (tvChannels != null) {
			for (TvChannel tvChannel : tvChannels) {
				// equals is called on getId(), so every saved row must have a non-null id.
				if (tvChannel.getId().equals(channelID)) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * 查询当前全部的收藏频道
	 * 
	 * @return List<TvChannel>
	 */
	public List<TvChannel> getSaveChannelList() {
		Logger.getInstance().debug(Thread.currentThread().getStackTrace(),
				"getSaveChannelList");

		List<TvChannel> saveChannels = null;
		try {
			// Ordered by saveId, unlike getNormalSaveChannelList; a failed query gives an empty
			// list rather than null.
			saveChannels = dbUtils.findAll(Selector.from(TvChannel.class).orderBy("saveId", false));
		} catch (DbException ex) {
			Logger.getInstance().error(Thread.currentThread().getStackTrace(),
					"getSaveChannelList:" + ex.getMessage());
			saveChannels = new ArrayList<TvChannel>();
		}

		return saveChannels;
	}

	public List<TvChannel> getNormalSaveChannelList() {
		Logger.getInstance().debug(Thread.currentThread().getStackTrace(),
				"getSaveChannelListOrderByNomal");

		List<TvChannel> saveChannels = null;
		try {
			// No ordering is requested, so the rows come back in whatever order the database
			// returns them.
			saveChannels = dbUtils.findAll(TvChannel.class);
		} catch (DbException ex) {
			Logger.getInstance().error(Thread.currentThread().getStackTrace(),
					"getSaveChannelListOrderByNomal:" + ex.getMessage());
			saveChannels = new ArrayList<TvChannel>();
		}

		return saveChannels;
	}

	/**
	 * 批量保存频道到收藏列表
	 * 
	 * @param tvChannels List<TvChannel>
	 * @return bool
	 * @throws DbException
	 */
	public boolean saveChannelList(List<TvChannel> tvChannels) throws DbException {
		Logger.getInstance().debug(Thread.currentThread().getStackTrace(),
				"saveChannelList");
		// A null list returns false without touching the database; an empty list still returns
		// true.
		if (tvChannels != null) {
			// saveOrUpdateAll updates rows whose id already exists and inserts the rest; a
			// DbException goes to the caller.
			dbUtils.saveOrUpdateAll(tvChannels);

			return true;
		}

		return false;
	}

	/**
	 * 向收藏列表插入一个预约记录
	 * 
	 * @param program TvProgram
	 */
	public void insertReservedProgram(TvProgram program) {
		Logger.getInstance().debug(Thread.currentThread().getStackTrace(),
				"insertOneReservrProgram");
		try {
			// Any failure is logged and swallowed, so the caller gets no sign that the reservation
			// was not stored.
			dbUtils.saveBindingId(program);
		} catch (DbException ex) {
			Logger.getInstance().error(Thread.currentThread().getStackTrace(),
					"insertOneReservrProgram:" + ex.getMessage());
			p.c(TAG, ex.getMessage());
		}
	}

	/**
	 * 删除某个已预约节目
	 * 
	 * @param program TvProgram
	 */
	public void deleteReservedProgram(TvProgram program) {
		Logger.getInstance().debug(Thread.currentThread().getStackTrace(),
				"deleteReserverProgram");
		try {
			// Matches on id alone, so every reservation row with this id is removed, whatever its
			// playDtime.
			dbUtils.delete(TvProgram.class, WhereBuilder.b("id", "=", program.getId()));

		} catch (DbException ex) {
			Logger.getInstance().error(Thread.currentThread().getStackTrace(),
					"deleteReserverProgram:" + ex.getMessage());
		}
	}

	/**
	 * 查询当前已预约的节目列表
	 * 
	 * @param date 指定时间点
	 * @return List<TvProgram>
	 */
	public List<TvProgram> queryTodayReservedPrograms(String date) {
		Logger.getInstance().debug(Thread.currentThread().getStackTrace(),
				"queryTodayReserverProgram");
		List<TvProgram> saveChannels = null;
		try {
			// This is a string comparison, so only reservations whose playDtime sorts strictly
			// after date are returned; that order is chronological only when both use one
			// fixed-width format.
			saveChannels = dbUtils.findAll(Selector.from(TvProgram.class).where("playDtime", ">", date));
		} catch (DbException ex) {
			Logger.getInstance().error(Thread.currentThread().getStackTrace(),
					"queryTodayReserverProgram:" + ex.getMessage());
			saveChannels = new ArrayList<TvProgram>();
		}

		return saveChannels;
	}

	/**
	 * 获取所有的预约节目信息
	 * 
	 * @return List<TvProgram>
	 */
	public List<TvProgram> getReservedProgramList() {
		Logger.getInstance().debug(Thread.currentThread().getStackTrace(),
				"getReserverProgramList");
		List<TvProgram> saveChannels = null;
		try {
			// Reads every reservation without a filter; a failed query gives an empty list.
			saveChannels = dbUtils.findAll(Selector.from(TvProgram.class));
		} catch (DbException ex) {
			Logger.getInstance().error(Thread.currentThread().getStackTrace(),
					"getReserverProgramList:" + ex.getMessage());
			saveChannels = new ArrayList<TvProgram>();
		}

		return saveChannels;
	}

	/**
	 * 查询是否是预约节目
	 * 
	 * @param program TvProgram
	 * @return true 是 false 否
	 */
	public boolean isReservedProgram(TvProgram program) {
		Logger.getInstance().debug(Thread.currentThread().getStackTrace(),
				"isReserverProgram");
		try {
			// A reservation counts only when both id and playDtime match, so the same program id
			// at another time is not reported as reserved, though deleteReservedProgram would
			// still remove it.
			List<TvProgram> list = dbUtils.findAll(Selector.from(TvProgram.class)
					.where("id", "=", program.getId())
					.and("playDtime", "=", program.getPlayDtime()));
			if (list != null && list.size() > 0) {
				return true;
			}
		} catch (DbException ex) {
			Logger.getInstance().error(Thread.currentThread().getStackTrace(),
					"isReserverProgram:" + ex.getMessage());
		}

		return false;
	}

	/**
	 * 添加频道操作行为
	 * 
	 * @param userAction UserAction
	 */
	public void insertUserAction(UserAction userAction) {
		Logger.getInstance().debug(Thread.currentThread().getStackTrace(),
				"insertOneUserActionData");

		// Exact duplicates (equal on the five fields isUserActionExist checks) are skipped; a
		// record that differs only in outTime is still inserted as a new row.
		if (isUserActionExist(userAction)) {
			Logger.getInstance().debug(Thread.currentThread().getStackTrace(),
					"userAction is exist"+userAction.toString());
			return;
		}
		try {
			dbUtils.saveBindingId(userAction);
		} catch (DbException ex) {
			Logger.getInstance().error(Thread.currentThread().getStackTrace(),
					"insertOneUserActionData:" + ex.getMessage());
		}
	}

	/**
	 * 更新操作记录
	 * 
	 * @param userAction
	 */
	public void updateUserAction(UserAction userAction) {
		Logger.getInstance().debug(Thread.currentThread().getStackTrace(),
				"updateOneUserActionData");
		WhereBuilder b = WhereBuilder.b();
		// Matches on channelId, inTime, type and opEntrance but not outTime, so a row with a
		// different outTime is overwritten with userAction's values; every matching row is
		// changed.
		b.and("channelId", "=", userAction.getChannelId());
		b.and("inTime", "=", userAction.getInTime());
		b.and("type", "=", userAction.getType());
		b.and("opEntrance", "=", userAction.getOpEntrance());

		try {
			dbUtils.update(userAction, b);
		} catch (DbException ex) {
			Logger.getInstance().error(Thread.currentThread().getStackTrace(),
					"updateIcon:" + ex.getMessage());
		}
	}

	/**
	 * 判断操作行为是否存在
	 * 
	 * @param userAction UserAction
	 * @return true 存在 false 不存在
	 */
	public boolean isUserActionExist(UserAction userAction) {
		try {
			// Uses the same five-field match that insertUserAction relies on to skip exact
			// repeats; returns false both on no match and on a query error.
			List<UserAction> list = dbUtils
					.findAll(Selector
							.from(UserAction.class)
							.where("channelId", "=", userAction.getChannelId())
							.and("inTime", "=", userAction.getInTime())
							.and("type", "=", userAction.getType())
							.and("opEntrance", "=", userAction.getOpEntrance())
							.and("outTime", "=", userAction.getOutTime()));
			if (list != null && list.size() > 0) {
				return true;
			}
		} catch (DbException ex) {
			Logger.getInstance().error(Thread.currentThread().getStackTrace(),
					"userActionIsExist:" + ex.getMessage());
		}

		return false;
	}

	/**
	 * 判断是否有相似的操作行为<br/>
	 * 条件：同时满足以下属性的记录：channelId、inTime、type、opEntrance
	 * 
	 * @param userAction
	 * @return
	 */
	public boolean hasSimilarUserAction(UserAction userAction) {
		try {
			// Leaves out outTime, unlike isUserActionExist, so it finds the same rows that
			// updateUserAction would overwrite.
			List<UserAction> userAct = dbUtils
					.findAll(Selector
							.from(UserAction.class)
							.where("channelId", "=", userAction.getChannelId())
							.and("inTime", "=", userAction.getInTime())
							.and("type", "=", userAction.getType())
							.and("opEntrance", "=", userAction.getOpEntrance()));
			if (userAct != null && userAct.size() > 0) {
				return true;
			}
		} catch (DbException ex) {
			Logger.getInstance().error(Thread.currentThread().getStackTrace(),
					"userActionIsExist:" + ex.getMessage());
		}

		return false;
	}

	/**
	 * 获取所有上传之前的操作行为记录
	 * 
	 * @return List<UserAction>
	 */
	public List<UserAction> getAllUserActions() {
		Logger.getInstance().debug(Thread.currentThread().getStackTrace(),
				"getAllUserActionList");
		List<UserAction> userActions = null;
		try {
			userActions = dbUtils.findAll(Selector.from(UserAction.class));
		} catch (DbException ex) {
			Logger.getInstance().error(Thread.currentThread().getStackTrace(),
					"getAllUserActionList:" + ex.getMessage());
			userActions = new ArrayList<UserAction>();
		}

		return userActions;
	}

	/**
	 * 上传完毕清空上传之前的操作记录
	 * 
	 * @return True 成功 False 失败
	 */
	public boolean deleteAllUserActions() {
		Logger.getInstance().debug(Thread.currentThread().getStackTrace(),
				"deleteUserActionList");
		try {
			// The findAll result only gates the delete: a non-null list, even an empty one, leads
			// to deleteAll and true; null or a DbException gives false.
			List<UserAction> list = dbUtils.findAll(UserAction.class);
			if (list != null) {
				dbUtils.deleteAll(UserAction.class);
				return true;
			}
		} catch (DbException ex) {
			Logger.getInstance().error(Thread.currentThread().getStackTrace(),
					"deleteUserActionList:" + ex.getMessage());
		}
		return false;
	}

	/**
	 * 向表TvTJOrSaveProgramJson插入数据
	 * 
	 * @param programJson TvTJOrSaveProgramJson
	 */
	public void insertTJOrSaveProgram(TvTJOrSaveProgramJson programJson) {
		Logger.getInstance().debug(Thread.currentThread().getStackTrace(),
				"insertTJOrSaveProgram");

		// A row is inserted when today's row of programJson's type is missing. Otherwise only
		// today's row of that type is overwritten.
		if (getTJOrSaveProgramJson(programJson.getType()) == null) {
			// A failed insert is only logged, leaving no row of this type for the current date
			// string.
			try {
				dbUtils.saveBindingId(programJson);
			} catch (DbException ex) {
				Logger.getInstance().error(Thread.currentThread().getStackTrace(),
						"insertTJOrSaveProgram:" + ex.getMessage());
			}

		} else {
			updateTJOrSaveProgramJson(programJson, programJson.getType());
		}

	}

	/**
	 * 查询例如RecommendProgram/SaveProgram
	 * 
	 * @param TypeConst String
	 * @return TvTJOrSaveProgramJson Json数据形式
	 */
	public TvTJOrSaveProgramJson getTJOrSaveProgramJson(String TypeConst) {

		Logger.getInstance().debug(Thread.currentThread().getStackTrace(),
				"getTJOrSaveJsonData");

		TvTJOrSaveProgramJson programJson = null;
		// Rows are looked up by type together with the j.c string for yyyy-MM-dd, so a row stored
		// under another date string is not found and the lookup returns null.
		String date = j.c("yyyy-MM-dd");
		try {
			programJson = dbUtils.findFirst(Selector.from(TvTJOrSaveProgramJson.class)
					.where("type", "=", TypeConst)
					.and("date", "=", date));
		} catch (DbException ex) {
			Logger.getInstance().error(Thread.currentThread().getStackTrace(),
					"getTJOrSaveJsonData:" + ex.getMessage());
		}
		return programJson;
	}

	/**
	 * 返回推荐的节目列表
	 * @return List<TvProgram>
	 */
	public List<TvProgram> getTJProgramList() {

		Logger.getInstance().debug(Thread.currentThread().getStackTrace(),
				"getTJProgramList");
		// Reads the row stored under RECOMMEND_PROGRAM_KEY for the current date string.
		TvTJOrSaveProgramJson programJson = getTJOrSaveProgramJson(RECOMMEND_PROGRAM_KEY);
		List<TvProgram> tjProgramList;
		if (programJson != null) {

			k gson = new k();
			// Parses the stored JSON text with k, using the List<TvProgram> type carried in the
			// superclass of ProgramListTypeToken; null results are replaced, so the method never
			// returns null.
			tjProgramList = gson.a(programJson.getJsonData(), new ProgramListTypeToken(this).b());
			if (tjProgramList == null) {
				Logger.getInstance().error(Thread.currentThread().getStackTrace(),
						"getTJProgramList is null");
				tjProgramList = new ArrayList<TvProgram>();
			}
		} else {
			Logger.getInstance().error(Thread.currentThread().getStackTrace(),
					"getTJProgramList is null");
			tjProgramList = new ArrayList<TvProgram>();
		}
		return tjProgramList;
	}

	/**
	 * Called by insertTJOrSaveProgram once a row exists. Type is passed separately from
	 * programJson, and the where clause uses Type, not programJson.getType().
	 */
	public void updateTJOrSaveProgramJson(TvTJOrSaveProgramJson programJson, String Type) {
		Logger.getInstance().debug(Thread.currentThread().getStackTrace(),
				"updateTvTJOrSaveProgramJson");

		WhereBuilder b = WhereBuilder.b();
		// Only today's row of that type is overwritten with programJson, the row that
		// getTJOrSaveProgramJson finds.
		b.and("type", "=", Type).and("date", "=", j.c("yyyy-MM-dd"));
		try {
			dbUtils.update(programJson, b);
		} catch (DbException ex) {
			Logger.getInstance().error(Thread.currentThread().getStackTrace(),
					"updateTvTJOrSaveProgramJson:" + ex.getMessage());
		}

	}

}
