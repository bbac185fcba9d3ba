/*
 * Holds one static check: true only for a non-null string with at least one character.
 */
package com.lanrelio.mobi.framework.locuspw.util;

/**
 * String checks of the gesture password screens.
 */
public final class StringUtil {

	private StringUtil() {
	}

	public static boolean isNotEmpty(String text) {
		return text != null && text.length() > 0;
	}
}
