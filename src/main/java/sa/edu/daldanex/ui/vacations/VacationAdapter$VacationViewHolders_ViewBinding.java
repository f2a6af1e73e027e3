/*
 * Connects one vacation row's holder to its four text views and later releases them. The
 * constructor looks up each view by id in the row view and stores it in the matching holder field,
 * and unbind clears those fields again.
 */
package sa.edu.daldanex.ui.vacations;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sa.edu.daldanex.R;

public class VacationAdapter$VacationViewHolders_ViewBinding implements Unbinder {
  private VacationAdapter.VacationViewHolders target;

  @UiThread
  public VacationAdapter$VacationViewHolders_ViewBinding(VacationAdapter.VacationViewHolders target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view there is not a TextView, so a
    // layout mismatch shows up as soon as the holder is made.
    target.tvLeaveStartDate = Utils.findRequiredViewAsType(source, R.id.tv_leave_start_date, "field 'tvLeaveStartDate'", TextView.class);
    target.tvLeaveEndDate = Utils.findRequiredViewAsType(source, R.id.tv_leave_end_date, "field 'tvLeaveEndDate'", TextView.class);
    target.tvLeaveType = Utils.findRequiredViewAsType(source, R.id.tv_leave_type, "field 'tvLeaveType'", TextView.class);
    target.tvNoAbsenceDays = Utils.findRequiredViewAsType(source, R.id.tv_no_absence_days, "field 'tvNoAbsenceDays'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VacationAdapter.VacationViewHolders target = this.target;
    // Clearing target before the fields means any second unbind call throws here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeaveStartDate = null;
    target.tvLeaveEndDate = null;
    target.tvLeaveType = null;
    target.tvNoAbsenceDays = null;
  }
}
