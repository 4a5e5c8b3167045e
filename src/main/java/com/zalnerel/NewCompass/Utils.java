/*
 * Holds static helpers and shared constants for a compass display. Two helpers turn a signed
 * decimal coordinate into a degree-minute-second string with a hemisphere letter, and a third logs
 * a Calendar as a date and time. The rest is a fixed screen layout in pixels: each window's edges
 * are built from the ones above it, so moving an upper window shifts every window derived from it.
 * The Rect fields are built once when the class loads and are shared mutable objects, so any
 * change to one is seen by every reader.
 */
package com.zalnerel.NewCompass;

import android.graphics.Color;
import android.graphics.Rect;
import android.util.Log;

import java.util.Calendar;

public class Utils {
	/**
	 * Index 0 is Sunday, so a Calendar.DAY_OF_WEEK value (1 for Sunday) must have 1 subtracted
	 * before indexing; WEEK_K follows the same order.
	 */
	static final String[] WEEK = {"Sun","Mon","Tue","Wed","Thu","Fri","Sat"};
	static final String[] WEEK_K = {"일","월","화","수","목","금","토"};
	
    public static String MakeLatitude(double degree){
    	
    	// Only a strictly positive value counts as north, so 0.0 and any negative value are
    	// formatted with "S".
    	int sign = (degree > 0) ? 1 : 0;
    	degree = Math.abs(degree);
    	
    	int lld = (int)degree;		//int degree part of latitude
    	
    	// Minutes and seconds are truncated, not rounded: 37.5665 gives 0.5665*60 = 33.99, so 33
    	// minutes, then 0.99*60 = 59.4, so 59 seconds, and the result is 37°33'59"N.
    	int llm = (int)((degree % 1)*60);	//int minute part of latitude
    	
    	int lls = (int)(((degree % 1)*60) % 1 *60);	//int second part of latitude
    	
    	return String.format("%02d°%02d'%02d\"%s", lld, llm, lls,(sign>0)?"N":"S");
    }

    public static String MakeLongitude(double degree){
    	
    	int sign = (degree > 0) ? 1 : 0;
    	degree = Math.abs(degree);
    	
    	int lld = (int)degree;		//int degree part of longitude
    	
    	int llm = (int)((degree % 1)*60);	//int minute part of longitude
    	
    	int lls = (int)(((degree % 1)*60) % 1 *60);	//int second part of longitude
    	
    	
    	// Degrees are padded to three digits because longitude reaches 180: 126.978 gives
    	// 126°58'40"E, and -0.5 gives 000°30'00"W.
    	return String.format("%03d°%02d'%02d\"%s", lld, llm, lls,(sign>0)?"E":"W");
    }
    
    public static void CalLog(String tag, Calendar cal){
    	// Calendar.MONTH is zero-based, hence the +1; the tag is joined to the year with no
    	// separator, and minutes are not zero-padded, so 9:05 prints as 9:5.
    	Log.d("CompassLog", tag+cal.get(Calendar.YEAR)+"/"+ (cal.get(Calendar.MONTH)+1)+"/"+ cal.get(Calendar.DATE)+" " + cal.get(Calendar.HOUR_OF_DAY)+":"+cal.get(Calendar.MINUTE));

    	
    }
    
	public static final String DONATE_URI = "market://details?id=com.example.donate.NewCompass";

    
	public static final int MSG_SHOW_AD = 1;
	public static final int MSG_HIDE_AD = 2;

    public static final int FIX_BY_MANUAL = 1;
    public static final int FIX_BY_MAP = 2;

    
	public static final int ID_ANIMATION_NONE = 0;
	public static final int ID_ANIMATION_FULL = -1;
    public static final int ID_ANIMATION_BACK = 1;
    public static final int ID_ANIMATION_SUN = 2;
    public static final int ID_ANIMATION_MOON = 3;
    public static final int ID_ANIMATION_COMPASS = 4;

