/*
 * Decides whether an app's allowed lifetime, counted in days from a start timestamp, has elapsed,
 * and reports the result in a toast. checkIsTimeOut parses both string inputs, ignoring parse
 * failures, and passes the remaining milliseconds to millSecFormat for display.
 */
package com.welvoria.mobile.base.core.util;

import android.content.Context;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeOutUtil {
	private static String keyString = "welvoria_timeout_pref";

	public static boolean checkIsTimeOut(final Context context, String sysKey, String appLifeDays, String startDateTimeStr, boolean isNotifyLeftDays) {
		boolean isTimeout = true;
		Date startTime = null;
		Date nowTime = new Date();
		Long lifetime = null;
		Long leftDays = null;
		
		// The start string must match this compact pattern exactly, from a four-digit year to
		// three-digit milliseconds, or startTime stays null and the result is a timeout.
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");	
		
		if (startDateTimeStr != null) {
			try {
				startTime = df.parse(startDateTimeStr);
			} catch (Exception e) {
			}
		}
		
		try {
			// A null or non-numeric day count leaves lifetime null, which also yields a timeout;
			// for example, 3 days gives 259200000 ms.
			Long days = Long.parseLong(appLifeDays);
			if (days != null) {
				lifetime = days * 24 * 60 * 60 * 1000;
			}
		} catch (Exception e) {
		}
		
		if (startTime != null) {
	    	if (lifetime != null) {
    			Long diff = nowTime.getTime() - startTime.getTime();
	    		// The check is inclusive, and a start time in the future gives a negative diff,
	    		// which still counts as valid.
	    		if (diff <= lifetime) {
	    			//有效期内
	    			isTimeout = false;
	    			leftDays = lifetime - diff;
	    		}
	    	}
    	}
    	
    	if (leftDays != null) {
    		//提示剩余时间
    		if (isNotifyLeftDays)
    			ToastUtil.makeText(context, "您的应用将于" + millSecFormat(leftDays) + "后过期", Toast.LENGTH_SHORT).show();
    	} else {
    		ToastUtil.makeText(context, "您的应用已过期", Toast.LENGTH_SHORT).show();
    	}
    	
        return isTimeout;
	}
	
	public static String millSecFormat(long milSec){
        String timeStr = "";
        // Only the largest nonzero unit is returned, zero-padded to two digits: 90061000 ms is 1
        // day, so the result is "01" plus the day suffix; anything under one second yields an
        // empty string.
        long day = milSec/(60*60*1000*24);
        long hours = (milSec - day*(60*60*1000*24))/(60*60*1000);
        long min = (milSec - day*(60*60*1000*24) - hours*(60*60*1000))/(60*1000);
        long s = (milSec - day*(60*60*1000*24) - hours*(60*60*1000) - min*(60*1000))/1000;
        long sss = milSec - day*(60*60*1000*24) - hours*(60*60*1000) - min*(60*1000) - s*1000;
        String dayStr = day<10?"0"+day:""+day;
        String hoursStr = hours<10?"0"+hours:""+hours;
        String minStr = min<10?"0"+min:""+min;
        String sStr = s<10?"0"+s:""+s;
        String sssStr = sss<10?"0"+sss:""+sss;
        if(sss<100){
                sssStr = "0"+sssStr;
        }else{
                sssStr = ""+sssStr;
        }
        if (day > 0) {
        	timeStr = dayStr+"天";
        } else if (hours > 0) {
        	timeStr = hoursStr+"小时";
        } else if (min > 0) {
        	timeStr = minStr+"分钟";
        } else if (s > 0) {
        	timeStr = sStr+"秒";
        }
        return timeStr;
	}
}
