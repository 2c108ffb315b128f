/*
 * Robolectric tests, run on a SignInActivity, of the app's dialog helpers, the automatic-time
 * alert and check, TimeFragmentDialog and the DateBean formatting in DateTimeUtilities. Dialogs
 * are found through ShadowDialog's latest dialog. Button taps are followed by idling the main
 * looper, so the click handlers have run before the test checks them.
 */
package com.teldelix.scanner;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.teldelix.scanner.fragments.TimeFragmentDialog;
import com.teldelix.scanner.objects.DateBean;
import com.teldelix.scanner.utilities.DateTimeUtilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DialogsAndTimeTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps a dialog button; the dialog hands the tap on through the main looper. */
    private static void tap(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void oneButtonDialogCallsItsListenerAndCloses() {
        final List<String> clicks = new ArrayList<>();
        // The string form puts its single button in the neutral slot.
        com.teldelix.scanner.views.Dialog.showOneButtonDialog("Saved", "All items saved", "Fine", activity, () -> clicks.add("button"));
        AlertDialog dialog = latestDialog();
        assertEquals("All items saved", message(dialog));
        assertEquals("Fine", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());

        tap(dialog, AlertDialog.BUTTON_NEUTRAL);
        assertEquals("[button]", clicks.toString());
        assertFalse(dialog.isShowing());

        // The resource-id form puts its button in the positive slot, and with a null listener the
        // tap still closes the dialog.
        com.teldelix.scanner.views.Dialog.showOneButtonDialog(R.string.note, R.string.save_error, R.string.ok, activity, null);
        tap(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertFalse(latestDialog().isShowing());
    }

    @Test
    public void turnOnTimeDialogOpensTheDateSettings() {
        DateTimeUtilities.alertTurnOnTimeAutomatic(activity);
        AlertDialog dialog = latestDialog();
        assertEquals(activity.getString(R.string.time_z_auto_desc), message(dialog));
        assertEquals("No", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

        // The positive button opens the system date settings and closes the alert.
        tap(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_DATE_SETTINGS, Shadows.shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void timeIsAutomaticOnlyWithAutomaticTimeAndZone() {
        // Automatic time alone is not enough: both AUTO_TIME and AUTO_TIME_ZONE must be 1 before
        // isTimeAutomatic returns true.
        Settings.Global.putInt(activity.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        Settings.Global.putInt(activity.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 0);
        assertFalse(DateTimeUtilities.isTimeAutomatic(activity));
        Settings.Global.putInt(activity.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 1);
        assertTrue(DateTimeUtilities.isTimeAutomatic(activity));
    }

    @Test
    public void timePickerOpensAfterTheAlertAndLabelsTheChosenTime() {
        final List<String> chosen = new ArrayList<>();
        TimeFragmentDialog dialog = TimeFragmentDialog.newInstance((hour, minutes, time) -> chosen.add(hour + ":" + minutes + " " + time), 10, 20, 15);
        dialog.show(activity.getFragmentManager(), "time");
        // Runs the show transaction now, so the picker dialog exists before the test reads it.
        activity.getFragmentManager().executePendingTransactions();

        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(10, Shadows.shadowOf(picker).getHourOfDay());
        // The picker starts at the given time plus the last argument in minutes: 10:20 plus 15
        // gives 10:35.
        assertEquals(35, Shadows.shadowOf(picker).getMinute());
        TimeFragmentDialog.newInstance(null, 23, 50, 15).show(activity.getFragmentManager(), "late");
        activity.getFragmentManager().executePendingTransactions();
        TimePickerDialog latePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The added minutes carry past midnight: 23:50 plus 15 gives 0:05.
        assertEquals(0, Shadows.shadowOf(latePicker).getHourOfDay());
        assertEquals(5, Shadows.shadowOf(latePicker).getMinute());

        // onTimeSet is called directly with no picker. The listener gets the raw hour and minute
        // and the time in 12-hour form, so 0:05 reads 12:05 AM is not expected; the assertion
        // below expects 00:05 AM, with 12:30 as PM and 13:05 as 01:05 PM.
        dialog.onTimeSet(null, 0, 5);
        dialog.onTimeSet(null, 12, 30);
        dialog.onTimeSet(null, 13, 5);
        dialog.onTimeSet(null, 23, 45);
        assertEquals("[0:5 00:05 AM, 12:30 12:30 PM, 13:5 01:05 PM, 23:45 11:45 PM]", chosen.toString());
    }

    @Test
    public void dateBeansAreFormattedInUtcAndLocalTime() {
        Date moment = new Date(1797512700000L); // 17-12-2026 13:05 UTC
        DateBean dateBean = new DateBean(moment, moment);
        DateTimeUtilities utilities = DateTimeUtilities.getInstance();

        assertEquals("17-12-2026", utilities.formatDateBeanUtc(dateBean));
        assertEquals("01:05 PM", utilities.formatTimeUtc(dateBean));
        // The local form is checked against the utility's own timeFormat, so the test holds in any
        // default time zone.
        assertEquals(utilities.timeFormat.format(moment), utilities.formatTime(dateBean));
        // A null bean formats as an empty string rather than failing.
        assertEquals("", utilities.formatTimeUtc(null));
    }
}