    /**
     * Mutable, unlike the constants around it; they stay 0 until something assigns them, so any
     * size computed from them before then comes out as zero.
     */
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    
    public static final boolean SHOW_AD = true;
    
    public static final int LEFT = 29;							// common left & right x coordinate
	public static final int RIGHT = 450;
	public static final int TITLE_HEIGHT = 80;					//common title height

	public static final int COMPASS_TEXT_HEIGHT = 25;		//common compass/sun/moon-text-size
	public static final int COMPASS_TEXT_POINT = 22;		//common compass/sun/moon-text-point-size
	
	public static final int COMPASS_TITLE_COLOR = 0xFFAFAFAF;
	public static final int COMPASS_TEXT_COLOR = 0xFFFFFFFF;

	public static final int COMPASS_WINDOW_LEFT = LEFT;			//compass-window-x-coordinate
	public static final int COMPASS_WINDOW_RIGHT = RIGHT;

	public static final int COMPASS_WINDOW_HEIGHT = 102;												
	/**
	 * Inclusive edges: top 79, bottom 79+102-1 = 180, width 450-29+1 = 422. Rect.width() on the
	 * Rect below gives right minus left, which is 421.
	 */
	public static final int COMPASS_WINDOW_TOP = TITLE_HEIGHT - 1;			
	public static final int COMPASS_WINDOW_BOTTOM = COMPASS_WINDOW_TOP + COMPASS_WINDOW_HEIGHT - 1;
	public static final int COMPASS_WINDOW_WIDTH = COMPASS_WINDOW_RIGHT - COMPASS_WINDOW_LEFT + 1;
	public static final Rect RECT_WINDOW_COMPASS = new Rect(COMPASS_WINDOW_LEFT, COMPASS_WINDOW_TOP, COMPASS_WINDOW_RIGHT, COMPASS_WINDOW_BOTTOM);

	public static final int LOC_WINDOW_LEFT = LEFT;								//gps-location-window-x-coordinate
	public static final int LOC_WINDOW_RIGHT = RIGHT;

	public static final int LOC_WINDOW_HEIGHT = 67;
	/**
	 * The location window sits 19 pixels under the compass window, at 180+19 = 199, with bottom
	 * 199+67 = 266; its edges have no -1 or +1, so its width is 421.
	 */
	public static final int LOC_WINDOW_TOP = COMPASS_WINDOW_BOTTOM + 19;			
	public static final int LOC_WINDOW_BOTTOM = LOC_WINDOW_TOP + LOC_WINDOW_HEIGHT;
	public static final int LOC_WINDOW_WIDTH = LOC_WINDOW_RIGHT - LOC_WINDOW_LEFT;

	public static final Rect RECT_WINDOW_LOC = new Rect(LOC_WINDOW_LEFT, LOC_WINDOW_TOP, LOC_WINDOW_RIGHT, LOC_WINDOW_BOTTOM);

	/**
	 * Two 159-pixel squares side by side, both at top 266+8 = 274 and bottom 433: the left one
	 * spans x 55 to 214, and the right one starts 211 further on, spanning 266 to 425.
	 */
	public static final int AZS_WINDOW_LEFT = LOC_WINDOW_LEFT+26;						//bottom Azimuth-Window
	public static final int AZS_WINDOW_RIGHT = AZS_WINDOW_LEFT+159;
	public static final int AZS_WINDOW_TOP = LOC_WINDOW_BOTTOM+8;
	public static final int AZS_WINDOW_BOTTOM = AZS_WINDOW_TOP+159;
	
	public static final Rect RECT_WINDOW_AZS = new Rect(AZS_WINDOW_LEFT, AZS_WINDOW_TOP, AZS_WINDOW_RIGHT, AZS_WINDOW_BOTTOM);

	public static final int AZM_WINDOW_LEFT = AZS_WINDOW_LEFT+211;
	public static final int AZM_WINDOW_RIGHT = AZM_WINDOW_LEFT+159;
	public static final int AZM_WINDOW_TOP = LOC_WINDOW_BOTTOM+8;
	public static final int AZM_WINDOW_BOTTOM = AZM_WINDOW_TOP+159;
	
