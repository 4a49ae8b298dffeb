package com.caldenia.smartTV.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.caldenia.smartTV.util.LogUtil;

/**
 * 用户存放下载任务的数据库
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "brlf_service.db";
	public static final String TABLE_NAME = "DownloadTasks";

	private static final String TAG = "DBHelper";
	private static final int DB_VERSION = 1;

	/**
	 * Every column except _id is stored as text, including size and downloadstate.
	 */
	private static final String CREATE_TABLE_SQL = "create table " +
	TABLE_NAME + "(_id integer PRIMARY KEY AUTOINCREMENT, " +
	"name text, downloadurl text,urlIcon text," +
	"downloadId text,packetName text,downloadstate text,size text)";
	
	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			// A failed create is only logged, so the database can open without the table.
			db.execSQL(CREATE_TABLE_SQL);
		} catch (Exception e) {
			LogUtil.logError(TAG, "onCreate&&&异常", e.toString());
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
