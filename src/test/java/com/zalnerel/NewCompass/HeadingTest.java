package com.zalnerel.NewCompass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/** The orientation sensor turns the card that the renderer draws. */
@RunWith(RobolectricTestRunner.class)
public class HeadingTest {
    private final List<Float> angles = new ArrayList<>();
    private int stripsDrawn = 0;
    // Stands in for the device's OpenGL: records the card's rotation and its triangle strips.
    private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[] {GL10.class}, (proxy, method, args) -> {
                if (method.getName().equals("glRotatef")) {
                    angles.add((Float) args[0]);
                } else if (method.getName().equals("glDrawArrays")
                        && args[0].equals(GL10.GL_TRIANGLE_STRIP) && args[2].equals(4)) {
                    stripsDrawn++;
                }
                return null;
            });
    private final Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
    private ShadowSensorManager sensors;
    private CompassRenderer renderer;

    @Before
    public void start() {
        sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(orientation);
        renderer = Robolectric.buildActivity(NewCompassAct.class).setup().get().renderer;
        renderer.onSurfaceCreated(gl, null);
        renderer.onSurfaceChanged(gl, 480, 800);
    }

    /** Sends a heading, then draws frames until the card stands still; returns the angles drawn. */
    private List<Float> turnTo(float azimuth) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(orientation)
                .setValues(new float[] {azimuth, 0, 0}).setTimestamp(1).build());
        angles.clear();
        int last;
        do {
            renderer.onDrawFrame(gl);
            last = angles.size() - 1;
        } while (last < 1 || !angles.get(last).equals(angles.get(last - 1)) && last < 1000);
        return angles;
    }

    /** Each frame moves by step, and the card stops within 2° of the target. */
    private static void assertTurn(List<Float> drawn, float step, float target) {
        for (int i = 1; i < drawn.size() - 1; i++) {
            assertEquals(step, (drawn.get(i) - drawn.get(i - 1) + 540) % 360 - 180, 1e-3);
        }
        float rest = drawn.get(drawn.size() - 1);
        assertTrue("stopped at " + rest, Math.abs((rest - target + 540) % 360 - 180) <= 2);
    }

    @Test
    public void headingTurnsTheCardTowardNorth() {
        List<Float> drawn = turnTo(90);
        assertEquals(358.5f, drawn.get(0), 1e-3);
        assertTurn(drawn, -1.5f, 270);
        assertEquals(drawn.size(), stripsDrawn);
    }

    @Test
    public void turnsAlongTheShorterArcBothWays() {
        turnTo(90);
        // From 270 up through 360 to 10.
        assertTurn(turnTo(350), 1.5f, 10);
        assertTurn(turnTo(300), 1.5f, 60);
        assertTurn(turnTo(330), -1.5f, 30);
    }
}
