/*
 * Connects VacationFragment to its layout. The constructor finds each annotated view by id and
 * stores it in the fragment. It wires clicks on the two Gregorian date fields to showGreDatePicker
 * and clicks on the search button to search. The clickable views are also kept in fields here, so
 * unbind can remove their listeners after clearing the fragment's fields; unbind may run only
 * once.
 */
package sa.edu.daldanex.ui.vacations;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rey.material.widget.Spinner;

import sa.edu.daldanex.R;

public class VacationFragment_ViewBinding implements Unbinder {
  private VacationFragment target;

  private View view2131296737;

  private View view2131296791;

  private View view2131296343;

  @UiThread
  public VacationFragment_ViewBinding(final VacationFragment target, View source) {
    this.target = target;

    View view;
    // The date field is looked up once, then kept both as the fragment's TextView and in a field
    // here, and given a click listener; a missing id or a view of another type fails at once.
    target.tvFromGre = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_from_gre, "field 'tvFromGre' and method 'showGreDatePicker'"), R.id.tv_from_gre, "field 'tvFromGre'", TextView.class);
    view2131296737 = view;
    // DebouncingOnClickListener passes on a click only if no other click was just handled, so a
    // quick double tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showGreDatePicker(clicked);
      }
    });
    target.tvFromHijri = Utils.findRequiredViewAsType(source, R.id.tv_from_hijri, "field 'tvFromHijri'", TextView.class);
    target.tvToGre = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_to_gre, "field 'tvToGre' and method 'showGreDatePicker'"), R.id.tv_to_gre, "field 'tvToGre'", TextView.class);
    view2131296791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showGreDatePicker(clicked);
      }
    });
    target.tvToHijri = Utils.findRequiredViewAsType(source, R.id.tv_to_hijri, "field 'tvToHijri'", TextView.class);
    target.tvbtnSearchResult = Utils.findRequiredViewAsType(source, R.id.tv_btn_result_search, "field 'tvbtnSearchResult'", TextView.class);
    target.tvSearchResult = Utils.findRequiredViewAsType(source, R.id.tv_search_result, "field 'tvSearchResult'", TextView.class);
    target.spVacationTypes = Utils.findRequiredViewAsType(source, R.id.sp_vacation_types, "field 'spVacationTypes'", Spinner.class);
    target.rvVacations = Utils.findRequiredViewAsType(source, R.id.rv_vacations, "field 'rvVacations'", RecyclerView.class);
    // The search button has no field in the fragment, only a click handler, so it is looked up
    // without a type cast.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'search'");
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.search();
      }
    });
    // The list holds the same view objects as the single fields above, in the order the fragment's
    // annotation names them.
    target.screenViews = Utils.listOf(
        Utils.findRequiredView(source, R.id.tv_from_gre, "field 'screenViews'"), 
        Utils.findRequiredView(source, R.id.tv_to_gre, "field 'screenViews'"), 
        Utils.findRequiredView(source, R.id.tv_from_hijri, "field 'screenViews'"), 
        Utils.findRequiredView(source, R.id.tv_to_hijri, "field 'screenViews'"), 
        Utils.findRequiredView(source, R.id.btn_search, "field 'screenViews'"), 
        Utils.findRequiredView(source, R.id.sp_vacation_types, "field 'screenViews'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    VacationFragment target = this.target;
    // Clearing target first makes a second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFromGre = null;
    target.tvFromHijri = null;
    target.tvToGre = null;
    target.tvToHijri = null;
    target.tvbtnSearchResult = null;
    target.tvSearchResult = null;
    target.spVacationTypes = null;
    target.rvVacations = null;
    target.screenViews = null;

    // Removing the listeners stops the views from calling into the fragment after its fields are
    // gone.
    view2131296737.setOnClickListener(null);
    view2131296737 = null;
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
  }
}
