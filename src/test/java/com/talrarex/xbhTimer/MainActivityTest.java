/*
 * Robolectric tests drive MainActivity from outside. Each test builds the activity through open(),
 * sometimes after seeding Settings.System with a day's schedule string through store(). It then
 * reads or drives views by their ids. Seeded values must be written before open(), because the
 * activity is created there. The tests check how stored and default rows are shown, the range
 * filter on time fields, the switch labels, the broadcast sent on save, and the rules
 * OneDayTime.set uses to accept a string.
 */
package com.talrarex.xbhTimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity open() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work queued on the main looper, so views are filled before any assertion reads
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void store(String key, String value) {
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), key, value);
    }

    /**
     * Joins the five views as "hour:min switch hour:min", for example "7:30 ON 23:0", so one
     * assert covers a whole day.
     */
    private String row(MainActivity activity, int onH, int onM, int offH, int offM, int sw) {
        return text(activity, onH) + ":" + text(activity, onM) + " " + text(activity, sw) + " "
                + text(activity, offH) + ":" + text(activity, offM);
    }

    private String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsStoredDaysAndDefaultsForTheRest() {
        store("monTime", "7:30;ON;23:0");
        // Hour 24 is out of range, so Tuesday is expected to fall back to the default row, like
        // Sunday, which has nothing stored.
        store("tueTime", "24:00;ON;23:00");
        MainActivity activity = open();

        assertEquals("7:30 ON 23:0", row(activity, R.id.edt_mon_on_hour, R.id.edt_mon_on_min,
                R.id.edt_mon_off_hour, R.id.edt_mon_off_min, R.id.bt_mon_switch));
        assertEquals("08:00 OFF 22:30", row(activity, R.id.edt_tue_on_hour, R.id.edt_tue_on_min,
                R.id.edt_tue_off_hour, R.id.edt_tue_off_min, R.id.bt_tue_switch));
        assertEquals("08:00 OFF 22:30", row(activity, R.id.edt_sun_on_hour, R.id.edt_sun_on_min,
                R.id.edt_sun_off_hour, R.id.edt_sun_off_min, R.id.bt_sun_switch));
    }

    @Test
    public void timeFieldRefusesEntryOutOfRange() {
        EditText hour = open().findViewById(R.id.edt_wed_on_hour);
        // Clearing the field first means each append is checked by EditRegion's filter against the
        // text it would produce: "24" is refused, leaving "2" and a "0 - 23" toast, then "23"
        // passes.
        hour.setText("");
        hour.append("2");
        hour.append("4");
        assertEquals("2", hour.getText().toString());
        assertEquals("0 - 23", ShadowToast.getTextOfLatestToast());
        hour.append("3");
        assertEquals("23", hour.getText().toString());
    }

    @Test
    public void switchFlipsBetweenLabels() {
        Button button = open().findViewById(R.id.bt_fri_switch);
        button.performClick();
        assertEquals("ON", button.getText().toString());
        button.performClick();
        assertEquals("OFF", button.getText().toString());
    }

    @Test
    public void saveBroadcastsScheduleAndFinishes() {
        store("monTime", "6:15;ON;21:45");
        MainActivity activity = open();
        activity.findViewById(R.id.bt_sun_switch).performClick();
        ((EditText) activity.findViewById(R.id.edt_sun_on_hour)).setText("7");
        ((EditText) activity.findViewById(R.id.edt_sun_on_min)).setText("30");
        ((EditText) activity.findViewById(R.id.edt_sun_off_hour)).setText("23");
        ((EditText) activity.findViewById(R.id.edt_sun_off_min)).setText("0");
        ((EditText) activity.findViewById(R.id.edt_mon_on_min)).setText("");

        activity.findViewById(R.id.bt_save).performClick();

        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        assertEquals(1, sent.size());
        Intent intent = sent.get(0);
        assertEquals("com.xh.action.POWERONOFF_REPEAT_TIMER", intent.getAction());
        assertEquals("setTime", intent.getStringExtra("cmd"));
        assertEquals("7:30;ON;23:0", intent.getStringExtra("sunTime"));
        assertEquals("6:15;ON;21:45", intent.getStringExtra("monTime"));
        // These five days were never touched, so each should carry the default schedule.
        for (String key : new String[]{"tueTime", "wedTime", "thurTime", "firTime", "staTime"})
            assertEquals("08:00;OFF;22:30", intent.getStringExtra(key));
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        assertFalse(activity.isFinishing());
        // The activity is expected to finish only after a second of main-looper time has passed,
        // not at the click itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void setKeepsDayUnlessEveryPartIsValid() {
        MainActivity.OneDayTime day = open().mPowerSchedule.satDay;
        // Each string breaks one rule: empty minute, hour 24, minute 60, lowercase switch, an
        // extra time part, a missing field, an extra field, or empty input.
        String[] refused = {"8:;ON;22:30", "24:00;ON;22:30", "7:60;ON;22:30", "8:00;on;22:30",
                "8:5:0;ON;22:30", "8:00;ON", "8:00;ON;22:30;x", ""};
        for (String source : refused) {
            assertFalse(source, day.set(source));
            assertEquals("08:00;OFF;22:30", day.get());
        }
        // Both ends of the range, 0:0 and 23:59, are accepted and kept unpadded.
        assertTrue(day.set("0:0;ON;23:59"));
        assertEquals("0:0;ON;23:59", day.get());
    }
}
