// Stand-in for the outside library HijriDatePicker (net.alhazmy13.hijridatepicker), written for
// this app. Only the members the app calls, plus newInstance so it can be shown at all.
package net.alhazmy13.hijridatepicker.date.hijri;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A Hijri (Umm al-Qura) date picker in a platform DialogFragment. It shows the platform Gregorian
 * android.app.DatePickerDialog at the same day and converts the pick with UmmalquraCalendar, so the
 * listener gets Hijri year, month (from 0) and day, with this dialog first (getTag() tells the
 * caller which field it was shown for). The listener is not kept across recreation.
 */
public class HijriDatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(HijriDatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    private static final String KEY_YEAR = "year";
    private static final String KEY_MONTH = "month";
    private static final String KEY_DAY = "day";

    private OnDateSetListener listener;

    /** Public for the framework, which recreates fragments with it. Use newInstance. */
    public HijriDatePickerDialog() {
    }

    /** The start date is given in Hijri values, month counted from 0. */
    public static HijriDatePickerDialog newInstance(OnDateSetListener callback, int hijriYear,
                                                    int hijriMonthOfYear, int hijriDayOfMonth) {
        HijriDatePickerDialog dialog = new HijriDatePickerDialog();
        Bundle args = new Bundle();
        args.putInt(KEY_YEAR, hijriYear);
        args.putInt(KEY_MONTH, hijriMonthOfYear);
        args.putInt(KEY_DAY, hijriDayOfMonth);
        dialog.setArguments(args);
        dialog.listener = callback;
        return dialog;
    }

    public void setOnDateSetListener(OnDateSetListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        GregorianCalendar start = new GregorianCalendar();
        Bundle args = getArguments();
        if (args != null && args.containsKey(KEY_YEAR)) {
            start.setTime(new UmmalquraCalendar(args.getInt(KEY_YEAR), args.getInt(KEY_MONTH),
                    args.getInt(KEY_DAY)).getTime());
        }
        return new DatePickerDialog(getActivity(), (picker, year, month, day) -> {
            if (listener == null) {
                return;
            }
            UmmalquraCalendar hijri = new UmmalquraCalendar();
            hijri.setTime(new GregorianCalendar(year, month, day).getTime());
            listener.onDateSet(this, hijri.get(Calendar.YEAR), hijri.get(Calendar.MONTH),
                    hijri.get(Calendar.DAY_OF_MONTH));
        }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
    }
}
