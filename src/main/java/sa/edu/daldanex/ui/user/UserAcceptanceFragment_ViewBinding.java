/*
 * Connects a UserAcceptanceFragment to its inflated view. The constructor looks up the button and
 * the checkbox by id, stores them in the fragment's fields, and routes clicks and check changes to
 * the fragment's handler methods. unbind undoes all of this, so the binding holds the fragment and
 * both views only from construction until its single unbind call.
 */
package sa.edu.daldanex.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sa.edu.daldanex.R;
import sa.edu.daldanex.custom.CheckBox;

public class UserAcceptanceFragment_ViewBinding implements Unbinder {
  private UserAcceptanceFragment target;

  /**
   * The views are kept here, apart from the fragment's fields, so unbind can still remove their
   * listeners after it has nulled those fields.
   */
  private View btnAcceptView;
  private View cbAcceptanceView;

  @UiThread
  public UserAcceptanceFragment_ViewBinding(final UserAcceptanceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_accept, "field 'btnAccept' and method 'startUpdate'");
    target.btnAccept = Utils.castView(view, R.id.btn_accept, "field 'btnAccept'", Button.class);
    btnAcceptView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so startUpdate is
    // not called twice for one rapid double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_acceptance, "field 'cbAcceptance' and method 'cbAcceptanceChecked'");
    target.cbAcceptance = Utils.castView(view, R.id.cb_acceptance, "field 'cbAcceptance'", CheckBox.class);
    cbAcceptanceView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // The new checked value p1 is not passed on, because the fragment reads isChecked from the
        // checkbox itself.
        target.cbAcceptanceChecked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAcceptanceFragment target = this.target;
    // Nulling target first makes any later unbind fail at this check instead of touching views
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAccept = null;
    target.cbAcceptance = null;

    // Removing the listeners drops the views' references to the fragment, which the anonymous
    // listeners hold.
    btnAcceptView.setOnClickListener(null);
    btnAcceptView = null;
    ((CompoundButton) cbAcceptanceView).setOnCheckedChangeListener(null);
    cbAcceptanceView = null;
  }
}
