/*
 * Stand-in for the ActiveAndroid ORM, which no registry here serves: written from the app's own
 * calls. Opens the SQLite database named by the manifest's meta-data (AA_DB_NAME, AA_DB_VERSION)
 * and creates each model's table from its @Table and @Column annotations when it is first used.
 */
package com.activeandroid;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ActiveAndroid {
	private static SQLiteDatabase database;
	private static final Set<Class<?>> createdTables = new HashSet<Class<?>>();

	private ActiveAndroid() {
	}

	public static synchronized void initialize(Context context) {
		Bundle meta = null;
		try {
			meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
		} catch (PackageManager.NameNotFoundException e) {
			// no meta-data: the defaults below apply
		}
		String name = meta == null ? "Application.db" : meta.getString("AA_DB_NAME", "Application.db");
		int version = meta == null ? 1 : meta.getInt("AA_DB_VERSION", 1);
		// The open helper's onCreate and onUpgrade do nothing, unlike ActiveAndroid, which creates
		// every model table when the database is made and runs migration scripts on a version
		// change; here a table is made lazily in getDatabase.
		database = new SQLiteOpenHelper(context, name, null, version) {
			@Override
			public void onCreate(SQLiteDatabase db) {
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		}.getWritableDatabase();
		createdTables.clear();
	}

	/** The open database, with the model's table created if it is not there yet. */
	public static synchronized SQLiteDatabase getDatabase(Class<?> type) {
		if (database == null) {
			throw new IllegalStateException("ActiveAndroid.initialize was not called");
		}
		if (createdTables.add(type)) {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
					.append(getTableName(type)).append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
			for (Field field : getColumns(type)) {
				// Every column is TEXT, unlike ActiveAndroid, which picks the SQLite type from the
				// field's Java type.
				sql.append(", ").append(field.getAnnotation(Column.class).name()).append(" TEXT");
			}
			database.execSQL(sql.append(")").toString());
		}
		return database;
	}

	public static String getTableName(Class<?> type) {
		return type.getAnnotation(Table.class).name();
	}

	/** The fields that carry @Column, made accessible. */
	public static List<Field> getColumns(Class<?> type) {
		List<Field> columns = new ArrayList<Field>();
		for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (field.isAnnotationPresent(Column.class)) {
					field.setAccessible(true);
					columns.add(field);
				}
			}
		}
		return columns;
	}
}
