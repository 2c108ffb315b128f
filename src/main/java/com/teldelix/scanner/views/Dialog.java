package com.teldelix.scanner.views;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Class for a customized dialogs shown throughout the scanner app
 */

public class Dialog {

    /**
     * Null or empty title and message are skipped, so the dialog shows no blank header or text
     * area. The single button uses the neutral slot.
     */
    public static void showOneButtonDialog(final String title, final String message,
                                           final String buttonText, final Activity activity,
                                           final onOneButtonDialogClickListener listener) {

        // create() instead of show() so title, message and button can be set before the dialog
        // appears.
        AlertDialog alertDialog = new AlertDialog.Builder(activity,
                android.R.style.Theme_Material_Dialog_NoActionBar).create();

        if (title != null && !title.equals(""))
            alertDialog.setTitle(title);

        if (message != null && !message.equals("")) {
            alertDialog.setMessage(message);

        }

        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, buttonText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        listener.onButtonClicked();
                    }
                });

        // Back press and outside taps are both disabled, so the button is the only way to close
        // the dialog and the listener always gets its callback.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }


    /**
     * Shows a dialog with one button with text according to the given parameters
     *
     * @param title      int resourceID of title string (optional)
     * @param message    int resource ID of message string (optional)
     * @param buttonText int resource ID of button's text
     * @param activity   The activity from where the dialog was called
     * @param listener   A listener for button click events
     */
    public static void showOneButtonDialog(final Integer title, final Integer message,
                                           final Integer buttonText, final Activity activity,
                                           final onOneButtonDialogClickListener listener) {

        // Title and message are optional and may be null. buttonText must be a valid string
        // resource id; a null value fails when it is unboxed for getString.
        AlertDialog alertDialog = new AlertDialog.Builder(activity,
                android.R.style.Theme_Material_Dialog_NoActionBar).create();

        if (title != null)
            alertDialog.setTitle(activity.getString(title));

        if (message != null)
            alertDialog.setMessage(activity.getString(message));

        // Unlike the String overload, this button uses the positive slot.
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(buttonText),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // A null listener is allowed here; the click then only closes the dialog.
                        if (listener != null)
                            listener.onButtonClicked();
                    }
                });

        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

    }

    /**
     * Shows a dialog with two buttons with text according to the given parameters
     *
     * @param title              int resourceID of title string (optional)
     * @param message            int resource ID of message string (optional)
     * @param positiveButtonText int resource ID of positive button's text
     * @param negativeButtonText int resource ID of negative button's text
     * @param activity           The activity from where the dialog was called
     * @param listener           A listener for button click events
     */
    public static void showTwoButtonDialog(final Integer title, final Integer message,
                                           final Integer positiveButtonText,
                                           final Integer negativeButtonText,
                                           final Activity activity,
                                           final onTwoButtonsDialogClickListener listener) {

        // Both button texts must be valid string resource ids. The listener must be non-null,
        // because both clicks call it directly.
        AlertDialog alertDialog = new AlertDialog.Builder(activity,
                android.R.style.Theme_Material_Dialog_NoActionBar).create();

        if (title != null)
            alertDialog.setTitle(activity.getString(title));

        if (message != null)
            alertDialog.setMessage(activity.getString(message));

        // Each button dismisses the dialog before notifying the listener.
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(negativeButtonText),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        listener.onNegativeButtonClicked();
                    }
                });

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(positiveButtonText),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        listener.onPositiveButtonClicked();
                    }
                });

        // Not cancelable, so one of the two callbacks is always reached.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

    }

    /**
     * Interface for dialog with a single button click
     */
    public interface onOneButtonDialogClickListener {
        /**
         * OnClick functionality for button click
         */
        void onButtonClicked();
    }

    /**
     * Interface for dialog with two button clicks
     */
    public interface onTwoButtonsDialogClickListener {
        /**
         * OnClick functionality for negative button click
         */
        void onNegativeButtonClicked();

        /**
         * OnClick functionality for positive button click
         */
        void onPositiveButtonClicked();
    }

    /**
     * Interface for dialog with three button clicks
     */
    public interface onThreeButtonsDialogClickListener {
        /**
         * OnClick functionality for negative button click
         */
        void onNegativeButtonClicked();

        /**
         * OnClick functionality for positive button click
         */
        void onPositiveButtonClicked();

        /**
         * OnClick functionality for retry button click
         */
        void onRetryButtonClicked();
    }

}
