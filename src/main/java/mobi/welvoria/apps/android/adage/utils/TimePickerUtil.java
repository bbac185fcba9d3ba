/*
 * Shows a popup at the bottom of the screen with six wheels for year, month, day, hour, minute and
 * second, and keeps the chosen values in shared fields. show resets those fields, parses the
 * default time or falls back to now, and fills each wheel through its setup method. It stores each
 * returned index through the matching setter. The change listeners call the same setters as the
 * user scrolls, and the year and month listeners also rebuild the day wheel. A single instance is
 * shared through getInstance, so each call to show starts by clearing the previous selection.
 */
package mobi.welvoria.apps.android.adage.utils;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.lanrelio.mobi.framework.wheel.WheelView;
import com.lanrelio.mobi.framework.wheel.adapters.ArrayWheelAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import mobi.welvoria.apps.android.adage.Layouts;
import mobi.welvoria.apps.android.adage.ViewIds;

public final class TimePickerUtil {
    private static TimePickerUtil instance;
	
    private String tag = "TimePickerUtil";
    
    private boolean firstOpen = true;
    private Date initialDate;
    private Date currentDate;
    
    /**
     * Pattern that the default time string must match; any other text leaves the wheels on the
     * current time.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    
	/**
	 * Selected values: the full year, month 1 to 12, day of month from 1, and hour, minute and
	 * second as shown on the wheels; they are null from the reset in show until the wheels are set
	 * up.
	 */
	Integer year, month, day, hour, minute, second;
	
	/**
	 * Fills the wheel with 40 years, from 20 before to 19 after the current year, and returns the
	 * selected index, which is the offset from the first year. A default 5 years ahead gives 5 +
	 * 20 = 25; a default 25 years ahead gives 45, past the last index 39, so index 0 is selected
	 * instead.
	 */
	private int setupYearWheel(final WheelView picker1, final Activity activity, final Integer defaultValue) {
		int preYear = 20;
		int nextYear = 20;
		int currYear = currentDate.getYear() + 1900;
		int allCount = preYear + nextYear;
		
		String[] years = new String[allCount];
		for(int i=0; i<years.length; i++){
			years[i] = String.valueOf(currentDate.getYear()+1900 +i-preYear) +"\u5e74";
		}
		final ArrayWheelAdapter<String> yearWheelAdapter = new ArrayWheelAdapter<String>(activity, years);
		yearWheelAdapter.setTextSize(15);
		picker1.setViewAdapter(yearWheelAdapter);
		int currItem = 0;
		if(defaultValue != null){
			int idx = defaultValue - (currentDate.getYear() + 1900 - preYear);
			if(idx > allCount - 1) {
				idx = 0;
			}
			currItem = idx;
		} else {
			currItem = currYear;
		}
		picker1.setCurrentItem(currItem);
		
		return currItem;
	}
	
	/**
	 * Builds one label per day of the given month, selects defaultDay, and returns its zero-based
	 * index. pMonth is 1-based, hence the minus one for Calendar. A default past the month's end
	 * falls back to index 0: day 31 in a 30-day month gives index 30, above 29, so the first day
	 * is selected.
	 */
	final int setupDayWheel(final WheelView picker3, final Activity activity, Integer pYear, Integer pMonth, final Integer defaultDay) {
		int currentDay = currentDate.getDate()-1;
		//初始化天
		int dayests = 0;
		Calendar cal = Calendar.getInstance();
		// start from the first day so that setting the month does not roll over
		cal.set(Calendar.DATE, 1);
		cal.set(Calendar.YEAR, pYear);
		cal.set(Calendar.MONTH, pMonth -1);
		
		// The number of days in that month, for example 29 for February of a leap year, sets the
		// length of the wheel.
		int maxDay = cal.getActualMaximum(Calendar.DATE);
		String[] days = new String[maxDay];
		for(int i=0; i<days.length; i++){
			days[i] = String.valueOf((i+1)) +"\u65E5";
		}
		final ArrayWheelAdapter<String> dayWheelAdapter = new ArrayWheelAdapter<String>(activity, days);
		dayWheelAdapter.setTextSize(15);
		picker3.setViewAdapter(dayWheelAdapter);
		

    	if(defaultDay != null) {
    		currentDay = defaultDay - 1;
    		if(currentDay > maxDay - 1) {
    			currentDay = dayests;
    		}
    	}
    	picker3.setCurrentItem(currentDay);
		
		return currentDay;
	}
    
	/**
	 * Creates the instance on the first call and returns the same one afterwards, so the selection
	 * fields are shared by every popup opened through it.
	 */
	public static TimePickerUtil getInstance() {
    	if(instance == null) {
    		instance = new TimePickerUtil();
    	}
    	return instance;
    }
	