	public static final Rect RECT_WINDOW_AZM = new Rect(AZM_WINDOW_LEFT, AZM_WINDOW_TOP, AZM_WINDOW_RIGHT, AZM_WINDOW_BOTTOM);

	public static final int ALPHA_ACTIVE = 255;
	/**
	 * 63 out of 255 draws at about a quarter opacity, against full opacity for 255.
	 */
	public static final int ALPHA_INACTIVE = 63;
	
	public static final int INFO_COLOR_VISIBLE = Color.YELLOW;
	public static final int INFO_COLOR_INVISIBLE = Color.RED;

	/**
	 * 433+8 = 441; the info window starts 2 pixels lower at 443 and ends at 443+151 = 594.
	 */
	public static final int INFO_LINE_TOP = AZS_WINDOW_BOTTOM+8;
	public static final int INFO_SUN_LINES = 2;
	public static final int INFO_MOON_LINES = 2;
	
	public static final int INFO_TEXT2_RIGHT = 266;
	public static final int INFO_TEXT3_RIGHT = 445;

	public static final int INFO_TITLE2_LEFT = 102;
	public static final int INFO_TITLE3_LEFT = 276;

	public static final int INFO_WINDOW_HEIGHT = 151;			//bottom Info-Window
	public static final int INFO_WINDOW_WIDTH = RIGHT - LEFT;													
	public static final int INFO_WINDOW_TOP = INFO_LINE_TOP+2;			
	public static final int INFO_WINDOW_LEFT = LEFT;			
	public static final int INFO_WINDOW_BOTTOM = INFO_WINDOW_TOP+INFO_WINDOW_HEIGHT;
	public static final int INFO_WINDOW_RIGHT = RIGHT;
	public static final Rect RECT_WINDOW_INFO = new Rect(INFO_WINDOW_LEFT, INFO_WINDOW_TOP, INFO_WINDOW_RIGHT, INFO_WINDOW_BOTTOM);

	/**
	 * A fixed position rather than one derived from the windows above: the sun band runs from 550
	 * to 669, and the moon band starts right after it at 670 and ends at 789.
	 */
	public static final int SUN_TOP = 550;
	public static final int SUN_TEXT_HEIGHT = COMPASS_TEXT_HEIGHT;
	public static final int SUN_TEXT_POINT = COMPASS_TEXT_POINT;
	
	public static final int SUN_TITLE_COLOR = COMPASS_TITLE_COLOR;
	public static final int SUN_TEXT_COLOR = COMPASS_TEXT_COLOR;
	
	public static final int SUN_WINDOW_HEIGHT = 120;
	public static final int SUN_WINDOW_TOP = SUN_TOP;
	public static final int SUN_WINDOW_BOTTOM = SUN_WINDOW_TOP + SUN_WINDOW_HEIGHT -1; 
	public static final int SUN_WINDOW_LEFT = LOC_WINDOW_LEFT;
	public static final int SUN_WINDOW_RIGHT = LOC_WINDOW_RIGHT;
	public static final int SUN_WINDOW_WIDTH = COMPASS_WINDOW_WIDTH;

	public static final Rect RECT_WINDOW_SUN = new Rect(SUN_WINDOW_LEFT, SUN_WINDOW_TOP, SUN_WINDOW_RIGHT, SUN_WINDOW_BOTTOM);
	
	public static final int MOON_TOP = SUN_TOP + SUN_WINDOW_HEIGHT;
	public static final int MOON_TEXT_HEIGHT = SUN_TEXT_HEIGHT;
	public static final int MOON_TEXT_POINT = SUN_TEXT_POINT;
	
	public static final int MOON_TITLE_COLOR = SUN_TITLE_COLOR;
	public static final int MOON_TEXT_COLOR = SUN_TEXT_COLOR;
	
