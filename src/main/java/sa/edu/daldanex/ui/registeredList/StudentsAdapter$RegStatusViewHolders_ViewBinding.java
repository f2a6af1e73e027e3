/*
 * Fills the five TextView fields of one student row holder from its item view, and clears them
 * again on unbind.
 */
package sa.edu.daldanex.ui.registeredList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sa.edu.daldanex.R;

public class StudentsAdapter$RegStatusViewHolders_ViewBinding implements Unbinder {
  private StudentsAdapter.RegStatusViewHolders target;

  @UiThread
  public StudentsAdapter$RegStatusViewHolders_ViewBinding(StudentsAdapter.RegStatusViewHolders target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row view or is not a TextView;
    // the quoted field name goes into that exception message.
    target.tvStdName = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tvStdName'", TextView.class);
    target.tvStdNo = Utils.findRequiredViewAsType(source, R.id.tv_student_number, "field 'tvStdNo'", TextView.class);
    target.tvRegStatus = Utils.findRequiredViewAsType(source, R.id.tv_reg_status, "field 'tvRegStatus'", TextView.class);
    target.tvStage = Utils.findRequiredViewAsType(source, R.id.tv_stage, "field 'tvStage'", TextView.class);
    target.tvCreditHours = Utils.findRequiredViewAsType(source, R.id.tv_credit_hours, "field 'tvCreditHours'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentsAdapter.RegStatusViewHolders target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStdName = null;
    target.tvStdNo = null;
    target.tvRegStatus = null;
    target.tvStage = null;
    target.tvCreditHours = null;
  }
}
