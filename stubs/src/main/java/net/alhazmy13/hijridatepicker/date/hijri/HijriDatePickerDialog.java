// Stand-in for the outside library HijriDatePicker (net.alhazmy13.hijridatepicker), written for
// this app. Only the members the app calls: the app looks it up and sets its listener, but never
// shows one.
package net.alhazmy13.hijridatepicker.date.hijri;

import android.app.DialogFragment;

public class HijriDatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(HijriDatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener listener;

    public void setOnDateSetListener(OnDateSetListener listener) {
        this.listener = listener;
    }
}
