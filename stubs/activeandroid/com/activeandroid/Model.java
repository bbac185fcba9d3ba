/*
 * Stand-in for the ActiveAndroid ORM, which no registry here serves: written from the app's own
 * calls. Base of the stored models: save() inserts the row, or updates it once it has an id.
 */
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;

import java.lang.reflect.Field;

public abstract class Model {
	private Long id = null;

	/**
	 * Returns nothing, unlike ActiveAndroid's save, which returns the row id; each value is
	 * written as its String.valueOf text.
	 */
	public final void save() {
		SQLiteDatabase db = ActiveAndroid.getDatabase(getClass());
		ContentValues values = new ContentValues();
		try {
			for (Field field : ActiveAndroid.getColumns(getClass())) {
				Object value = field.get(this);
				values.put(field.getAnnotation(Column.class).name(), value == null ? null : String.valueOf(value));
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		String table = ActiveAndroid.getTableName(getClass());
		if (id == null) {
			id = db.insertOrThrow(table, null, values);
		} else {
			db.update(table, values, "Id=?", new String[] { String.valueOf(id) });
		}
	}

	/** A model of the given class filled from the cursor's current row. */
	public static <T extends Model> T load(Class<T> type, Cursor cursor) {
		try {
			T model = type.getDeclaredConstructor().newInstance();
			((Model) model).id = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
			for (Field field : ActiveAndroid.getColumns(type)) {
				field.set(model, cursor.getString(cursor.getColumnIndexOrThrow(field.getAnnotation(Column.class).name())));
			}
			return model;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
