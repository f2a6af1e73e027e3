/*
 * Builds styled snackbars over a given view and controls when they close. The instance methods
 * store the snackbar they build in a shared field, which show(), hide() and the timed dismiss all
 * act on, so a caller builds one first and then calls show(). Every snackbar here is made with
 * LENGTH_INDEFINITE, so apart from its action button the only automatic close is the delayed
 * dismiss that show() schedules. The static errorSnackbar returns a styled snackbar without
 * touching any instance state, and the caller shows it directly.
 */
package sa.edu.daldanex.custom;

import android.content.Context;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import sa.edu.daldanex.R;

public class CustomSnackbar {

    private Context mContext;
    private View mCoordinatorLayout;
    Snackbar snackbar;
    Handler handler;
    /**
     * Delay in milliseconds before show() closes the snackbar, 20000 being 20 seconds; it is
     * static and not final, so a change applies to every instance.
     */
    public static long SNACKBAR_DURATION = 20000;


    public CustomSnackbar(Context context, View coordinatorLayout) {
        mContext = context;
        mCoordinatorLayout = coordinatorLayout;
    }

    /**
     * Needs no instance; the empty click listener still gives a working dismiss button, because
     * Snackbar closes itself after its action is clicked.
     */
    public static Snackbar errorSnackbar(final Context context, View coordinatorLayout, String msg) {
        Snackbar snackbar = Snackbar.make(coordinatorLayout, msg, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.dismiss, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
        snackbar.setText(msg);
        snackbar.setActionTextColor(context.getResources().getColor(R.color.snack_dismiss));
        // Finds the library's own message view by its id to recolor the message text, separately
        // from the action color set above.
        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(context.getResources().getColor(R.color.textColorWhite));
        return snackbar;
    }

    public Snackbar errorSnackbar(final String msg) {
        // The result replaces the shared field, so show() and hide() now act on this snackbar.
        snackbar = Snackbar.make(mCoordinatorLayout, msg, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.dismiss, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the field when clicked, so it closes whichever snackbar this
                        // object holds at that moment.
                        snackbar.dismiss();

                    }
                });

        snackbar.setText(msg);
        snackbar.setActionTextColor(mContext.getResources().getColor(R.color.snack_dismiss));
        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(mContext.getResources().getColor(R.color.textColorWhite));

        return snackbar;

    }

    public Snackbar errorSnackbar(final String msg, final String action, final View.OnClickListener onClickListener) {
        // Made with null text; the message is supplied by setText below, and the caller's listener
        // runs on click, after which Snackbar closes itself.
        snackbar = Snackbar.make(mCoordinatorLayout, null, Snackbar.LENGTH_INDEFINITE)
                .setAction(action, onClickListener);
        snackbar.setText(msg);
        snackbar.setActionTextColor(mContext.getResources().getColor(R.color.snack_dismiss));
        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(mContext.getResources().getColor(R.color.textColorWhite));
        return snackbar;
    }

    public Snackbar successSnackbar(final String msg) {
        snackbar = Snackbar.make(mCoordinatorLayout, null, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.dismiss, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        snackbar.dismiss();

                    }
                });
        snackbar.setText(msg);
        snackbar.setActionTextColor(mContext.getResources().getColor(R.color.snack_dismiss));
        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(mContext.getResources().getColor(R.color.textColorWhite));

        return snackbar;
    }

    // Dismisses the snackbar once SNACKBAR_DURATION has passed after show()
    final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            if (null != snackbar)
                snackbar.dismiss();
        }
    };

    public void show() {
        if (null != mContext) {
            // A no-argument Handler binds to the calling thread's looper, so show() must run on a
            // looper thread. An earlier posted dismiss is cancelled first.
            if (handler != null)
                handler.removeCallbacks(dismissRunnable);
            handler = new Handler();
            handler.postDelayed(dismissRunnable, SNACKBAR_DURATION);
            if (null != snackbar) {
                snackbar.show();
            }
        }

    }

    /**
     * Closes the current snackbar at once and cancels the pending timed dismiss.
     */
    public void hide() {
        // Cancelling first keeps a pending timed dismiss from firing later against a snackbar
        // built after this one.
        if (handler != null)
            handler.removeCallbacks(dismissRunnable);
        if (null != snackbar)
            snackbar.dismiss();

    }
}
