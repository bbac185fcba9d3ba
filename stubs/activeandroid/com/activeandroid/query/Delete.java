/*
 * Stand-in for the ActiveAndroid ORM, which no registry here serves: written from the app's own
 * calls. Starts a statement that deletes model rows.
 */
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Delete {
	public From from(Class<? extends Model> type) {
		return new From(type, true);
	}
}
