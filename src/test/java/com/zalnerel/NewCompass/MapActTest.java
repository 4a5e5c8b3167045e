package com.zalnerel.NewCompass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.google.android.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowZoomButtonsController;

import java.time.Duration;

/** Choosing a position on the map, from the main screen to MapAct and back. */
@RunWith(RobolectricTestRunner.class)
public class MapActTest {
    private static void touch(MapView map, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static MapView mapOf(Activity activity) {
        return activity.findViewById(R.id.mapView);
    }

    private static Intent fix(MapAct map) {
        shadowOf(map).clickMenuItem(R.id.menu_go_fix);
        assertTrue(map.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        return shadowOf(map).getResultIntent();
    }

    @Test
    public void mainScreenStartsMapWithoutExtrasAtFirst() {
        NewCompassAct main = Robolectric.buildActivity(NewCompassAct.class).setup().get();
        assertTrue(shadowOf(main).clickMenuItem(R.id.menu_map));
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Utils.FIX_BY_MAP, started.requestCode);
        assertEquals(MapAct.class.getName(), started.intent.getComponent().getClassName());
        assertFalse(started.intent.hasExtra("latitude"));
    }

    @Test
    public void dragThenFixReturnsTheNewCenter() {
        Intent start = new Intent().putExtra("latitude", 37.5).putExtra("longitude", 127.0);
        MapAct map = Robolectric.buildActivity(MapAct.class, start).setup().get();
        MapView view = mapOf(map);
        touch(view, MotionEvent.ACTION_DOWN, 100, 100);
        touch(view, MotionEvent.ACTION_MOVE, 300, 400);
        touch(view, MotionEvent.ACTION_UP, 300, 400);
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        Intent result = fix(map);
        double latitude = result.getDoubleExtra("latitude", 0);
        double longitude = result.getDoubleExtra("longitude", 0);
        // The crosshair's labels show the position taken at the release.
        ShadowCanvas drawn = shadowOf(canvas);
        assertEquals(Utils.MakeLongitude(longitude), drawn.getDrawnTextEvent(4).text);
        assertEquals(Utils.MakeLatitude(latitude), drawn.getDrawnTextEvent(9).text);
        // Dragged right and down: the center moves west and north.
        assertTrue(latitude > 37.5);
        assertTrue(longitude < 127.0);
        assertEquals(view.getMapCenter().getLatitudeE6() / 1E6, latitude, 0);
        assertEquals(view.getMapCenter().getLongitudeE6() / 1E6, longitude, 0);
    }

    @Test
    public void withoutExtrasFixGivesTheDefault() {
        Intent result = fix(Robolectric.buildActivity(MapAct.class).setup().get());
        assertEquals(37.0, result.getDoubleExtra("latitude", 0), 0);
        assertEquals(160.0, result.getDoubleExtra("longitude", 0), 0);
    }

    @Test
    public void longPressCancels() {
        MapAct map = Robolectric.buildActivity(MapAct.class).setup().get();
        touch(mapOf(map), MotionEvent.ACTION_DOWN, 200, 200);
        assertFalse(map.isFinishing());
        shadowOf(Looper.getMainLooper())
                .idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        assertTrue(map.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(map).getResultCode());
    }

    @Test
    public void zoomCarriesOverToTheNextMap() {
        ActivityController<MapAct> first = Robolectric.buildActivity(MapAct.class).setup();
        MapView view = mapOf(first.get());
        int zoom = view.getZoomLevel();
        ShadowZoomButtonsController buttons = Shadow.extract(view.getZoomButtonsController());
        buttons.simulateZoomInButtonClick();
        assertEquals(zoom + 1, view.getZoomLevel());
        first.pause().stop().destroy();
        MapAct next = Robolectric.buildActivity(MapAct.class).setup().get();
        assertEquals(zoom + 1, mapOf(next).getZoomLevel());
    }
}
