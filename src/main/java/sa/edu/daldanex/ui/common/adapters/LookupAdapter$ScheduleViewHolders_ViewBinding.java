/*
 * Fills the two TextView fields of a LookupAdapter.ScheduleViewHolders from its item view and
 * nulls them again on unbind; a second unbind throws because target is already null.
 */
package sa.edu.daldanex.ui.common.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sa.edu.daldanex.R;

public class LookupAdapter$ScheduleViewHolders_ViewBinding implements Unbinder {
  private LookupAdapter.ScheduleViewHolders target;

  @UiThread
  public LookupAdapter$ScheduleViewHolders_ViewBinding(LookupAdapter.ScheduleViewHolders target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view found is not a TextView;
    // the quoted field name is used in that error message.
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookupAdapter.ScheduleViewHolders target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
    target.tvLabel = null;
  }
}
