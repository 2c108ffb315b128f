/*
 * Opens a time picker and reports the picked time. The start time comes from a given hour and
 * minute, or from the current time, pushed forward by an alert offset. newInstance stores the
 * listener and start values in fields, and onCreateDialog turns them into the picker's start time.
 * onTimeSet formats the choice as a 12-hour "hh:mm AM/PM" string, which goes to the listener with
 * the raw 24-hour hour and minute.
 */
package com.teldelix.scanner.fragments;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.TimePicker;

import com.teldelix.scanner.R;
import com.teldelix.scanner.utilities.DateTimeUtilities;

import java.util.Calendar;

public class TimeFragmentDialog extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    onTimeSelected listener;
    int hour, minutes, alertBefore;


    public interface onTimeSelected {
        public void onTimeSelected(int hour, int minutes, String time);
    }



    public static TimeFragmentDialog newInstance(onTimeSelected onTimeSelectedListener, int hours, int minutes, int alertBefore) {
        TimeFragmentDialog timeDialogFragment = new TimeFragmentDialog();
        timeDialogFragment.setData(onTimeSelectedListener, hours, minutes, alertBefore);
        return timeDialogFragment;
    }

    /**
     * Values are kept in plain fields, so setData must run before onCreateDialog reads them.
     */
    public void setData(onTimeSelected listener, int hours, int minutes, int alertBefore) {
        this.listener = listener;
        this.hour = hours;
        this.minutes = minutes;
        this.alertBefore = alertBefore;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Calendar c = DateTimeUtilities.getInstance().getNow();



        // 25 means no preset time; start from the current time
        if (hour == 25) {
            hour = c.get(Calendar.HOUR_OF_DAY);
            minutes = c.get(Calendar.MINUTE);
        }
        // Offsets the starting minute by alertBefore, carrying into the hour, e.g. 10:20 with
        // alertBefore 15 opens at 10:35 and 23:50 opens at 00:05.
        minutes =  minutes + alertBefore;
        hour = (hour + minutes / 60) % 24;
        minutes = minutes % 60;


        // The last argument false puts the picker in 12-hour mode, and this fragment is passed as
        // its OnTimeSetListener.
        return new TimePickerDialog(getActivity(),
                R.style.DateDialogTheme, this, hour, minutes,
                false);
    }

    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

        String min;

        // Pads the minute to two digits, e.g. 5 becomes "05".
        if (minute < 10)
            min = "0" + minute;
        else
            min = String.valueOf(minute);

        String aTime;
        // Maps the 24-hour value to 12-hour text: 13:05 gives "01:05 PM" and 12:30 gives "12:30
        // PM". Hours 0 to 11 are printed as is, so 0:15 gives "00:15 AM".
        if (hourOfDay >= 12) {

            int hours;

            if(hourOfDay != 12)
                hours = hourOfDay - 12;
            else
                hours = 12;

            if (hours < 10)
                aTime = "0" + hours + ":" + min + " PM";
            else
                aTime = hours+ ":" + min + " PM";

        } else {
            if (hourOfDay < 10)
                aTime = "0" + hourOfDay + ":"  + min + " AM";
            else
                aTime = hourOfDay + ":" + min + " AM";
        }

        // Without a listener the choice is formatted but goes nowhere.
        if (listener != null) {
            listener.onTimeSelected(hourOfDay, minute, aTime);
        }

    }
}
