package com.zalnerel.NewCompass;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * Starts the app under Robolectric, the host here: NewCompassAct with a stand-in orientation
 * sensor, one heading sent, then prints what the main screen holds. Run it with
 * mvn -B -q test -Dtest=Launch; its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() {
        ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE));
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        sensors.addSensor(orientation);
        NewCompassAct main = Robolectric.buildActivity(NewCompassAct.class)
                .create().start().resume().get();
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(orientation)
                .setValues(new float[] {90, 0, 0}).setTimestamp(1).build());
        System.out.println("NewCompassAct started; heading 90 sent");
        System.out.println("card target: " + main.renderer.degTarget + " degrees");
        System.out.println("screen text: " + ((TextView) main.findViewById(R.id.info)).getText());
    }
}