	/**
	 * Turns a year-wheel index back into a year with the same offset that setupYearWheel uses;
	 * index 25 gives the current year plus 5. Both methods count from currentDate, so they agree
	 * only while it keeps the value set in show.
	 */
	final void setYear(int index) {
		this.year = Integer.valueOf(index + (currentDate.getYear() + 1900) - 20);
	}
	
    /**
     * The wheel index equals the 0-based month from Date.getMonth, so defaults pass straight
     * through; a value above 11 selects the first month.
     */
    private int setupMonthWheel(final WheelView picker2, final Activity activity, final Integer defaultMonth) {
    	//初始化月份
    	final int currentMonth = this.currentDate.getMonth();
		String[] months = new String[12];
		for(int i=0; i<months.length; i++){
			months[i] = String.valueOf((i+1)) +"\u6708";
		}
		final ArrayWheelAdapter<String> monthWheelAdapter = new ArrayWheelAdapter<String>(activity, months);
		monthWheelAdapter.setTextSize(15);
		picker2.setViewAdapter(monthWheelAdapter);
		int currItem;
		if(defaultMonth != null){
			currItem = defaultMonth.intValue();
			if(currItem > 11){
				currItem = 0;
			}
		}else{
			currItem = currentMonth;
		}
		
		picker2.setCurrentItem(currItem);
		
    	return currItem;
	}
    
    /**
     * Index 0 is the first month and is stored as 1, the 1-based form that setupDayWheel expects.
     */
    final void setMonth(int index) {
		this.month = Integer.valueOf(index + 1);
	}
    
    /**
     * The hour labels run from 0 to 23, so the index is the hour itself; a default above 23
     * selects 0.
     */
    private int setupHourWheel(final WheelView picker4, final Activity activity, final Integer defaultHour) {
    	//初始化小时
    	final int currentHour = this.currentDate.getHours();
		String[] hours = new String[24];
		for(int i=0; i<hours.length; i++){
			hours[i] = String.valueOf((i)) +"\u65F6";
		}
		final ArrayWheelAdapter<String> hourWheelAdapter = new ArrayWheelAdapter<String>(activity, hours);
		hourWheelAdapter.setTextSize(15);
		picker4.setViewAdapter(hourWheelAdapter);
		int currItem;
		if(defaultHour != null){
			currItem = defaultHour.intValue();
			if(currItem > 23){
				currItem = 0;
			}
		}else{
			currItem = currentHour;
		}
		
		picker4.setCurrentItem(currItem);
		
    	return currItem;
	}
    
	/**
	 * Index 0 is the first day of the month, so it is stored as 1.
	 */
	final void setDay(int index) {
		this.day = Integer.valueOf(index + 1);
	}
    
    /**
     * Sixty labels from 0, so the index equals the minute; a default above 59 selects 0.
     */
    private int setupMinuteWheel(final WheelView picker5, final Activity activity, final Integer defaultMinute) {
    	//初始化分钟
    	final int currentMinute = this.currentDate.getMinutes();
		String[] minutes = new String[60];
		for(int i=0; i<minutes.length; i++){
			minutes[i] = String.valueOf((i)) +"\u5206";
		}
		final ArrayWheelAdapter<String> minuteWheelAdapter = new ArrayWheelAdapter<String>(activity, minutes);
		minuteWheelAdapter.setTextSize(15);
		picker5.setViewAdapter(minuteWheelAdapter);
		int currItem;
		if(defaultMinute != null){
			currItem = defaultMinute.intValue();
			if(currItem > 59){
				currItem = 0;
			}
		}else{
			currItem = currentMinute;
		}
		
		picker5.setCurrentItem(currItem);
		
    	return currItem;
	}
    
    /**
     * The hour, minute and second wheels start at 0, so the index is stored unchanged.
     */
    final void setHour(int index) {
		this.hour = index;
	}
    
    /**
     * Same layout as the minute wheel: 60 labels, the index equals the value, and a default above
     * 59 selects 0.
     */
    private int setupSecondWheel(final WheelView picker6, final Activity activity, final Integer defaultSecond) {
    	//初始化秒
    	final int currentSecond = this.currentDate.getMinutes();
		String[] seconds = new String[60];
		for(int i=0; i<seconds.length; i++){
			seconds[i] = String.valueOf((i)) +"\u79D2";
		}
		final ArrayWheelAdapter<String> secondWheelAdapter = new ArrayWheelAdapter<String>(activity, seconds);
		secondWheelAdapter.setTextSize(15);
		picker6.setViewAdapter(secondWheelAdapter);
		int currItem;
		if(defaultSecond != null){
			currItem = defaultSecond.intValue();
			if(currItem > 59){
				currItem = 0;
			}
		}else{
			currItem = currentSecond;
		}
		
		picker6.setCurrentItem(currItem);
		
    	return currItem;
	}
    