	public static final int MOON_WINDOW_HEIGHT = 120;
	public static final int MOON_WINDOW_TOP = MOON_TOP;
	public static final int MOON_WINDOW_BOTTOM = MOON_WINDOW_TOP + MOON_WINDOW_HEIGHT -1; 
	public static final int MOON_WINDOW_LEFT = LOC_WINDOW_LEFT;
	public static final int MOON_WINDOW_RIGHT = LOC_WINDOW_RIGHT;
	public static final int MOON_WINDOW_WIDTH = COMPASS_WINDOW_WIDTH;

	public static final Rect RECT_WINDOW_MOON = new Rect(MOON_WINDOW_LEFT, MOON_WINDOW_TOP, MOON_WINDOW_RIGHT, MOON_WINDOW_BOTTOM);

	public static final int INFO_SUN_CENTER = 64;			//center-x-of-top-segment
	/**
	 * Worked values: 64+71 = 135 for the sun, 64+281 = 345 for the moon, and the shared middle
	 * below is 345+20 = 365.
	 */
	public static final int INFO_SUN_AZI_CENTER = INFO_SUN_CENTER + 71;			//top-line-right-most-half
	public static final int INFO_MOON_CENTER = 64;
	public static final int INFO_MOON_AZI_CENTER = INFO_MOON_CENTER + 281;		//top_line-right-most-half

	/**
	 * Both are offsets from the info line at 441, giving 478 and 528.
	 */
	public static final int INFO_SUN_BOTTOM = INFO_LINE_TOP+37;
	public static final int INFO_MOON_BOTTOM = INFO_LINE_TOP+87;
	public static final int INFO_SUNMOON_AZI_MIDDLE = INFO_MOON_AZI_CENTER+20;

	public static final int ANIMATION_FRAMES_BACK = 2;
	public static final int ANIMATION_DEGREE_COMPASS = 1;	//frame degree

	
	/**
	 * Both are milliseconds per frame, so the compass turns one degree (ANIMATION_DEGREE_COMPASS)
	 * every 10 ms, which is 100 degrees per second.
	 */
	public static final int ANIMATION_SPEED_BACK = 100;				//100mSec per frame
	public static final int ANIMATION_SPEED_COMPASS = 10;			//10mSec per frame

	public static final int ADD_START_DELAY = 1000;
	public static final int ADD_DURATION = 12000;
	
	public static final int STAT_TOP = 34;
	/**
	 * Four status icon slots 45 pixels apart, at x 260, 305, 350 and 395.
	 */
	public static final int STAT_GPS_LEFT = COMPASS_WINDOW_LEFT+231;
	public static final int STAT_NW_LEFT = COMPASS_WINDOW_LEFT+276;
	public static final int STAT_LOC_LEFT = COMPASS_WINDOW_LEFT+321;
	public static final int STAT_DST_LEFT = COMPASS_WINDOW_LEFT+366;

	public static final int CITY_WINDOW_LEFT = LEFT;
	public static final int CITY_WINDOW_RIGHT = RIGHT;
	public static final int CITY_WINDOW_HEIGHT = 120;
	/**
	 * The two city bands use the same vertical ranges as the sun and moon bands: 550 to 669 and
	 * 670 to 789.
	 */
	public static final int CITY_WINDOW_TOP = 550;
	public static final int CITY_WINDOW_BOTTOM = CITY_WINDOW_TOP + CITY_WINDOW_HEIGHT - 1 ;
	
	public static final int CITY2_WINDOW_LEFT = LEFT;
	public static final int CITY2_WINDOW_RIGHT = RIGHT;
	public static final int CITY2_WINDOW_HEIGHT = 120;
	public static final int CITY2_WINDOW_TOP = CITY_WINDOW_TOP+CITY_WINDOW_HEIGHT;
	public static final int CITY2_WINDOW_BOTTOM = CITY2_WINDOW_TOP + CITY2_WINDOW_HEIGHT - 1 ;
}
