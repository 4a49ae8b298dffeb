package com.velraNix.weather;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens the databases bundled in assets (City.db). On first use a database is copied from assets
 * into the app's database directory, then it is opened read-only and kept open for later calls.
 */
public class DatabaseManager {

	private static final String TAG = DatabaseManager.class.getSimpleName();

	/**
	 * Stays null until init runs, and getInstance returns it as it is.
	 */
	private static DatabaseManager instance = null;

	private Context context;

	private Map<String, SQLiteDatabase> databases = new HashMap<String, SQLiteDatabase>();

	private DatabaseManager(Context context) {
		this.context = context;
	}

	/**
	 * Only the first call creates the manager; later calls keep it.
	 */
	public static void init(Context context) {
		if (instance == null) {
			// Keeps the application context, so the manager holds no single activity.
			instance = new DatabaseManager(context.getApplicationContext());
		}
	}

	public static DatabaseManager getInstance() {
		return instance;
	}

	/**
	 * @param name file name of the database in assets, e.g. "City.db"
	 * @return the open database, or null if it could not be copied from assets
	 */
	public SQLiteDatabase getDatabase(String name) {
		SQLiteDatabase database = databases.get(name);
		// A cached database that has since been closed is opened again rather than returned.
		if (database != null && database.isOpen()) {
			return database;
		}
		File file = context.getDatabasePath(name);
		// An existing file is opened as it is; only a missing file is copied from assets.
		if (!file.exists()) {
			try {
				copyFromAssets(name, file);
			} catch (IOException e) {
				Log.e(TAG, "copy database " + name + " from assets error:", e);
				return null;
			}
		}
		database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		databases.put(name, database);
		return database;
	}

	/**
	 * Copies to a temporary file first, so a failed copy never leaves a partial database behind.
	 */
	private void copyFromAssets(String name, File file) throws IOException {
		// The database directory may not exist before the first copy.
		file.getParentFile().mkdirs();
		File tmp = new File(file.getPath() + ".tmp");
		InputStream in = context.getAssets().open(name);
		OutputStream out = new FileOutputStream(tmp);
		try {
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
		} finally {
			in.close();
			out.close();
		}
		// renameTo reports failure by returning false, so it is turned into an IOException that
		// getDatabase logs before returning null.
		if (!tmp.renameTo(file)) {
			throw new IOException("rename " + tmp + " failed");
		}
	}
}