    final void setMinute(int index) {
		this.minute = index;
	}
    
	final void setSecond(int index) {
		this.second = index;
	}
	
	/**
	 * Opens the picker starting from pDefaultTime if it parses, and from the current time
	 * otherwise; the callback goes only to the confirm button's listener.
	 */
	public final void show(String pDefaultTime, final Activity activity, final DateSelectCallback callback) {
		
		// The instance is shared, so the previous popup's selection is cleared here.
		this.year = null;
		this.month = null;
		this.day = null;
		this.hour = null;
		this.minute = null;
		this.second = null;

		firstOpen = true;
		// Captured once for each show; the year range and setYear both count from this value.
		currentDate = new Date();
		
		initialDate = null;		
		
		try{
			// Any parse exception is swallowed, which leaves initialDate null so the wheels fall
			// back to the current time.
			initialDate = dateFormat.parse(pDefaultTime);
		}catch(Exception ex){
		}
		
		final View view = activity.getLayoutInflater().inflate(Layouts.picker_time, null);
		
    	// Full width with wrapped height; focus is enabled further down.
    	final PopupWindow popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, false);
    	
    	final Button btn_myok = (Button) view.findViewById(ViewIds.buttonOk);
        final Button btn_cancel = (Button) view.findViewById(ViewIds.buttonCancel);
        final WheelView wheelyear = (WheelView) view.findViewById(ViewIds.picker1);
        final WheelView wheelmonth = (WheelView) view.findViewById(ViewIds.picker2);
        final WheelView wheelday = (WheelView) view.findViewById(ViewIds.picker3);
        final WheelView wheelhour = (WheelView) view.findViewById(ViewIds.picker4);
        final WheelView wheelminute = (WheelView) view.findViewById(ViewIds.picker5);
        final WheelView wheelsecond = (WheelView) view.findViewById(ViewIds.picker6);
        
        wheelyear.setVisibleItems(7);
        wheelmonth.setVisibleItems(7);
        wheelday.setVisibleItems(7);
        wheelhour.setVisibleItems(7);
        wheelminute.setVisibleItems(7);
        wheelsecond.setVisibleItems(7);
        
        if(initialDate != null && firstOpen) {
        	
	        // Year and month are stored before the day wheel is built, because setupDayWheel reads
	        // those fields to size the day list.
	        setYear(setupYearWheel(wheelyear, activity, initialDate.getYear() + 1900));
	        setMonth(setupMonthWheel(wheelmonth, activity, initialDate.getMonth()));
	        setDay(setupDayWheel(wheelday, activity, year, month, initialDate.getDate()));
	        setHour(setupHourWheel(wheelhour, activity, initialDate.getHours()));
	        setMinute(setupMinuteWheel(wheelminute, activity, initialDate.getMinutes()));
	        setSecond(setupSecondWheel(wheelsecond, activity, initialDate.getSeconds()));
	        
	        firstOpen = false;
        } else {
	        setYear(setupYearWheel(wheelyear, activity, currentDate.getYear() + 1900));
	        setMonth(setupMonthWheel(wheelmonth, activity, currentDate.getMonth()));
	        setDay(setupDayWheel(wheelday, activity, year, month, currentDate.getDate()));
	        setHour(setupHourWheel(wheelhour, activity, currentDate.getHours()));
	        setMinute(setupMinuteWheel(wheelminute, activity, currentDate.getMinutes()));
	        setSecond(setupSecondWheel(wheelsecond, activity, currentDate.getSeconds()));
        }
		// Listeners are added only after every wheel is positioned, so the initial positioning
		// above does not go through them; later scrolls update the fields through the setters.
		wheelyear.addChangingListener(new YearChangeListener(this, wheelday, activity));
	    wheelmonth.addChangingListener(new MonthChangeListener(this, wheelday, activity));
	    wheelday.addChangingListener(new DayChangeListener(this));
	    wheelhour.addChangingListener(new HourChangeListener(this));
	    wheelminute.addChangingListener(new MinuteChangeListener(this));
	    wheelsecond.addChangingListener(new SecondChangeListener(this));
	        
        // A background drawable together with outside touch lets a tap outside the popup close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        
        //设置操作事件
        btn_myok.setOnClickListener(new TimePopupConfirmListener(this, popupWindow, callback));
        btn_cancel.setOnClickListener(new TimePopupCancelListener(this, popupWindow));
        
        // Anchored to the activity's decor view and aligned to the bottom with no offset.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}
}
