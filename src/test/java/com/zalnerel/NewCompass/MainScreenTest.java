package com.zalnerel.NewCompass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The position chosen on the map and the moon there; the calendar log. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private static Intent openMap(NewCompassAct main) {
        shadowOf(main).clickMenuItem(R.id.menu_map);
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    @Test
    public void chosenPositionShowsWithTheMoonUntilCanceled() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Seoul"));
        NewCompassAct main = Robolectric.buildActivity(NewCompassAct.class).setup().get();
        shadowOf(main).receiveResult(openMap(main), Activity.RESULT_OK,
                new Intent().putExtra("latitude", 37.5).putExtra("longitude", 127.0));
        TextView info = main.findViewById(R.id.info);
        String shown = info.getText().toString();
        assertTrue(shown, shown.startsWith("37°30'00\"N 127°00'00\"E"));
        Matcher moon = Pattern.compile("azimuth (-?[0-9.]+)°, altitude (-?[0-9.]+)°").matcher(shown);
        assertTrue(shown, moon.find());
        MoonPosition expected = new MoonPosition(37.5, 127.0, Calendar.getInstance(), 9);
        assertEquals(expected.getAzimuth(), Double.parseDouble(moon.group(1)), 0.2);
        assertEquals(expected.getAltitude(), Double.parseDouble(moon.group(2)), 0.2);
        assertTrue(ShadowLog.getLogsForTag("CompassLog").size() > 0);

        // The next map opens at the position kept; canceling it changes nothing.
        Intent again = openMap(main);
        assertEquals(37.5, again.getDoubleExtra("latitude", 0), 0);
        assertEquals(127.0, again.getDoubleExtra("longitude", 0), 0);
        shadowOf(main).receiveResult(again, Activity.RESULT_CANCELED, null);
        assertEquals(shown, info.getText().toString());
    }

    @Test
    public void calendarLogCountsMonthsFromOne() {
        Calendar cal = Calendar.getInstance();
        cal.set(2026, Calendar.JANUARY, 5, 7, 8, 0);
        Utils.CalLog("now ", cal);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("CompassLog");
        assertEquals("now 2026/1/5 7:8", logs.get(logs.size() - 1).msg);
    }
}
