/*
 * Connects the fragment's view fields to the inflated layout and releases them again. The
 * constructor looks up each id in the given root view, checks the view's type and stores it on the
 * target. ButterKnife's findRequiredViewAsType throws, naming the field, when an id is missing.
 * unbind() drops the target and sets every field to null, so the fragment must not touch its views
 * afterwards.
 */
package sa.edu.daldanex.ui.personalCert;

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

public class PersonalCertFragment_ViewBinding implements Unbinder {
  private PersonalCertFragment target;

  @UiThread
  public PersonalCertFragment_ViewBinding(PersonalCertFragment target, View source) {
    this.target = target;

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
    PersonalCertFragment target = this.target;
    // Clearing target before the fields means a second unbind() throws here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
