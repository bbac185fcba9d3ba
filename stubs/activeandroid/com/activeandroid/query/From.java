/*
 * Stand-in for the ActiveAndroid ORM, which no registry here serves: written from the app's own
 * calls. A select or delete on one model's table; where and orderBy change it in place, and the
 * where values go in as SQL parameters.
 */
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

public final class From {
	private final Class<? extends Model> type;
	private final boolean delete;
	private String where = null;
	private Object[] args = new Object[0];
	private String orderBy = null;

	From(Class<? extends Model> type, boolean delete) {
		this.type = type;
		this.delete = delete;
	}

	public From where(String clause, Object... args) {
		this.where = clause;
		this.args = args;
		return this;
	}

	public From orderBy(String orderBy) {
		this.orderBy = orderBy;
		return this;
	}

	public String toSql() {
		StringBuilder sql = new StringBuilder(delete ? "DELETE FROM " : "SELECT * FROM ")
				.append(ActiveAndroid.getTableName(type));
		if (where != null) {
			sql.append(" WHERE ").append(where);
		}
		if (orderBy != null && !delete) {
			sql.append(" ORDER BY ").append(orderBy);
		}
		return sql.toString();
	}

	/** The rows read, as models; a delete returns an empty list. */
	@SuppressWarnings("unchecked")
	public <T extends Model> List<T> execute() {
		List<T> rows = new ArrayList<T>();
		// A delete gives an empty list here, unlike ActiveAndroid, whose execute returns null
		// after a delete.
		if (delete) {
			ActiveAndroid.getDatabase(type).execSQL(toSql(), args);
			return rows;
		}
		String[] params = new String[args.length];
		for (int i = 0; i < args.length; i++) {
			params[i] = args[i] == null ? null : String.valueOf(args[i]);
		}
		Cursor cursor = ActiveAndroid.getDatabase(type).rawQuery(toSql(), params);
		try {
			while (cursor.moveToNext()) {
				rows.add((T) Model.load(type, cursor));
			}
		} finally {
			cursor.close();
		}
		return rows;
	}
}
