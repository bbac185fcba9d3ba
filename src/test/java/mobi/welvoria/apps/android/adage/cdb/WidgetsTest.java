/*
 * Builds TimePickActivity and PullToRefreshListView on their own under Robolectric, without the
 * app's test base or login. The time screen hands back the time it was given as its result. The
 * list's pull gesture is driven by raw MotionEvents through pull(), and the header's top padding
 * shows whether the refresh view is hidden or fully shown.
 */
package mobi.welvoria.apps.android.adage.cdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mobi.welvoria.apps.android.adage.ViewIds;
import mobi.welvoria.apps.android.adage.utils.TimePickActivity;
import mobi.welvoria.apps.android.adage.views.PullToRefreshListView;

/** The two parts that no screen uses yet: the time-pick screen and the pull-to-refresh list. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

	@Test
	public void timePickScreenConfirmsTheTimeItWasGiven() {
		// The same extra key carries the time in and the result out.
		Intent start = new Intent(RuntimeEnvironment.getApplication(), TimePickActivity.class)
				.putExtra("current_show_time", "2025-03-04 14:05:00");
		Activity screen = Robolectric.buildActivity(TimePickActivity.class, start).setup().get();
		screen.findViewById(ViewIds.btnConfirm4TimePick).performClick();
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		// Confirming without changing anything returns the given string unchanged.
		assertEquals("2025-03-04 14:05:00", shadowOf(screen).getResultIntent().getStringExtra("current_show_time"));
	}

	@Test
	public void pullToRefreshListShowsItsItemsAndCallsItsListeners() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		PullToRefreshListView list = new PullToRefreshListView(host, Robolectric.buildAttributeSet().build());
		list.setAdapter(new ArrayAdapter<String>(host, android.R.layout.simple_list_item_1, new String[] { "SN20150001", "SN20150002" }));
		int[] refreshes = new int[1], loads = new int[1];
		list.setOnRefreshListener(() -> refreshes[0]++);
		list.setOnLoadMoreListener(() -> loads[0]++);
		host.setContentView(list);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// Four positions: a header, the two items and a footer.
		assertEquals(4, list.getCount());
		// The header sits at position 0, so position 2 is the second item.
		assertEquals("SN20150002", list.getItemAtPosition(2));

		View header = list.getAdapter().getView(0, null, list);
		// The header is hidden by a negative top padding, so its height is that padding negated.
		int height = -header.getPaddingTop();
		assertTrue(height > 0);
		// A pull of one header height is too short to refresh.
		pull(list, height);
		assertEquals(0, refreshes[0]);
		// Four header heights is far enough; the refresh fires once and the header is fully shown
		// at padding 0.
		pull(list, 4 * height);
		assertEquals(1, refreshes[0]);
		assertEquals(0, header.getPaddingTop());
		list.onRefreshComplete();
		// Completing the refresh hides the header again at its original negative padding.
		assertEquals(-height, header.getPaddingTop());

		// The footer is the last position, 3; clicking its view calls the load-more listener once.
		View footer = list.getAdapter().getView(3, null, list);
		footer.findViewById(ViewIds.infoPlace).performClick();
		assertEquals(1, loads[0]);
		list.onLoadMoreComplete();
		// After load-more completes, the footer's view is visible again.
		assertEquals(View.VISIBLE, footer.findViewById(ViewIds.infoPlace).getVisibility());
	}

	/** A finger down at the top of the list, dragged down by the distance in two moves, then lifted. */
	private static void pull(PullToRefreshListView list, int distance) {
		// The first one-pixel move starts the drag, the second reaches the full distance, and the
		// lift at that distance decides whether to refresh; x stays at 10 throughout.
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		int[] ys = { 0, 1, distance, distance };
		for (int i = 0; i < actions.length; i++) {
			list.onTouchEvent(MotionEvent.obtain(0, 0, actions[i], 10, ys[i], 0));
		}
	}
}
