/*
 * Connects RegisteredFragment to its layout: the constructor looks up each annotated view by id,
 * assigns it to the fragment's field, and wires the search and show-list buttons to search() and
 * showList(). unbind reverses this, clearing the fields and click listeners so the views no longer
 * point back at the fragment; it may be called only once per binding.
 */
package sa.edu.daldanex.ui.registeredList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rey.material.widget.Spinner;

import sa.edu.daldanex.R;

public class RegisteredFragment_ViewBinding implements Unbinder {
  private RegisteredFragment target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View btnSearchView;
  private View btnShowListView;

  @UiThread
  public RegisteredFragment_ViewBinding(final RegisteredFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is missing or the view has another type;
    // the string names the field for that message.
    target.spCourses = Utils.findRequiredViewAsType(source, R.id.sp_course_ref_num, "field 'spCourses'", Spinner.class);
    target.tvSearchResult = Utils.findRequiredViewAsType(source, R.id.tv_search_result, "field 'tvSearchResult'", TextView.class);
    target.tvCoueseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCoueseName'", TextView.class);
    target.tvCourseRefNo = Utils.findRequiredViewAsType(source, R.id.tv_course_ref_num, "field 'tvCourseRefNo'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvMaximum = Utils.findRequiredViewAsType(source, R.id.tv_maximum, "field 'tvMaximum'", TextView.class);
    target.tvEnrolled = Utils.findRequiredViewAsType(source, R.id.tv_enrolled, "field 'tvEnrolled'", TextView.class);
    target.tvRest = Utils.findRequiredViewAsType(source, R.id.tv_rest, "field 'tvRest'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'search'");
    btnSearchView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its previous click is released,
    // which damps rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_list, "method 'showList'");
    btnShowListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisteredFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spCourses = null;
    target.tvSearchResult = null;
    target.tvCoueseName = null;
    target.tvCourseRefNo = null;
    target.tvDuration = null;
    target.tvStatus = null;
    target.tvMaximum = null;
    target.tvEnrolled = null;
    target.tvRest = null;
    target.llMain = null;

    // Listeners are removed before the references are dropped, so a later tap cannot reach the
    // cleared fragment.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnShowListView.setOnClickListener(null);
    btnShowListView = null;
  }
}
