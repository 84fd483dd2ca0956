/*
 * Date helpers built on Calendar instances created with Locale.KOREA and on SimpleDateFormat using
 * Korean symbols, so weekday names come out as single Korean characters, which getDayinWeekEnglish
 * and getDayOfWeekString map to and from. Each method creates its own Calendar or formatter, so
 * calls share no state. The Calendars use the default time zone; the locale only affects week
 * rules and symbols. Dlog.buildLogMsg formats its timestamps through getToday and getDatetoString.
 */
package com.belnoro.tacticalwarfarecbt.util;

import android.util.Log;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

//**************************************************
//월/날짜/요일 처리 Class
//**************************************************

public class DateUtil {

    //해당 월의 첫 날짜 Return
	public static Date getFirstDayofMonth(Date date) {
		Calendar cal = Calendar.getInstance(Locale.KOREA);
		// Only the date fields are reset and the time of day is kept, so 2016-03-11 12:00 gives
		// 2016-03-01 12:00.
		cal.setTime(date);
		
		//해당 월의 첫 날을 구한다. 
		int firstDay = cal.getActualMinimum(Calendar.DAY_OF_MONTH);
		
		cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), firstDay);		
		return cal.getTime();
	}
	
    //해당 월의 말 날짜 Return
	public static Date getLastDayofMonth(Date date) {	
		Calendar cal = Calendar.getInstance(Locale.KOREA);
		// getActualMaximum follows the month and the year, for example 29 for February 2016 and 28
		// for February 2015, and the time of day is kept.
		cal.setTime(date);
		
        //해당 월의 말 날을 구한다. 
		int lastDay = cal.getActualMaximum(Calendar.DATE); 
		
		cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), lastDay);
		return cal.getTime();
	}	
	
    //다음월 Return
	public static Date getNextMonth(Date date) {
		Calendar cal = Calendar.getInstance(Locale.KOREA);		
		cal.setTime(date);
		
		// add clamps to a shorter month, so January 31, 2016 becomes February 29, 2016.
		cal.add(Calendar.MONTH, 1);
		return cal.getTime();
	}

    //이전월 Return
	public static Date getPrevMonth(Date date) {
		Calendar cal = Calendar.getInstance(Locale.KOREA);
		cal.setTime(date);
		
		cal.add(Calendar.MONTH, -1);

		return cal.getTime();
	}

    //이전날 Return
	public static Date getPrevDay(Date date) {
		Calendar cal = Calendar.getInstance(Locale.KOREA);
		cal.setTime(date);
		
		// The day of the month is read back by formatting with "dd" and then set one lower.
		// Lenient Calendar handling carries day 0 into the previous month, so March 1, 2016
		// becomes February 29.
		int day = Integer.valueOf(DateUtil.getDatetoString(date, "dd"));
		cal.set(Calendar.DATE, day - 1);

		return cal.getTime();
	}

    //이전날 Return
	public static Date getPrevDayTime(Date date) {
		Calendar cal = Calendar.getInstance(Locale.KOREA);
		cal.setTime(date);
		
		// Uses the same steps as getPrevDay, so the time of day is kept here too.
		int day = Integer.valueOf(DateUtil.getDatetoString(date, "dd"));
		cal.set(Calendar.DATE, day - 1);
		
		return cal.getTime();
	}

    //다음날 Return
	public static Date getNextDay(Date date) {
		Calendar cal = Calendar.getInstance(Locale.KOREA);
		cal.setTime(date);
		
		int day = Integer.valueOf(DateUtil.getDatetoString(date, "dd"));
		// A day past the month's end rolls over, so January 31 becomes February 1.
		cal.set(Calendar.DATE, day+1);

		return cal.getTime();
	}

    //오늘날짜 Return
	public static Date getToday() {
		Calendar cal = Calendar.getInstance(Locale.KOREA);
		return cal.getTime();
	}

    //날짜 String으로 Return
	public static String getDatetoString(Date date, String formatStr) {
		SimpleDateFormat formatter = new SimpleDateFormat(formatStr);
		// With Korean symbols the pattern letter "E" yields a one-character weekday such as 일.
		formatter.setDateFormatSymbols(DateFormatSymbols.getInstance(Locale.KOREA));
		return formatter.format(date);
	}

	public static String getDayinWeekEnglish(String dayinweek) {
    	String result = "";
    	// Any string other than the seven short Korean names, including a full weekday name, is
    	// returned unchanged.
    	switch (dayinweek) {
    	case "일":
    		result = "Sun";
    		break;
    	case "월":
    		result = "Mon";
    		break;
    	case "화":
    		result = "Tue";
    		break;
    	case "수":
    		result = "Wed";
    		break;
    	case "목":
    		result = "Thu";
    		break;
    	case "금":
    		result = "Fri";
    		break;
    	case "토":
    		result = "Sat";
    		break;
    	default:
    		result = dayinweek;
    		break;
    	}
    	return result;
    }

    //요일(int type) Return
	public static int getDayinWeekInt(Date date) {
		Calendar cal = Calendar.getInstance(Locale.KOREA);
		cal.setTime(date);
		// Sunday is 1 and Saturday is 7, the same numbering getDayOfWeekString expects.
		int dayinweek = cal.get(Calendar.DAY_OF_WEEK);
		return dayinweek;
	}

    //String to Date
	public static Date getStringtoDate(String date, String formatStr) {
		
    	SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
		sdf.setDateFormatSymbols(DateFormatSymbols.getInstance(Locale.KOREA));
    	Date parsedDate = null;
    	try {
    		// A parse failure is logged and null is returned, so callers must check the result for
    		// null.
    		parsedDate = sdf.parse(date);
    	} catch (ParseException e) {
    		Log.e("getStringtoDate", "error = " + e.toString());
    	}
    	return parsedDate;
    }
	
	// millisecond long type으로 2개의 날짜 뺌.
	public static long minusDate( Date date1, Date date2 ) {
		Calendar calendar1 = Calendar.getInstance(Locale.KOREA);
		calendar1.setTime( date1 );
		
		Calendar calendar2 = Calendar.getInstance(Locale.KOREA);
		calendar2.setTime( date2 );

		// 두 날짜의 차이 계산
		long diff = calendar1.getTimeInMillis() - calendar2.getTimeInMillis();

		// The difference is positive when date1 is later, so two dates one hour apart give
		// 3600000.
		Log.i( "result", "result = " + (diff) );
		return diff;
	}
	
	public static long MillisecondsToMinutes(long millis) {
		// Integer division truncates toward zero, so 119999 ms gives 1 and -90000 ms gives -1.
		long minutes = millis / 1000 / 60;
		Log.i( "MillisecondsToMinutes", "a1 = " + (minutes) );
		return minutes;
	}
	
	public static String NumberConvert(int num) {
		Log.i( "NumberConvert", "num = " + num );
		String convertNum = "";
		// Only values below 10 get a leading zero, so 7 becomes "07" and 12 stays "12".
		if( 10 > num ) {
			convertNum = "0" + num;
		} else {
			convertNum = String.valueOf(num);
		}
		Log.i( "NumberConvert", "convertNum = " + convertNum );
		return convertNum;
	}
	
	//string to string Date calc 
	//ex) addDateString("2016-03-11 12:00", "yyyy-MM-dd HH:mm", 0, 0, 1, 0, 0, 0)
	//ex) addDateString("2016-03-11 12:00", "yyyy-MM-dd HH:mm", 0, 0, -5, 0, 0, 0)
	
    public static String addDateString(String date, String format, int addyear, int addmonth, int addday, int addhour, int addmin, int addsec) throws ParseException {
    	// Fields are added from largest to smallest, so month clamping happens before days are
    	// added: 2016-01-31 plus one month and one day gives 2016-03-01. An unparsable date throws
    	// ParseException to the caller.
    	Date date1 = new SimpleDateFormat(format).parse(date);
    	Calendar c1 = Calendar.getInstance(Locale.KOREA);
    	c1.setTime(date1);
    	c1.add(Calendar.YEAR, addyear);
    	c1.add(Calendar.MONTH, addmonth);
    	c1.add(Calendar.DATE, addday);
    	c1.add(Calendar.HOUR_OF_DAY, addhour);
    	c1.add(Calendar.MINUTE, addmin);
    	c1.add(Calendar.SECOND, addsec);
    	return new SimpleDateFormat(format).format(c1.getTime());
    }

    //string -> date Calc
	public static Date addDateDate(String date, String format, int addyear, int addmonth, int addday, int addhour, int addmin, int addsec) throws ParseException {
    	// Same arithmetic as addDateString, but the Date is returned instead of being reformatted.
    	Date date1 = new SimpleDateFormat(format).parse(date);
    	Calendar c1 = Calendar.getInstance(Locale.KOREA);
    	c1.setTime(date1);
    	c1.add(Calendar.YEAR, addyear);
    	c1.add(Calendar.MONTH, addmonth);
    	c1.add(Calendar.DATE, addday);
    	c1.add(Calendar.HOUR_OF_DAY, addhour);
    	c1.add(Calendar.MINUTE, addmin);
    	c1.add(Calendar.SECOND, addsec);
    	return c1.getTime();
    }

	public static Date addDateDate(Date date, int addyear, int addmonth, int addday, int addhour, int addmin, int addsec) throws ParseException {
    	Calendar c1 = Calendar.getInstance(Locale.KOREA);
    	c1.setTime(date);
    	c1.add(Calendar.YEAR, addyear);
    	c1.add(Calendar.MONTH, addmonth);
    	c1.add(Calendar.DATE, addday);
    	c1.add(Calendar.HOUR_OF_DAY, addhour);
    	c1.add(Calendar.MINUTE, addmin);
    	c1.add(Calendar.SECOND, addsec);
    	return c1.getTime();
    }
    
    //get date 
	public static Date getDate(int year, int month, int day, int hour, int minute) {
		Calendar userCal = Calendar.getInstance(Locale.KOREA);
		// The month argument is 1-based and is converted to Calendar's 0-based month. Seconds keep
		// the current time's value; only milliseconds are cleared.
		userCal.set(year,month-1,day,hour,minute); //Year, MonthZeroBase , Day, HourOfDay, Minute
		userCal.set(Calendar.MILLISECOND, 0);
		
		return userCal.getTime();
	}
	
	//set long type Date 
	public static long getLongDate(int year, int month, int day, int hour, int minute) {
		Calendar userCal = Calendar.getInstance(Locale.KOREA);
		// Uses the same fields as getDate and returns epoch milliseconds, so the seconds likewise
		// come from the current time.
		userCal.set(year,month-1,day,hour,minute); //Year, MonthZeroBase , Day, HourOfDay, Minute
		userCal.set( Calendar.MILLISECOND, 0 );		
		Log.i( "getLongDate", "getLongDate : " + userCal.getTimeInMillis() );
		
		return userCal.getTimeInMillis();
	}
	
	public static Date getLongDate( long date ) {
		Calendar userCal = Calendar.getInstance(Locale.KOREA);
		userCal.setTimeInMillis(date);
		return userCal.getTime();
	}
	
    //요일(String type) Return
	public static String getDayOfWeekString(int i) {
		String day = null;
    	// Values outside 1 to 7 match no case and return null.
    	switch (i) {
    	case 1:
    		day = "일";
    		break;
    	case 2:
    		day = "월";
    		break;
    	case 3:
    		day = "화";
    		break;
    	case 4:
    		day = "수";
    		break;
    	case 5:
    		day = "목";
    		break;
    	case 6:
    		day = "금";
    		break;
    	case 7:
    		day = "토";
    		break;
    	}
    	return day;
	}

}
