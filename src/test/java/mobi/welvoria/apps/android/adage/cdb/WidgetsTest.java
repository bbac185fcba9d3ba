package mobi.welvoria.apps.android.adage.cdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
		Intent start = new Intent(RuntimeEnvironment.getApplication(), TimePickActivity.class)
				.putExtra("current_show_time", "2025-03-04 14:05:00");
		Activity screen = Robolectric.buildActivity(TimePickActivity.class, start).setup().get();
		screen.findViewById(ViewIds.btnConfirm4TimePick).performClick();
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals("2025-03-04 14:05:00", shadowOf(screen).getResultIntent().getStringExtra("current_show_time"));
	}

	@Test
	public void pullToRefreshListShowsItsAdaptersItems() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		PullToRefreshListView list = new PullToRefreshListView(host, Robolectric.buildAttributeSet().build());
		list.setAdapter(new ArrayAdapter<String>(host, android.R.layout.simple_list_item_1, new String[] { "SN20150001", "SN20150002" }));
		host.setContentView(list);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(3, list.getCount());
		assertEquals("SN20150002", list.getItemAtPosition(2));
	}
}
