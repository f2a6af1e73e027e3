// Stand-in for the outside library HijriDatePicker (net.alhazmy13.hijridatepicker), written for
// this app. Only the members the app calls.
package net.alhazmy13.hijridatepicker.date.gregorian;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * A Gregorian date picker in a platform DialogFragment. It shows android.app.DatePickerDialog and
 * reports the chosen date (month counted from 0, as in Calendar) to its listener, passing itself
 * first, so the listener can read getTag(). The listener is not kept across recreation; callers
 * set it again with setOnDateSetListener.
 */
public class GregorianDatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(GregorianDatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    private static final String KEY_YEAR = "year";
    private static final String KEY_MONTH = "month";
    private static final String KEY_DAY = "day";
    private static final String KEY_TITLE = "title";
    private static final String KEY_YEAR_FIRST = "year_first";

    private OnDateSetListener listener;

    /** Public for the framework, which recreates fragments with it. Use newInstance. */
    public GregorianDatePickerDialog() {
    }

    public static GregorianDatePickerDialog newInstance(OnDateSetListener callback, int year,
                                                        int monthOfYear, int dayOfMonth) {
        GregorianDatePickerDialog dialog = new GregorianDatePickerDialog();
        Bundle args = new Bundle();
        args.putInt(KEY_YEAR, year);
        args.putInt(KEY_MONTH, monthOfYear);
        args.putInt(KEY_DAY, dayOfMonth);
        dialog.setArguments(args);
        dialog.listener = callback;
        return dialog;
    }

    public void setOnDateSetListener(OnDateSetListener listener) {
        this.listener = listener;
    }

    /** Title of the dialog; an empty or null title shows none. */
    public void setTitle(String title) {
        args().putString(KEY_TITLE, title);
    }

    /** Recorded only: the platform date picker has no public way to open on its year list. */
    public void showYearPickerFirst(boolean yearPickerFirst) {
        args().putBoolean(KEY_YEAR_FIRST, yearPickerFirst);
    }

    private Bundle args() {
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
            setArguments(args);
        }
        return args;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = args();
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), (picker, year, month, day) -> {
            if (listener != null) {
                listener.onDateSet(this, year, month, day);
            }
        }, args.getInt(KEY_YEAR), args.getInt(KEY_MONTH), args.getInt(KEY_DAY));
        String title = args.getString(KEY_TITLE);
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        return dialog;
    }
}
