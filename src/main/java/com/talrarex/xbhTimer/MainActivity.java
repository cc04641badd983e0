/*
 * Lets a user edit a weekly power on/off schedule (an on time, an off time and an ON/OFF flag for
 * each day) and sends it out as a broadcast. onCreate binds four time fields and a toggle button
 * per day, then queues a handler message that reads each day's stored string from Settings.System,
 * parses it into the shared PowerSchedule model and copies it back into that day's views through
 * invalidItemText. Toggle buttons flip only the model's enable flag and relabel the button. The
 * save button rebuilds every day's "H:M;ON|OFF;H:M" string from the fields, validates it through
 * OneDayTime.set, broadcasts all seven strings and closes the activity a second later.
 */
package com.talrarex.xbhTimer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    static final String TAG = "XbhTimer";

    /**
     * Settings.System names read on load and also used as the broadcast extra keys on save, so the
     * two paths stay paired; changing a value here stops previously stored schedules from being
     * found.
     */
    static final String KEY_ALARM_SUN = "sunTime";
    static final String KEY_ALARM_MON = "monTime";
    static final String KEY_ALARM_TUE = "tueTime";
    static final String KEY_ALARM_WED = "wedTime";
    static final String KEY_ALARM_THUR = "thurTime";
    static final String KEY_ALARM_FRI = "firTime";
    static final String KEY_ALARM_SAT = "staTime";

    /**
     * Inclusive bounds shared by the per-field limits passed to EditRegion and by checkValidTime,
     * so a hour of 24 or a minute of 60 is rejected in both places.
     */
    static final int HOUR_MAX = 23;
    static final int HOUR_MIN = 0;

    static final int MIN_MAX = 59;
    static final int MIN_MIN = 0;

    /**
     * The only message what-code mHandler acts on; any other value falls through its switch
     * unhandled.
     */
    static final int MSG_LOAD_TIMER_SETTING = 1;

    Context mContext;
    /**
     * Single in-memory copy of the week: fields are filled from it, toggles change its enable
     * flags, and save writes the fields back into it before broadcasting.
     */
    PowerSchedule mPowerSchedule;

    Button mBtSave;

    /**
     * Each day has the same five views: on hour, on minute, off hour, off minute, and a button
     * whose id also selects the day in invalidItemText and onClick.
     */
    EditText mEtMonOn_h;
    EditText mEtMonOn_m;
    EditText mEtMonOff_h;
    EditText mEtMonOff_m;
    Button mBtMonEnable;

    EditText mEtTueOn_h;
    EditText mEtTueOn_m;
    EditText mEtTueOff_h;
    EditText mEtTueOff_m;
    Button mBtTueEnable;

    EditText mEtWedOn_h;
    EditText mEtWedOn_m;
    EditText mEtWedOff_h;
    EditText mEtWedOff_m;
    Button mBtWedEnable;

    EditText mEtThuOn_h;
    EditText mEtThuOn_m;
    EditText mEtThuOff_h;
    EditText mEtThuOff_m;
    Button mBtThuEnable;

    EditText mEtFriOn_h;
    EditText mEtFriOn_m;
    EditText mEtFriOff_h;
    EditText mEtFriOff_m;
    Button mBtFriEnable;

    EditText mEtSatOn_h;
    EditText mEtSatOn_m;
    EditText mEtSatOff_h;
    EditText mEtSatOff_m;
    Button mBtSatEnable;

    EditText mEtSunOn_h;
    EditText mEtSunOn_m;
    EditText mEtSunOff_h;
    EditText mEtSunOff_m;
    Button mBtSunEnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Application context used for Settings lookups, toasts and the EditRegion calls, kept in
        // a field because the handler and listener reach it from inner classes.
        mContext  = getApplicationContext();
        // Created before any invalidItemText call, since every refresh reads from this model.
        mPowerSchedule = new PowerSchedule();
        mBtSave = findViewById(R.id.bt_save);
        // The same listener serves save and all seven day toggles, dispatching on the clicked
        // view's id.
        mBtSave.setOnClickListener(onClickListener);

        mEtSunOn_h = findViewById(R.id.edt_sun_on_hour);
        EditRegion.setRegion(mContext, mEtSunOn_h,HOUR_MIN,HOUR_MAX);
        mEtSunOn_m = findViewById(R.id.edt_sun_on_min);
        EditRegion.setRegion(mContext, mEtSunOn_m,MIN_MIN,MIN_MAX);
        mEtSunOff_h = findViewById(R.id.edt_sun_off_hour);
        EditRegion.setRegion(mContext, mEtSunOff_h,HOUR_MIN,HOUR_MAX);
        mEtSunOff_m = findViewById(R.id.edt_sun_off_min);
        EditRegion.setRegion(mContext, mEtSunOff_m,MIN_MIN,MIN_MAX);
        mBtSunEnable = findViewById(R.id.bt_sun_switch);
        mBtSunEnable.setOnClickListener(onClickListener);
        // Runs after all four Sunday fields and the button are bound, otherwise setText would hit
        // null views; at this point it shows the defaults 08:00 and 22:30 with the disabled label
        // until stored values arrive.
        invalidItemText(R.id.bt_sun_switch);


        mEtMonOn_h = findViewById(R.id.edt_mon_on_hour);
        EditRegion.setRegion(mContext, mEtMonOn_h,HOUR_MIN,HOUR_MAX);
        mEtMonOn_m = findViewById(R.id.edt_mon_on_min);
        EditRegion.setRegion(mContext, mEtMonOn_m,MIN_MIN,MIN_MAX);
        mEtMonOff_h = findViewById(R.id.edt_mon_off_hour);
        EditRegion.setRegion(mContext, mEtMonOff_h,HOUR_MIN,HOUR_MAX);
        mEtMonOff_m = findViewById(R.id.edt_mon_off_min);
        EditRegion.setRegion(mContext, mEtMonOff_m,MIN_MIN,MIN_MAX);
        mBtMonEnable = findViewById(R.id.bt_mon_switch);
        mBtMonEnable.setOnClickListener(onClickListener);
        invalidItemText(R.id.bt_mon_switch);

        mEtTueOn_h = findViewById(R.id.edt_tue_on_hour);
        EditRegion.setRegion(mContext, mEtTueOn_h,HOUR_MIN,HOUR_MAX);
        mEtTueOn_m = findViewById(R.id.edt_tue_on_min);
        EditRegion.setRegion(mContext, mEtTueOn_m,MIN_MIN,MIN_MAX);
        mEtTueOff_h = findViewById(R.id.edt_tue_off_hour);
        EditRegion.setRegion(mContext, mEtTueOff_h,HOUR_MIN,HOUR_MAX);
        mEtTueOff_m = findViewById(R.id.edt_tue_off_min);
        EditRegion.setRegion(mContext, mEtTueOff_m,MIN_MIN,MIN_MAX);
        mBtTueEnable = findViewById(R.id.bt_tue_switch);
        mBtTueEnable.setOnClickListener(onClickListener);
        invalidItemText(R.id.bt_tue_switch);

        mEtWedOn_h = findViewById(R.id.edt_wed_on_hour);
        EditRegion.setRegion(mContext, mEtWedOn_h,HOUR_MIN,HOUR_MAX);
        mEtWedOn_m = findViewById(R.id.edt_wed_on_min);
        EditRegion.setRegion(mContext, mEtWedOn_m,MIN_MIN,MIN_MAX);
        mEtWedOff_h = findViewById(R.id.edt_wed_off_hour);
        EditRegion.setRegion(mContext, mEtWedOff_h,HOUR_MIN,HOUR_MAX);
        mEtWedOff_m = findViewById(R.id.edt_wed_off_min);
        EditRegion.setRegion(mContext, mEtWedOff_m,MIN_MIN,MIN_MAX);
        mBtWedEnable = findViewById(R.id.bt_wed_switch);
        mBtWedEnable.setOnClickListener(onClickListener);
        invalidItemText(R.id.bt_wed_switch);

        mEtThuOn_h = findViewById(R.id.edt_thu_on_hour);
        EditRegion.setRegion(mContext, mEtThuOn_h,HOUR_MIN,HOUR_MAX);
        mEtThuOn_m = findViewById(R.id.edt_thu_on_min);
        EditRegion.setRegion(mContext, mEtThuOn_m,MIN_MIN,MIN_MAX);
        mEtThuOff_h = findViewById(R.id.edt_thu_off_hour);
        EditRegion.setRegion(mContext, mEtThuOff_h,HOUR_MIN,HOUR_MAX);
        mEtThuOff_m = findViewById(R.id.edt_thu_off_min);
        EditRegion.setRegion(mContext, mEtThuOff_m,MIN_MIN,MIN_MAX);
        mBtThuEnable = findViewById(R.id.bt_thu_switch);
        mBtThuEnable.setOnClickListener(onClickListener);
        invalidItemText(R.id.bt_thu_switch);

        mEtFriOn_h = findViewById(R.id.edt_fri_on_hour);
        EditRegion.setRegion(mContext, mEtFriOn_h,HOUR_MIN,HOUR_MAX);
        mEtFriOn_m = findViewById(R.id.edt_fri_on_min);
        EditRegion.setRegion(mContext, mEtFriOn_m,MIN_MIN,MIN_MAX);
        mEtFriOff_h = findViewById(R.id.edt_fri_off_hour);
        EditRegion.setRegion(mContext, mEtFriOff_h,HOUR_MIN,HOUR_MAX);
        mEtFriOff_m = findViewById(R.id.edt_fri_off_min);
        EditRegion.setRegion(mContext, mEtFriOff_m,MIN_MIN,MIN_MAX);
        mBtFriEnable = findViewById(R.id.bt_fri_switch);
        mBtFriEnable.setOnClickListener(onClickListener);
        invalidItemText(R.id.bt_fri_switch);

        mEtSatOn_h = findViewById(R.id.edt_sat_on_hour);
        EditRegion.setRegion(mContext, mEtSatOn_h,HOUR_MIN,HOUR_MAX);
        mEtSatOn_m = findViewById(R.id.edt_sat_on_min);
        EditRegion.setRegion(mContext, mEtSatOn_m,MIN_MIN,MIN_MAX);
        mEtSatOff_h = findViewById(R.id.edt_sat_off_hour);
        EditRegion.setRegion(mContext, mEtSatOff_h,HOUR_MIN,HOUR_MAX);
        mEtSatOff_m = findViewById(R.id.edt_sat_off_min);
        EditRegion.setRegion(mContext, mEtSatOff_m,MIN_MIN,MIN_MAX);
        mBtSatEnable = findViewById(R.id.bt_sat_switch);
        mBtSatEnable.setOnClickListener(onClickListener);
        invalidItemText(R.id.bt_sat_switch);

        // Loading is queued rather than done inline, so the stored settings are read after
        // onCreate returns and overwrite the default values just shown.
        mHandler.sendEmptyMessage(MSG_LOAD_TIMER_SETTING);
    }

    /**
     * Copies one day's times and enable state from mPowerSchedule into its views, choosing the day
     * by its switch button id; an unknown id changes nothing.
     */
    private void invalidItemText(int id)
    {
        switch (id)
        {
            case R.id.bt_sun_switch:
                // The getters return only the hour or minute part, or an empty string when the
                // stored time fails checkValidTime, which leaves the field blank.
                mEtSunOn_h.setText(mPowerSchedule.sunDay.getOnH());
                mEtSunOn_m.setText(mPowerSchedule.sunDay.getOnM());
                mEtSunOff_h.setText(mPowerSchedule.sunDay.getOffH());
                mEtSunOff_m.setText(mPowerSchedule.sunDay.getOffM());
                // Any enable value other than "ON" shows the disabled label.
                if("ON".equals(mPowerSchedule.sunDay.enable))
                    mBtSunEnable.setText(R.string.state_enable);
                else
                    mBtSunEnable.setText(R.string.state_disable);
                break;
            case R.id.bt_mon_switch:
                mEtMonOn_h.setText(mPowerSchedule.monDay.getOnH());
                mEtMonOn_m.setText(mPowerSchedule.monDay.getOnM());
                mEtMonOff_h.setText(mPowerSchedule.monDay.getOffH());
                mEtMonOff_m.setText(mPowerSchedule.monDay.getOffM());
                if("ON".equals(mPowerSchedule.monDay.enable))
                    mBtMonEnable.setText(R.string.state_enable);
                else
                    mBtMonEnable.setText(R.string.state_disable);
                break;
            case R.id.bt_tue_switch:
                mEtTueOn_h.setText(mPowerSchedule.tueDay.getOnH());
                mEtTueOn_m.setText(mPowerSchedule.tueDay.getOnM());
                mEtTueOff_h.setText(mPowerSchedule.tueDay.getOffH());
                mEtTueOff_m.setText(mPowerSchedule.tueDay.getOffM());
                if("ON".equals(mPowerSchedule.tueDay.enable))
                    mBtTueEnable.setText(R.string.state_enable);
                else
                    mBtTueEnable.setText(R.string.state_disable);
                break;
            case R.id.bt_wed_switch:
                mEtWedOn_h.setText(mPowerSchedule.wedDay.getOnH());
                mEtWedOn_m.setText(mPowerSchedule.wedDay.getOnM());
                mEtWedOff_h.setText(mPowerSchedule.wedDay.getOffH());
                mEtWedOff_m.setText(mPowerSchedule.wedDay.getOffM());
                if("ON".equals(mPowerSchedule.wedDay.enable))
                    mBtWedEnable.setText(R.string.state_enable);
                else
                    mBtWedEnable.setText(R.string.state_disable);
                break;
            case R.id.bt_thu_switch:
                mEtThuOn_h.setText(mPowerSchedule.thuDay.getOnH());
                mEtThuOn_m.setText(mPowerSchedule.thuDay.getOnM());
                mEtThuOff_h.setText(mPowerSchedule.thuDay.getOffH());
                mEtThuOff_m.setText(mPowerSchedule.thuDay.getOffM());
                if("ON".equals(mPowerSchedule.thuDay.enable))
                    mBtThuEnable.setText(R.string.state_enable);
                else
                    mBtThuEnable.setText(R.string.state_disable);
                break;
            case R.id.bt_fri_switch:
                mEtFriOn_h.setText(mPowerSchedule.friDay.getOnH());
                mEtFriOn_m.setText(mPowerSchedule.friDay.getOnM());
                mEtFriOff_h.setText(mPowerSchedule.friDay.getOffH());
                mEtFriOff_m.setText(mPowerSchedule.friDay.getOffM());
                if("ON".equals(mPowerSchedule.friDay.enable))
                    mBtFriEnable.setText(R.string.state_enable);
                else
                    mBtFriEnable.setText(R.string.state_disable);
                break;
            case R.id.bt_sat_switch:
                mEtSatOn_h.setText(mPowerSchedule.satDay.getOnH());
                mEtSatOn_m.setText(mPowerSchedule.satDay.getOnM());
                mEtSatOff_h.setText(mPowerSchedule.satDay.getOffH());
                mEtSatOff_m.setText(mPowerSchedule.satDay.getOffM());
                if("ON".equals(mPowerSchedule.satDay.enable))
                    mBtSatEnable.setText(R.string.state_enable);
                else
                    mBtSatEnable.setText(R.string.state_disable);
                break;
            default:
                break;

        }
    }

    /**
     * Accepts only "H:M" with both parts inside the hour and minute bounds, and leading zeros are
     * optional: "7:5" and "23:59" pass, "24:00" fails the hour range, "1:2:3" has three parts.
     */
    boolean checkValidTime(String time)
    {
        if(TextUtils.isEmpty(time))
            return false;
        // String.split drops trailing empty strings, so "12:" yields one element and is rejected
        // by the length check, while ":30" yields an empty first element caught by the isEmpty
        // test.
        String[] timeArray = time.split(":");
        if(timeArray != null && timeArray.length == 2 && !TextUtils.isEmpty(timeArray[0]) && !TextUtils.isEmpty(timeArray[1]))
        {
            int h = Integer.valueOf(timeArray[0]);
            int m = Integer.valueOf(timeArray[1]);
            if((h >= HOUR_MIN && h <= HOUR_MAX) && (m >= MIN_MIN && m <= MIN_MAX))
                return true;
        }
        return false;
    }


    /**
     * Handler created with no Looper argument during activity construction, so it is bound to the
     * main thread and handleMessage may touch the views directly.
     */
    Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what)
            {
                case MSG_LOAD_TIMER_SETTING:
                    // Each value is the raw schedule string for one day, or null when the key has
                    // never been stored.
                    String sunTime = Settings.System.getString(mContext.getContentResolver(),KEY_ALARM_SUN);
                    String monTime  = Settings.System.getString(mContext.getContentResolver(),KEY_ALARM_MON);
                    String tueTime  = Settings.System.getString(mContext.getContentResolver(),KEY_ALARM_TUE);
                    String wedTime  = Settings.System.getString(mContext.getContentResolver(),KEY_ALARM_WED);
                    String thuTime = Settings.System.getString(mContext.getContentResolver(),KEY_ALARM_THUR);
                    String friTime = Settings.System.getString(mContext.getContentResolver(),KEY_ALARM_FRI);
                    String satTime = Settings.System.getString(mContext.getContentResolver(),KEY_ALARM_SAT);
                    Log.d(TAG,"load Timer: sun = "+sunTime);
                    Log.d(TAG,"load Timer: mon = "+monTime);
                    Log.d(TAG,"load Timer: tue = "+tueTime);
                    Log.d(TAG,"load Timer: wed = "+wedTime);
                    Log.d(TAG,"load Timer: thu = "+thuTime);
                    Log.d(TAG,"load Timer: fri = "+friTime);
                    Log.d(TAG,"load Timer: sat = "+satTime);
                    // A missing or empty setting leaves that day at its current model values; a
                    // stored string that set rejects also leaves the model unchanged, yet the
                    // views are still refreshed from it.
                    if(sunTime != null && !TextUtils.isEmpty(sunTime))
                    {
                        mPowerSchedule.sunDay.set(sunTime);
                        invalidItemText(R.id.bt_sun_switch);
                    }
                    if(monTime != null && !TextUtils.isEmpty(monTime))
                    {
                        mPowerSchedule.monDay.set(monTime);
                        invalidItemText(R.id.bt_mon_switch);
                    }
                    if(tueTime != null && !TextUtils.isEmpty(tueTime))
                    {
                        mPowerSchedule.tueDay.set(tueTime);
                        invalidItemText(R.id.bt_tue_switch);
                    }
                    if(wedTime != null && !TextUtils.isEmpty(wedTime))
                    {
                        mPowerSchedule.wedDay.set(wedTime);
                        invalidItemText(R.id.bt_wed_switch);
                    }
                    if(thuTime != null && !TextUtils.isEmpty(thuTime))
                    {
                        mPowerSchedule.thuDay.set(thuTime);
                        invalidItemText(R.id.bt_thu_switch);
                    }
                    if(friTime != null && !TextUtils.isEmpty(friTime))
                    {
                        mPowerSchedule.friDay.set(friTime);
                        invalidItemText(R.id.bt_fri_switch);
                    }
                    if(satTime != null && !TextUtils.isEmpty(satTime))
                    {
                        mPowerSchedule.satDay.set(satTime);
                        invalidItemText(R.id.bt_sat_switch);
                    }
                    break;
            }
        }
    };

    /**
     * Listener for both the save button and the seven enable toggles.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v) {
            switch (v.getId())
            {
                case R.id.bt_save:
                    // Builds "onH:onM;enable;offH:offM" from the fields and the model's current
                    // flag, e.g. 7, 5, ON, 22, 30 gives "7:5;ON;22:30"; if a field is empty, as in
                    // "7:;ON;22:30", set returns false and that day silently keeps its previous
                    // value.
                    mPowerSchedule.sunDay.set(mEtSunOn_h.getText()+":"+mEtSunOn_m.getText()+";"+mPowerSchedule.sunDay.enable+";"+mEtSunOff_h.getText()+":"+mEtSunOff_m.getText());
                    mPowerSchedule.monDay.set(mEtMonOn_h.getText()+":"+mEtMonOn_m.getText()+";"+mPowerSchedule.monDay.enable+";"+mEtMonOff_h.getText()+":"+mEtMonOff_m.getText());
                    mPowerSchedule.tueDay.set(mEtTueOn_h.getText()+":"+mEtTueOn_m.getText()+";"+mPowerSchedule.tueDay.enable+";"+mEtTueOff_h.getText()+":"+mEtTueOff_m.getText());
                    mPowerSchedule.wedDay.set(mEtWedOn_h.getText()+":"+mEtWedOn_m.getText()+";"+mPowerSchedule.wedDay.enable+";"+mEtWedOff_h.getText()+":"+mEtWedOff_m.getText());
                    mPowerSchedule.thuDay.set(mEtThuOn_h.getText()+":"+mEtThuOn_m.getText()+";"+mPowerSchedule.thuDay.enable+";"+mEtThuOff_h.getText()+":"+mEtThuOff_m.getText());
                    mPowerSchedule.friDay.set(mEtFriOn_h.getText()+":"+mEtFriOn_m.getText()+";"+mPowerSchedule.friDay.enable+";"+mEtFriOff_h.getText()+":"+mEtFriOff_m.getText());
                    mPowerSchedule.satDay.set(mEtSatOn_h.getText()+":"+mEtSatOn_m.getText()+";"+mPowerSchedule.satDay.enable+";"+mEtSatOff_h.getText()+":"+mEtSatOff_m.getText());

                    // The intent carries "cmd" = "setTime" plus one extra per day, each the day's
                    // model string as returned by get, so rejected input is sent as the last
                    // accepted value.
                    Intent intent = new Intent();
                    intent.putExtra("cmd", "setTime");
                    intent.putExtra(KEY_ALARM_SUN, mPowerSchedule.sunDay.get());
                    intent.putExtra(KEY_ALARM_MON,mPowerSchedule.monDay.get());
                    intent.putExtra(KEY_ALARM_TUE,mPowerSchedule.tueDay.get());
                    intent.putExtra(KEY_ALARM_WED,mPowerSchedule.wedDay.get());
                    intent.putExtra(KEY_ALARM_THUR,mPowerSchedule.thuDay.get());
                    intent.putExtra(KEY_ALARM_FRI,mPowerSchedule.friDay.get());
                    intent.putExtra(KEY_ALARM_SAT,mPowerSchedule.satDay.get());

                    // Broadcast with no target component, so delivery goes to whichever receivers
                    // register for this action; this activity itself writes nothing to Settings.
                    intent.setAction("com.xh.action.POWERONOFF_REPEAT_TIMER");
                    sendBroadcast(intent);

                    Toast.makeText(mContext,R.string.save_info_ok,Toast.LENGTH_SHORT).show();
                    // Delays closing by 1000 ms so the toast is seen before finish; the runnable
                    // already runs on the main thread, so runOnUiThread executes it immediately.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    finish();//finish()是结束当前Activity的方法
                                }
                            });
                        }
                    }, 1000);
                    break;
                // Flips "OFF" to "ON" and anything else to "OFF", then refreshes the whole day,
                // which also resets its four fields to the model's times and discards unsaved
                // edits.
                case R.id.bt_sun_switch:
                    if("OFF".equals(mPowerSchedule.sunDay.enable))
                        mPowerSchedule.sunDay.enable = "ON";
                    else
                        mPowerSchedule.sunDay.enable = "OFF";
                    invalidItemText(v.getId());
                    break;
                case R.id.bt_mon_switch:
                    if("OFF".equals(mPowerSchedule.monDay.enable))
                        mPowerSchedule.monDay.enable = "ON";
                    else
                        mPowerSchedule.monDay.enable = "OFF";
                    invalidItemText(v.getId());
                    break;
                case R.id.bt_tue_switch:
                    if("OFF".equals(mPowerSchedule.tueDay.enable))
                        mPowerSchedule.tueDay.enable = "ON";
                    else
                        mPowerSchedule.tueDay.enable = "OFF";
                    invalidItemText(v.getId());
                    break;
                case R.id.bt_wed_switch:
                    if("OFF".equals(mPowerSchedule.wedDay.enable))
                        mPowerSchedule.wedDay.enable = "ON";
                    else
                        mPowerSchedule.wedDay.enable = "OFF";
                    invalidItemText(v.getId());
                    break;
                case R.id.bt_thu_switch:
                    if("OFF".equals(mPowerSchedule.thuDay.enable))
                        mPowerSchedule.thuDay.enable = "ON";
                    else
                        mPowerSchedule.thuDay.enable = "OFF";
                    invalidItemText(v.getId());
                    break;
                case R.id.bt_fri_switch:
                    if("OFF".equals(mPowerSchedule.friDay.enable))
                        mPowerSchedule.friDay.enable = "ON";
                    else
                        mPowerSchedule.friDay.enable = "OFF";
                    invalidItemText(v.getId());
                    break;
                case R.id.bt_sat_switch:
                    if("OFF".equals(mPowerSchedule.satDay.enable))
                        mPowerSchedule.satDay.enable = "ON";
                    else
                        mPowerSchedule.satDay.enable = "OFF";
                    invalidItemText(v.getId());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     *  一天的开关机时间设置
     */
    class OneDayTime
    {
        /**
         * Defaults used until a valid stored or entered string replaces them; enable holds only
         * "ON" or "OFF" in the shown code.
         */
        public String onTime = "08:00";
        public String enable = "OFF";
        public String offTime = "22:30";

        /**
         * Serialises to the same "on;enable;off" form that set parses and that is stored and
         * broadcast, e.g. the defaults give "08:00;OFF;22:30".
         */
        public String get()
        {
            return onTime+";"+enable+";"+offTime;
        }
        /**
         * Returns the text before the colon exactly as stored, so "7:05" gives "7" and "08:00"
         * gives "08"; the split runs before validation but its result is only used when the time
         * passes checkValidTime.
         */
        public String getOnH()
        {
            String[] timeArray = onTime.split(":");
            if(checkValidTime(onTime)) {
                return timeArray[0];
            }
            else {
                return "";
            }
        }
        public String getOnM()
        {
            String[] timeArray = onTime.split(":");
            if(checkValidTime(onTime)) {
                return timeArray[1];
            }
            else {
                return "";
            }
        }
        public String getOffH()
        {
            String[] timeArray = offTime.split(":");
            if(checkValidTime(offTime)) {
                return timeArray[0];
            }
            else {
                return "";
            }
        }
        public String getOffM()
        {
            String[] timeArray = offTime.split(":");
            if(checkValidTime(offTime)) {
                return timeArray[1];
            }
            else {
                return "";
            }
        }
        /**
         * Replaces all three parts only when the whole string is valid, returning false and
         * changing nothing otherwise; the inner class relies on the enclosing activity's
         * checkValidTime.
         */
        public boolean set(String source)
        {
            if(TextUtils.isEmpty(source))
                return false;
            // Needs exactly three non-empty ';' parts: "08:00;ON;22:30" is accepted, while
            // "08:00;on;22:30" fails because the flag comparison is case-sensitive, and "08:00;ON"
            // has only two parts.
            String[] onOffTime = source.split(";");
            if((onOffTime != null && onOffTime.length == 3)
               && (!TextUtils.isEmpty(onOffTime[0]) && !TextUtils.isEmpty(onOffTime[1]) && !TextUtils.isEmpty(onOffTime[2]))
               && checkValidTime(onOffTime[0])
               && ("ON".equals(onOffTime[1]) || "OFF".equals(onOffTime[1]))
               && checkValidTime(onOffTime[2]))
            {
                // Fields are assigned only after every check passes, so a partly bad string never
                // leaves the day half updated.
                this.onTime = onOffTime[0];
                this.enable = onOffTime[1];
                this.offTime = onOffTime[2];
                return true;
            }
            return false;
        }
    }

    /**
     * 一周的时间设置
     */
    class PowerSchedule
    {
        /**
         * One independent OneDayTime per weekday, each starting at the defaults; the activity
         * addresses them by name, not by index.
         */
        public OneDayTime sunDay = new OneDayTime();
        public OneDayTime monDay = new OneDayTime();
        public OneDayTime tueDay = new OneDayTime();
        public OneDayTime wedDay = new OneDayTime();
        public OneDayTime thuDay = new OneDayTime();
        public OneDayTime friDay = new OneDayTime();
        public OneDayTime satDay = new OneDayTime();
    }
}
