/*
 * Opens the wheel pickers from the pages that use them. It checks that the wheels start at the
 * field's current value, recompute each other's ranges and write back only on OK. drag feeds real
 * touch events so the wheel's own scrolling picks the item, while items reads the wheel's private
 * adapter field by reflection.
 */
package mobi.welvoria.apps.android.adage.cdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanrelio.mobi.framework.wheel.WheelView;
import com.lanrelio.mobi.framework.wheel.adapters.WheelViewAdapter;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import mobi.welvoria.apps.android.adage.ViewIds;

/** The wheel pickers, opened from the tabs that use them. */
public class PickerTest extends AppTestBase {

	/** Drags the wheel by whole items: up brings later items to the middle. */
	private static void drag(WheelView wheel, int itemsUp) {
		// One item is 36 dp scaled to pixels by the display density. At density 1, dragging 3
		// items up moves the finger from y 400 through 346 to 292.
		float item = 36 * app().getResources().getDisplayMetrics().density;
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 400, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 400 - item * itemsUp / 2f, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 400 - item * itemsUp, 0));
	}

	private static int items(WheelView wheel) {
		// This depends on WheelView keeping its adapter in a field named adapter.
		return ((WheelViewAdapter) ReflectionHelpers.getField(wheel, "adapter")).getItemsCount();
	}

	@Test
	public void timePickerStartsAtTheFieldsTimeAndHandsBackTheWheels() {
		View sign = page(startLoggedIn(), 1);
		TextView time = (TextView) sign.findViewById(R.id.txtSignTime);
		time.setText("2024-02-10 08:30:00");
		time.performClick();
		View picker = shadowOf(app()).getLatestPopupWindow().getContentView();
		WheelView year = (WheelView) picker.findViewById(ViewIds.picker1);
		WheelView day = (WheelView) picker.findViewById(ViewIds.picker3);
		// The field's February falls in a leap year, so the day wheel offers 29 days. One year
		// back, the same wheel offers 28.
		assertEquals(29, items(day));
		// Three items up moves the day three later, and hour item 17 is hour 17. Minutes and
		// seconds stay as they were.
		drag(day, 3);
		((WheelView) picker.findViewById(ViewIds.picker4)).setCurrentItem(17);
		picker.findViewById(ViewIds.buttonOk).performClick();
		assertEquals("2024-02-13 17:30:00", time.getText().toString());

		time.performClick();
		PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
		year = (WheelView) popup.getContentView().findViewById(ViewIds.picker1);
		drag(year, -1);
		assertEquals(28, items((WheelView) popup.getContentView().findViewById(ViewIds.picker3)));
		// Cancel closes the popup and leaves the field unchanged.
		popup.getContentView().findViewById(ViewIds.buttonCancel).performClick();
		assertFalse(popup.isShowing());
		assertEquals("2024-02-13 17:30:00", time.getText().toString());
	}

	@Test
	public void regionPickerWheelsFollowEachOtherAndHandBackTheChoice() {
		View feedback = page(startLoggedIn(), 0);
		feedback.findViewById(R.id.layoutChoseCountry).performClick();
		View picker = shadowOf(app()).getLatestPopupWindow().getContentView();
		// Each wheel reloads the next one when it moves, so the province moves before the city and
		// the city before the area. The result is joined by "/".
		drag((WheelView) picker.findViewById(ViewIds.picker1), 1);
		drag((WheelView) picker.findViewById(ViewIds.picker2), 1);
		drag((WheelView) picker.findViewById(ViewIds.picker3), 2);
		picker.findViewById(ViewIds.buttonOk).performClick();
		assertEquals("广东省/深圳市/福田区", ((TextView) feedback.findViewById(R.id.txtCountry)).getText().toString());
	}
}
