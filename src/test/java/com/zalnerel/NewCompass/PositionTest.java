package com.zalnerel.NewCompass;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;

/** Coordinate text and the moon's position. */
public class PositionTest {
    @Test
    public void coordinatesAreTruncatedDegreesMinutesSeconds() {
        assertEquals("37°30'00\"N", Utils.MakeLatitude(37.5));
        assertEquals("33°52'07\"S", Utils.MakeLatitude(-33.8688));
        assertEquals("00°00'00\"S", Utils.MakeLatitude(0));
        assertEquals("009°30'00\"E", Utils.MakeLongitude(9.5));
        assertEquals("122°15'00\"W", Utils.MakeLongitude(-122.25));
        assertEquals("000°00'00\"W", Utils.MakeLongitude(0));
    }

    private static void assertMoon(double azimuth, double altitude, double lat, double lon,
            int zone, int... dateTime) {
        Calendar cal = Calendar.getInstance();
        cal.set(dateTime[0], dateTime[1] - 1, dateTime[2], dateTime[3], dateTime[4], 0);
        MoonPosition moon = new MoonPosition(lat, lon, cal, zone);
        assertEquals(azimuth, moon.getAzimuth(), 0.5);
        assertEquals(altitude, moon.getAltitude(), 0.5);
    }

    @Test
    public void moonAgreesWithTheEphemeris() {
        assertMoon(122.00, 26.84, 37.5, 127.0, 9, 2026, 12, 16, 14, 30);
        assertMoon(118.79, 39.67, 51.5, -0.1, 0, 2026, 3, 1, 20, 0);
    }
}
