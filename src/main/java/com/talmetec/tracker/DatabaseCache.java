/*
 * Process-wide cache of CacheItem records with two layers: the BoundedCache superclass, built with
 * capacity 150, in memory, and a tb_cache table in SQLite. open must run before writes reach the
 * table. It creates the table, sets version 1 and loads every row into memory. The public put and
 * remove write through to both layers, and entries evicted from memory have their rows deleted
 * through onEntryRemoved.
 */
package com.talmetec.tracker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.util.Collection;
import java.util.UUID;

public class DatabaseCache extends BoundedCache {

	private static String createTableSql = "create table if not exists tb_cache ("
			+ "id varchar(255) primary key,content text);";

	/**
	 * Null until open succeeds; before then saveItem and deleteItem fail inside their try blocks
	 * and only log.
	 */
	private SQLiteDatabase database;
	private static DatabaseCache instance = null;
	private Context context;

	public static DatabaseCache getInstance() {
		return instance;
	}

	private DatabaseCache() {
		super(150);
	}

	static {
		instance = new DatabaseCache();
	}

	/**
	 * On a duplicate id, SQLiteDatabase.insert reports the conflict by returning -1 rather than
	 * throwing, so the stored row keeps its old content.
	 */
	private void saveItem(CacheItem item) {
		if (item != null) {
			try {
				database.beginTransaction();
				ContentValues values = new ContentValues();
				values.put("id", item.getId());
				values.put("content", item.getContent());
				database.insert("tb_cache", null, values);
				database.setTransactionSuccessful();
				database.endTransaction();
			} catch (Exception e) {
				Log.e("DACQ_DB","saveItem error :", e);
			}
		}
	}

	private void deleteItem(String id) {
		try {
			database.execSQL("delete from tb_cache where id=?;", new Object[] { id });
		} catch (Exception e) {
			Log.e("DACQ_DB", "deleteItem error :", e);
		}
	}

	/**
	 * The projection is the single text "id,content", which SQLite expands to two columns; that is
	 * why indexes 0 and 1 are read.
	 */
	private void loadAll() {
		try {
			Cursor cursor = database.query("tb_cache", new String[] { "id,content" },null, null, null, null, null);
			int cnt = cursor.getCount();

			if (cnt > 0) {
				cursor.moveToFirst();
				for (int i = 0; i < cnt; i++) {
					CacheItem item = new CacheItem(cursor.getString(0),
							cursor.getString(1));
					// Fill the in-memory cache only, without writing back to the database
					put((Object) item.getId(), (Object) item);
					cursor.moveToNext();
				}
			}

			cursor.close();
		} catch (Exception e) {
			Log.e("DACQ_DB", "init cache error :", e);
		}
	}

	/**
	 * When opening throws SQLiteException, database is set to null and no rows are loaded.
	 */
	public void open(Context context) {
		try {
			this.context = context;
			database = context.openOrCreateDatabase("DACQ_DB",
					Context.MODE_PRIVATE, null);
		} catch (SQLiteException e) {
			Log.e("DACQ_cache", "open database error:", e);
			database = null;
			return;
		}
		database.execSQL(createTableSql);
		if (database.getVersion() < 1) {
			database.setVersion(1);
		}
		loadAll();
	}
	
	/**
	 * Removes the entry from memory first, then deletes its row.
	 */
	public void remove(String id){
		remove((Object) id);
		deleteItem(id);
	}
	
	public void put(String id,CacheItem item) {
		put((Object) id, (Object) item);
		saveItem(item);
	}

	/**
	 * Bridges the untyped callback to the typed overload. Only evictions delete rows, because
	 * explicit removal already deletes through remove.
	 */
	@Override
	protected void onEntryRemoved(boolean evicted, Object key, Object oldValue,
			Object newValue) {
		onEntryRemoved(evicted, (String) key, (CacheItem) oldValue,
				(CacheItem) newValue);
	}

	protected void onEntryRemoved(boolean evicted, String key,
			CacheItem oldValue, CacheItem newValue) {
		if (evicted) {
			deleteItem(key);
		}
	}

	/**
	 * A random UUID string, for use as a new item key.
	 */
	public String newId() {
		return UUID.randomUUID().toString();
	}
	
	/**
	 * Returns what the in-memory layer holds, not a fresh read from the table.
	 */
	public Collection getAllItems(){
		return values();
	}
}
