/*
 * A single shared instance holds date, time and weekday formatters in two sets, one in the
 * device's zone and one fixed to UTC, used to render DateBean values as text. Static helpers check
 * whether the device sets both time and zone automatically and offer to open the system date
 * settings. The formatters are shared SimpleDateFormat objects, which are not thread-safe, so
 * concurrent use needs outside locking.
 */
package com.teldelix.scanner.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.teldelix.scanner.R;
import com.teldelix.scanner.objects.DateBean;
import com.teldelix.scanner.views.Dialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class DateTimeUtilities {
    private static final DateTimeUtilities ourInstance = new DateTimeUtilities();

    public DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");

    /**
     * Twelve-hour clock with an AM/PM marker, so 14:05 prints as 02:05 PM in an English locale.
     */
    public DateFormat timeFormat = new SimpleDateFormat("hh:mm a");

    public DateFormat dayFormat = new SimpleDateFormat("EEEE");

    /**
     * The UTC formatters repeat the local patterns; only the time zone set in the constructor
     * differs.
     */
    public DateFormat dateFormatUtc = new SimpleDateFormat("dd-MM-yyyy");

    public DateFormat timeFormatUtc = new SimpleDateFormat("hh:mm a");

    public DateFormat dayFormatUtc = new SimpleDateFormat("EEEE");

    private TimeZone utcTimeZone = TimeZone.getTimeZone("UTC");

    public static DateTimeUtilities getInstance() {
        return ourInstance;
    }

    private DateTimeUtilities() {

        dateFormatUtc.setTimeZone(utcTimeZone);

        timeFormatUtc.setTimeZone(utcTimeZone);

        dayFormatUtc.setTimeZone(utcTimeZone);

    }

    /**
     * Same instant as getNow, but its fields read in UTC.
     */
    public Calendar getUtcNow() {

        Calendar utcNow = Calendar.getInstance();

        utcNow.setTimeZone(utcTimeZone);

        return utcNow;

    }

    public Calendar getNow() {

        return Calendar.getInstance();

    }

    /**
     * Null input yields an empty string, as in formatTime and formatDateBeanUtc.
     */
    public String formatTimeUtc(DateBean dateBean) {

        return dateBean == null ? "" : timeFormatUtc.format(dateBean.getUtcDate());

    }

    public String formatTime(DateBean dateBean) {

        return dateBean == null ? "" : timeFormat.format(dateBean.getLocalDate());

    }

    public String formatDateBeanUtc(DateBean dateBean) {

        return dateBean == null ? "" : dateFormatUtc.format(dateBean.getUtcDate());

    }

    /**
     * True only when both automatic time and automatic zone are on; a missing setting counts as
     * off. From API 17 the keys are read from Settings.Global, before that from Settings.System.
     */
    public static boolean isTimeAutomatic(Context c) {
        boolean autoTime;
        boolean autoTimeZone;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            autoTime = Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
            autoTimeZone = Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 0) == 1;
            Log.i("autoTime", "autoTime " + autoTime);
            Log.i("autoTimeZone", "autoTimeZone " + autoTimeZone);
            return autoTime && autoTimeZone;
        } else {
            autoTime = Settings.System.getInt(c.getContentResolver(), Settings.System.AUTO_TIME, 0) == 1;
            autoTimeZone = Settings.System.getInt(c.getContentResolver(), Settings.System.AUTO_TIME_ZONE, 0) == 1;

            Log.i("autoTime", "autoTime " + autoTime);
            Log.i("autoTimeZone", "autoTimeZone " + autoTimeZone);

            return autoTime && autoTimeZone;
        }
    }

    /**
     * Yes opens the system date and time settings; No just closes the dialog.
     */
    public static void alertTurnOnTimeAutomatic(final Activity activity){
        Dialog.showTwoButtonDialog(R.string.note, R.string.time_z_auto_desc, R.string.ok, R.string.no, activity,new Dialog.onTwoButtonsDialogClickListener() {
            @Override
            public void onPositiveButtonClicked() {
                activity.startActivity(new Intent(android.provider.Settings.ACTION_DATE_SETTINGS));
            }

            @Override
            public void onNegativeButtonClicked() {

            }
        });
    }
}
