/*
 * Binds the fragment's widget fields to the views found by id inside a given root view, and clears
 * those fields again when unbind is called. The constructor must run on the UI thread with the
 * inflated layout as source, and unbind may be called only once per binding; the binding keeps the
 * fragment until then.
 */
package sa.edu.daldanex.ui.SalaryCert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.Spinner;

import sa.edu.daldanex.R;
import sa.edu.daldanex.custom.Button;
import sa.edu.daldanex.custom.EditText;

public class SalaryCertFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; null once unbind has run, which is how a repeated unbind
   * is detected.
   */
  private SalaryCertFragment target;

  @UiThread
  public SalaryCertFragment_ViewBinding(SalaryCertFragment target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source and the view to be of the given class;
    // otherwise ButterKnife throws an IllegalStateException whose message includes the quoted
    // field description.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_arabic_name, "field 'tvName'", TextView.class);
    target.tvNationalId = Utils.findRequiredViewAsType(source, R.id.tv_national_id, "field 'tvNationalId'", TextView.class);
    target.tvJobTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvJobTitle'", TextView.class);
    target.tvDepart = Utils.findRequiredViewAsType(source, R.id.tv_depart, "field 'tvDepart'", TextView.class);
    target.tvHiringDate = Utils.findRequiredViewAsType(source, R.id.tv_hiring_date, "field 'tvHiringDate'", TextView.class);
    target.etAny = Utils.findRequiredViewAsType(source, R.id.et_any, "field 'etAny'", EditText.class);
    target.spOrganizations = Utils.findRequiredViewAsType(source, R.id.sp_organization, "field 'spOrganizations'", Spinner.class);
    target.spSubOrg = Utils.findRequiredViewAsType(source, R.id.sp_sub_org, "field 'spSubOrg'", Spinner.class);
    target.btnDownload = Utils.findRequiredViewAsType(source, R.id.btn_download, "field 'btnDownload'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field before clearing means a second unbind call
    // finds null and throws instead of clearing twice.
    SalaryCertFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field leaves the fragment holding no references to the widgets of this
    // layout.
    target.tvName = null;
    target.tvNationalId = null;
    target.tvJobTitle = null;
    target.tvDepart = null;
    target.tvHiringDate = null;
    target.etAny = null;
    target.spOrganizations = null;
    target.spSubOrg = null;
    target.btnDownload = null;
  }
}
