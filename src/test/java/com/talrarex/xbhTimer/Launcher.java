package com.talrarex.xbhTimer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app with Robolectric standing in for the device: run it by name with
 * mvn test -Dtest=Launcher, giving any day's stored schedule as -DmonTime='07:30;ON;23:00'.
 * It prints each day's row as the screen shows it and asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() {
        String[] keys = {MainActivity.KEY_ALARM_SUN, MainActivity.KEY_ALARM_MON, MainActivity.KEY_ALARM_TUE,
                MainActivity.KEY_ALARM_WED, MainActivity.KEY_ALARM_THUR, MainActivity.KEY_ALARM_FRI, MainActivity.KEY_ALARM_SAT};
        for (String key : keys) {
            String value = System.getProperty(key);
            if (value != null)
                Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), key, value);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        for (String day : new String[]{"sun", "mon", "tue", "wed", "thu", "fri", "sat"}) {
            System.out.println(day + "  " + text(activity, "edt_" + day + "_on_hour") + ":" + text(activity, "edt_" + day + "_on_min")
                    + "  " + text(activity, "bt_" + day + "_switch")
                    + "  " + text(activity, "edt_" + day + "_off_hour") + ":" + text(activity, "edt_" + day + "_off_min"));
        }
    }

    private String text(MainActivity activity, String name) {
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
