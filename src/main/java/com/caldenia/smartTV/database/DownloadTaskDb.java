package com.caldenia.smartTV.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Stores beans in a table of DatabaseHelper: each text column is the bean field of the same
 * name. A bean used as "where" matches the rows whose columns equal its non-null fields.
 */
public class DownloadTaskDb {

	private DatabaseHelper helper = null;

	public DownloadTaskDb(Context context) {
		this.helper = new DatabaseHelper(context);
	}

	/**
	 * @param columns columns to read, null for all
	 * @param where bean whose non-null fields the rows must equal
	 * @param orderBy ORDER BY clause, null for insertion order
	 * @return the rows as new cls beans
	 */
	public List<?> query(String table, Class<?> cls, String[] columns, Object where, String orderBy) {
		List<Object> result = new ArrayList<Object>();
		Selection selection = new Selection(where);
		Cursor cursor = helper.getReadableDatabase().query(table, columns,
				selection.clause, selection.args, null, null, orderBy);
		try {
			while (cursor.moveToNext()) {
				Object row = cls.newInstance();
				for (Field field : beanFields(cls)) {
					int index = cursor.getColumnIndex(field.getName());
					if (index >= 0 && !cursor.isNull(index)) {
						field.set(row, cursor.getString(index));
					}
				}
				result.add(row);
			}
		} catch (InstantiationException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} finally {
			cursor.close();
		}
		return result;
	}

	public void insert(String table, Object bean) {
		helper.getWritableDatabase().insert(table, null, toValues(bean));
	}

	/**
	 * Writes the non-null fields of values into the rows matching where.
	 */
	public void update(String table, Object values, Object where) {
		Selection selection = new Selection(where);
		helper.getWritableDatabase().update(table, toValues(values),
				selection.clause, selection.args);
	}

	public void delete(String table, Object where) {
		Selection selection = new Selection(where);
		helper.getWritableDatabase().delete(table, selection.clause, selection.args);
	}

	public void close() {
		helper.close();
	}

	private static List<Field> beanFields(Class<?> cls) {
		List<Field> fields = new ArrayList<Field>();
		for (Field field : cls.getDeclaredFields()) {
			if (!Modifier.isStatic(field.getModifiers())) {
				field.setAccessible(true);
				fields.add(field);
			}
		}
		return fields;
	}

	private static ContentValues toValues(Object bean) {
		ContentValues values = new ContentValues();
		try {
			for (Field field : beanFields(bean.getClass())) {
				Object value = field.get(bean);
				if (value != null) {
					values.put(field.getName(), value.toString());
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		return values;
	}

	/**
	 * "column=? AND ..." over the non-null fields of a bean, with their values as arguments;
	 * no fields give no clause (all rows).
	 */
	static class Selection {
		String clause = null;
		String[] args = null;

		Selection(Object where) {
			ContentValues values = toValues(where);
			if (values.size() == 0) {
				return;
			}
			StringBuilder sb = new StringBuilder();
			List<String> list = new ArrayList<String>();
			for (String key : values.keySet()) {
				if (sb.length() > 0) {
					sb.append(" AND ");
				}
				sb.append(key).append("=?");
				list.add(values.getAsString(key));
			}
			clause = sb.toString();
			args = list.toArray(new String[list.size()]);
		}
	}
}
