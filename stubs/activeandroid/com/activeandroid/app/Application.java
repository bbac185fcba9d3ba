/*
 * Stand-in for the ActiveAndroid ORM, which no registry here serves: written from the app's own
 * calls. The application class that the manifest names; it opens the database at start.
 */
package com.activeandroid.app;

import com.activeandroid.ActiveAndroid;

public class Application extends android.app.Application {
	/**
	 * No onTerminate here, unlike ActiveAndroid's Application, which calls ActiveAndroid.dispose
	 * there.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		ActiveAndroid.initialize(this);
	}
}
