/*
 * Screen for choosing a date and time. It reads a starting time from the current_show_time extra
 * in yyyy-MM-dd HH:mm:ss form, falling back to now, and shows it on a date picker and a 24-hour
 * time picker. Listeners keep the chosen values in its year, month, day, hour and minute fields.
 * Confirm returns the formatted choice, and cancel returns RESULT_CANCELED.
 */
package mobi.welvoria.apps.android.adage.utils;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import mobi.welvoria.apps.android.adage.Layouts;
import mobi.welvoria.apps.android.adage.ViewIds;

public class TimePickActivity extends Activity {

	private DatePicker datePicker;
	private TimePicker timePicker;

	private Button confirmButton;
	private Button cancelButton;

	/**
	 * Package-private so the listeners can write the picker values and TimeConfirmClickListener
	 * can read them; month is zero-based, as in Calendar.
	 */
	int year;
	int month;
	int day;
	int hour;
	int minute;

	/**
	 * Used both to parse the incoming extra and to format the returned one, so both use the same
	 * text form.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private Date selectedDate;
	private String currentShowTime = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layouts.dialog_timepick);

		if (getIntent() != null) {
			currentShowTime = getIntent().getStringExtra("current_show_time");
			// A missing or empty extra becomes the current time in the same format, so the parse
			// below succeeds.
			if (currentShowTime == null || currentShowTime.equals("")) {
				currentShowTime = dateFormat.format(new Date());
			}
		}

		datePicker = (DatePicker) findViewById(ViewIds.datePicker4TimePick);
		timePicker = (TimePicker) findViewById(ViewIds.timePicker4TimePick);

		confirmButton = (Button) findViewById(ViewIds.btnConfirm4TimePick);
		cancelButton = (Button) findViewById(ViewIds.btnCancel4TimePick);

		// Text that does not match the pattern falls back to the current time instead of ending
		// the screen.
		try {
			selectedDate = dateFormat.parse(currentShowTime);
		} catch (ParseException e) {
			selectedDate = new Date();
			e.printStackTrace();
		}

		Calendar selectedCal = Calendar.getInstance();
		selectedCal.setTime(selectedDate);

		// The listener passed to init updates the fields on every later date change.
		datePicker.init(selectedCal.get(Calendar.YEAR),
				selectedCal.get(Calendar.MONTH),
				selectedCal.get(Calendar.DATE), dateChangedListener);

		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(selectedCal.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(selectedCal.get(Calendar.MINUTE));
		timePicker.setOnTimeChangedListener(timeChangedListener);

		// The fields are seeded with the starting values because the listeners fire only on
		// changes. Without this, confirming untouched pickers would build a date from zero fields.
		year = selectedCal.get(Calendar.YEAR);
		month = selectedCal.get(Calendar.MONTH);
		day = selectedCal.get(Calendar.DATE);

		hour = selectedCal.get(Calendar.HOUR_OF_DAY);
		minute = selectedCal.get(Calendar.MINUTE);

		confirmButton.setOnClickListener(confirmClickListener);
		cancelButton.setOnClickListener(cancelClickListener);
	}

	/**
	 * These field initializers run when the activity is constructed, before onCreate, so the
	 * listeners already exist when onCreate registers them.
	 */
	private DatePicker.OnDateChangedListener dateChangedListener = new DateChangedListener(
			this);

	private TimePicker.OnTimeChangedListener timeChangedListener = new TimeChangedListener(
			this);

	private View.OnClickListener confirmClickListener = new TimeConfirmClickListener(
			this);

	private View.OnClickListener cancelClickListener = new TimeCancelClickListener(
			this);
}
