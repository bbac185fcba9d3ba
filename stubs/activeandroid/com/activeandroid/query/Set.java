/*
 * Stand-in for the ActiveAndroid ORM, which no registry here serves: written from the app's own
 * calls. An update of one model's table; its values go in as SQL parameters, the set's first,
 * then the where's.
 */
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

public final class Set {
	private final Class<? extends Model> type;
	private final String set;
	private final Object[] setArgs;
	private String where = null;
	private Object[] whereArgs = new Object[0];

	Set(Class<? extends Model> type, String set, Object[] setArgs) {
		this.type = type;
		this.set = set;
		this.setArgs = setArgs;
	}

	public Set where(String where, Object... args) {
		this.where = where;
		this.whereArgs = args;
		return this;
	}

	public String toSql() {
		String sql = "UPDATE " + ActiveAndroid.getTableName(type) + " SET " + set;
		return where == null ? sql : sql + " WHERE " + where;
	}

	public void execute() {
		Object[] args = new Object[setArgs.length + whereArgs.length];
		System.arraycopy(setArgs, 0, args, 0, setArgs.length);
		System.arraycopy(whereArgs, 0, args, setArgs.length, whereArgs.length);
		ActiveAndroid.getDatabase(type).execSQL(toSql(), args);
	}
}
