/*
 * Draws a 3×3 grid of bitmaps, lets one touch stroke select points, and checks the resulting
 * pattern string against the one saved in SessionManager's shared preferences. onSizeChanged
 * computes the nine centers and the hit radius that both onTouchEvent and onDraw use. A stroke
 * starts by clearing the last one, adds each point whose circle it enters, and on release hands
 * the comma-joined indices to OnCompleteListener. verifyPassword marks the drawing as wrong and
 * counts failures, and clearPassword resets the marking.
 */
package com.lanrelio.mobi.framework.locuspw.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.adapter.android.adage.session.SessionManager;
import mobi.welvoria.apps.android.adage.Drawables;

/**
 * A 3×3 gesture grid. The points touched in one stroke make the pattern, reported as their indices
 * (0 to 8, row by row) joined by commas. The one stored pattern lives in the app's preferences.
 */
public class LocusPassWordView extends View {
	/** Wrong patterns allowed before OnMaxTryListener is called. */
	private static final int MAX_TRIES = 5;
	/**
	 * Preference key of the saved pattern, shared by getPassword and resetPassWord.
	 */
	private static final String PASSWORD_KEY = "locus_password";

	public interface OnCompleteListener {
		void onComplete(String password);
	}

	public interface OnMaxTryListener {
		void onMaxTry();
	}

	/**
	 * Indices of the touched points in touch order, each at most once; onDraw joins consecutive
	 * entries with lines.
	 */
	private final List<Integer> selected = new ArrayList<Integer>();
	/**
	 * Centers of the nine points, with index i at column i % 3 and row i / 3; filled in by
	 * onSizeChanged and all zero until the view has a size.
	 */
	private final float[] centerX = new float[9];
	private final float[] centerY = new float[9];
	private float radius;
	/**
	 * When true, lines and selected points use the error art; set by verifyPassword on a mismatch
	 * and cleared by clearPassword.
	 */
	private boolean error = false;
	/**
	 * Wrong tries since the last correct one or since the last max-try notice.
	 */
	private int failures = 0;
	private OnCompleteListener completeListener;
	private OnMaxTryListener maxTryListener;
	private Bitmap roundOriginal;
	private Bitmap roundClick;
	private Bitmap roundClickError;
	private Bitmap line;
	private Bitmap lineError;

	public LocusPassWordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		roundOriginal = BitmapFactory.decodeResource(getResources(), Drawables.locus_round_original);
		roundClick = BitmapFactory.decodeResource(getResources(), Drawables.locus_round_click);
		roundClickError = BitmapFactory.decodeResource(getResources(), Drawables.locus_round_click_error);
		line = BitmapFactory.decodeResource(getResources(), Drawables.locus_line);
		lineError = BitmapFactory.decodeResource(getResources(), Drawables.locus_line_error);
	}

	private static SharedPreferences preferences() {
		return SessionManager.getInstance().getPreferences();
	}

	/** The stored pattern, or null when none is set. */
	public static String getPassword() {
		return preferences().getString(PASSWORD_KEY, null);
	}

	/** Stores the pattern; null clears it. */
	public static void resetPassWord(String password) {
		SharedPreferences.Editor editor = preferences().edit();
		if (password == null) {
			editor.remove(PASSWORD_KEY);
		} else {
			editor.putString(PASSWORD_KEY, password);
		}
		// commit returns only after the change is applied, so a following getPassword sees it.
		editor.commit();
	}

	/** Compares with the stored pattern; after the last allowed wrong try OnMaxTryListener is called. */
	public boolean verifyPassword(String password) {
		// A null argument never matches, even when no pattern is stored and getPassword also
		// returns null.
		if (password != null && password.equals(getPassword())) {
			failures = 0;
			return true;
		}
		error = true;
		invalidate();
		failures++;
		// With the listener set, the fifth wrong pattern in a row brings failures to 5, resets it
		// to 0 and posts the notice. With no listener the counter keeps growing and only a correct
		// try resets it.
		if (failures >= MAX_TRIES && maxTryListener != null) {
			failures = 0;
			// told once the caller has handled this wrong try
			final OnMaxTryListener listener = maxTryListener;
			// The field is copied into listener first, so a finish() call before the task runs
			// can't leave it calling a null field.
			post(new Runnable() {
				@Override
				public void run() {
					listener.onMaxTry();
				}
			});
		}
		return false;
	}

	public void clearPassword() {
		selected.clear();
		error = false;
		invalidate();
	}

	/** Lets go of the art and the listeners. */
	public void finish() {
		completeListener = null;
		maxTryListener = null;
		selected.clear();
	}

	public void setOnCompleteListener(OnCompleteListener listener) {
		completeListener = listener;
	}

	public void setOnMaxTryListener(OnMaxTryListener listener) {
		maxTryListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The grid is a square of the smaller side, centered in the view. For a 600×900 view, cell
		// is 200, left 0, top 150 and radius about 66.7, and point 4 lands at 300, 450.
		float cell = Math.min(w, h) / 3f;
		float left = (w - cell * 3) / 2;
		float top = (h - cell * 3) / 2;
		radius = cell / 3;
		for (int i = 0; i < 9; i++) {
			centerX[i] = left + cell * (i % 3) + cell / 2;
			centerY[i] = top + cell * (i / 3) + cell / 2;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A new stroke always starts from an empty selection and clears the error art.
			clearPassword();
			select(event.getX(), event.getY());
			return true;
		case MotionEvent.ACTION_MOVE:
			select(event.getX(), event.getY());
			return true;
		case MotionEvent.ACTION_UP:
			select(event.getX(), event.getY());
			// A stroke that touched no point reports nothing. Touching top-left, center, then
			// bottom-right reports "0,4,8".
			if (!selected.isEmpty() && completeListener != null) {
				StringBuilder password = new StringBuilder();
				for (Integer point : selected) {
					password.append(password.length() == 0 ? "" : ",").append(point);
				}
				completeListener.onComplete(password.toString());
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	private void select(float x, float y) {
		for (int i = 0; i < 9; i++) {
			float dx = x - centerX[i];
			float dy = y - centerY[i];
			// The hit test compares squared distances, which avoids a square root; already chosen
			// points are skipped, so a pattern never repeats a point.
			if (dx * dx + dy * dy <= radius * radius && !selected.contains(i)) {
				selected.add(i);
				invalidate();
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Bitmap lineArt = error ? lineError : line;
		for (int i = 1; i < selected.size(); i++) {
			int from = selected.get(i - 1);
			int to = selected.get(i);
			float dx = centerX[to] - centerX[from];
			float dy = centerY[to] - centerY[from];
			canvas.save();
			canvas.translate(centerX[from], centerY[from]);
			// Each line bitmap is drawn along the x axis from the start point after the canvas is
			// rotated to the segment's angle. It is stretched to the segment's length and is
			// radius/3 thick.
			canvas.rotate((float) Math.toDegrees(Math.atan2(dy, dx)));
			canvas.drawBitmap(lineArt, null, new RectF(0, -radius / 6, (float) Math.hypot(dx, dy), radius / 6), null);
			canvas.restore();
		}
		for (int i = 0; i < 9; i++) {
			// Unselected points show the plain art; selected ones show the click or click-error
			// art depending on error.
			Bitmap round = !selected.contains(i) ? roundOriginal : error ? roundClickError : roundClick;
			canvas.drawBitmap(round, null, new RectF(centerX[i] - radius, centerY[i] - radius,
					centerX[i] + radius, centerY[i] + radius), null);
		}
	}
}
