/*
 * Shows a vacation search screen where the user picks a type and a from and to date, in Gregorian
 * or Hijri form, and sees the matching vacations in a list. onCreateView makes the presenter and
 * inflates the layout. initUI then binds the views, disables the inputs and asks for vacation
 * types, and showVacationTypes fills the spinner and turns the inputs on. Picking a date in either
 * calendar writes both forms into the matching pair of fields. search sends the type key and the
 * two Hijri texts to the presenter, whose answer arrives in showVacations. Each Gregorian date
 * picker is tagged with the id of the field it serves, and onDateSet and onResume use that tag to
 * find their target.
 */
package sa.edu.daldanex.ui.vacations;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;
import com.rey.material.widget.Spinner;

import java.text.ParseException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import net.alhazmy13.hijridatepicker.date.gregorian.GregorianDatePickerDialog;
import net.alhazmy13.hijridatepicker.date.hijri.HijriDatePickerDialog;

import sa.edu.daldanex.R;
import sa.edu.daldanex.ui.common.activities.CommonActivity;
import sa.edu.daldanex.ui.common.adapters.SparseStringsAdapter;
import sa.edu.daldanex.ui.common.dataModel.Vacation;
import sa.edu.daldanex.ui.common.dataModel.VacationType;
import sa.edu.daldanex.ui.main.MainActivity;
import sa.edu.daldanex.utils.Const;

public class VacationFragment extends Fragment implements VacationContract.View, GregorianDatePickerDialog.OnDateSetListener, HijriDatePickerDialog.OnDateSetListener{

    @BindView(R.id.tv_from_gre)
    TextView tvFromGre;
    @BindView(R.id.tv_from_hijri)
    TextView tvFromHijri;
    @BindView(R.id.tv_to_gre)
    TextView tvToGre;
    @BindView(R.id.tv_to_hijri)
    TextView tvToHijri;
    @BindView(R.id.tv_btn_result_search)
    TextView tvbtnSearchResult;
    @BindView(R.id.tv_search_result)
    TextView tvSearchResult;
    @BindView(R.id.sp_vacation_types)
    Spinner spVacationTypes;
    @BindView(R.id.rv_vacations)
    RecyclerView rvVacations;
    /**
     * Lists the input views so ENABLED can switch them together; they stay disabled from initUI
     * until a presenter reply arrives.
     */
    @BindViews({R.id.tv_from_gre, R.id.tv_to_gre, R.id.tv_from_hijri, R.id.tv_to_hijri, R.id.btn_search, R.id.sp_vacation_types})
    List<View> screenViews;

    /**
     * Stays null until the first non-empty type list arrives.
     */
    @Nullable
    private List<VacationType> vacationTypeList;
    /**
     * Maps each type key to its label, with key -1 holding the "all" entry; search reads keys from
     * it by spinner position.
     */
    private SparseArray<String>vacationTypesArray;

    private Unbinder unbinder;
    private View rootView;
    private VacationContract.Presenter mPresenter;
    private String userName;

    /**
     * Puts the user name into the arguments, where onCreateView reads it; a fragment made without
     * this method has no arguments, and onCreateView fails on them.
     */
    public static VacationFragment newInstance(String pUserName){
        Bundle bundle = new Bundle();
        bundle.putString("user_name", pUserName);
        VacationFragment fragment = new VacationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The presenter must exist before initUI, which calls it right away.
        mPresenter = new VacationPresenter(this);
        userName = getArguments().getString("user_name");
        rootView = inflater.inflate(R.layout.layout_vacations, container, false);
        initUI();
        return rootView;
    }

    private void initUI(){
        unbinder = ButterKnife.bind(this, rootView);

        // Inputs stay off until showVacationTypes or showVacations turns them back on, so no
        // search can run before the spinner has its keys.
        ButterKnife.apply(screenViews, ENABLED, false);
        rvVacations.setLayoutManager(new LinearLayoutManager(getActivity()));
        mPresenter.getVacationTypes();
        ((CommonActivity) getActivity()).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getVacationTypes();
            }
        });
    }

    @Override
    public void showError(String pString) {
        // Each of these error and loading calls passes on to the host activity and does nothing
        // once the fragment is detached, because presenter replies may arrive late.
        if (getActivity() != null) {
            ((CommonActivity) getActivity()).showError(pString);
        }
    }

    @Override
    public void hideError() {
        if (getActivity() != null) {
            ((CommonActivity) getActivity()).hideError();
        }
    }

    @Override
    public void showStopperError(String pString) {
        if (getActivity() != null) {
            ((CommonActivity) getActivity()).showStopperError(pString);
        }
    }

    @Override
    public void showLoading(boolean pLoading) {
        if (getActivity() != null) {
            ((CommonActivity) getActivity()).showLoading(pLoading);
        }
    }

    @Override
    public void showLoadingDialog(boolean pLoading, String msg)
    {
    }

    @Override
    public void showVacationTypes(List<VacationType> vacationTypes) {
        // A late reply can come after onDestroyView has unbound the views; then nothing is shown.
        if (getActivity() != null && getView() != null) {
            // An empty or null list keeps whatever spinner adapter was set before, but the inputs
            // below are still enabled.
            if (vacationTypes != null && vacationTypes.size() > 0) {
                vacationTypeList = vacationTypes;
                vacationTypesArray = new SparseArray<>();
                // Example: types with values 2 and 5 give the entries -1 "all", 2 and 5, so
                // spinner position 0 means every type and position 2 maps to key 5.
                vacationTypesArray.put(-1, getString(R.string.all));
                for (VacationType vacationType : vacationTypes) {
                    vacationTypesArray.append(vacationType.getValue(), vacationType.getText());
                }
                SparseStringsAdapter sparseStringsAdapter = new SparseStringsAdapter(getActivity(), vacationTypesArray);
                spVacationTypes.setAdapter(sparseStringsAdapter);
            }
            ButterKnife.apply(screenViews, ENABLED, true);
        }
    }

    @Override
    public void showVacations(List<Vacation> vacationList) {
        if (getActivity() != null) {
            if (vacationList != null && vacationList.size() > 0) {
                // A non-empty result clears both the host's error and the no-result message before
                // the new list is shown.
                hideError();
                showSearchResultError(false, "");
                rvVacations.setItemAnimator(new DefaultItemAnimator());
                // Each non-empty result gets a new adapter, so the list is replaced rather than
                // merged with earlier results.
                VacationAdapter vacationAdapter = new VacationAdapter(getActivity(), vacationList);
                rvVacations.setAdapter(vacationAdapter);
            } else {
                // An empty or null result hides the list and shows the no-result text instead.
                showSearchResultError(true, getString(R.string.no_result_found));
            }
            ButterKnife.apply(screenViews, ENABLED, true);
        }
    }

    @Override
    public void showSearchResultError(Boolean show, String message) {
        // After this call exactly one of the message and the list is visible; the text is set even
        // when it is hidden.
        tvSearchResult.setText(message);
        if (show){
            tvSearchResult.setVisibility(View.VISIBLE);
            rvVacations.setVisibility(View.GONE);
        }else{
            tvSearchResult.setVisibility(View.GONE);
            rvVacations.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A picker still on screen when this fragment resumes, for example after the activity was
        // rebuilt, gets this fragment as its listener again, so the chosen date reaches the
        // current views.
        HijriDatePickerDialog hijriDatePickerDialog = (HijriDatePickerDialog) getActivity().getFragmentManager().findFragmentByTag("HijriDatePickerDialog");
        if (hijriDatePickerDialog != null) {
            hijriDatePickerDialog.setOnDateSetListener(this);
        }


        // showGreDatePicker tags the Gregorian picker with the id of the field it fills.
        GregorianDatePickerDialog datePickerDialog = (GregorianDatePickerDialog) getActivity().getFragmentManager().findFragmentByTag(String.valueOf(R.id.tv_from_gre));
        // Only one Gregorian picker is reattached: the from field's if present, otherwise the to
        // field's.
        if (datePickerDialog == null) {
            datePickerDialog = (GregorianDatePickerDialog) getActivity().getFragmentManager().findFragmentByTag(String.valueOf(R.id.tv_to_gre));
        }
        if (datePickerDialog != null) {
            datePickerDialog.setOnDateSetListener(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field and click listener; any later callback must check getView
        // or getActivity before touching views.
        unbinder.unbind();
    }

    @Override
    public void onDateSet(HijriDatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picked Hijri day becomes one instant, which is then formatted both ways, so the
        // Gregorian and Hijri fields of a pair always show the same day.
        Calendar date = new UmmalquraCalendar(year, monthOfYear, dayOfMonth);
        String hiriDate = "";
        hiriDate = Const.getHiriFormat(date).format(date.getTime());

        GregorianCalendar date2 = new GregorianCalendar();
        date2.setTime(date.getTime());
        String georDate = "";
        georDate = Const.SD_FORMAT.format(date2.getTime());
        if (georDate != null && hiriDate != null) {
            // The picker's tag selects the pair of fields to fill; any other tag changes nothing.
            if (view.getTag().equalsIgnoreCase(String.valueOf(R.id.tv_from_hijri))) {
                tvFromGre.setText(georDate);
                tvFromHijri.setText(hiriDate);
            } else if (view.getTag().equalsIgnoreCase(String.valueOf(R.id.tv_to_hijri))) {
                tvToGre.setText(georDate);
                tvToHijri.setText(hiriDate);
            }
        }
    }

    @Override
    public void onDateSet(GregorianDatePickerDialog view, int year, int month, int day) {
        // month is zero-based as in Calendar, so 0 is January.
        final GregorianCalendar projectDate = new GregorianCalendar(year, month, day);
        String georDate = "";

        georDate = Const.SD_FORMAT.format(projectDate.getTime());
        // Carries the same instant into an Umm al-Qura calendar to get the matching Hijri date.
        Calendar date2 = new UmmalquraCalendar();
        date2.setTime(projectDate.getTime());
        String hiriDate = "";
        hiriDate = hiriDate + date2.get(Calendar.YEAR) + "-";
        String monthName = date2.getDisplayName(Calendar.MONTH, UmmalquraCalendar.SHORT, Locale.ENGLISH);
        hiriDate = hiriDate + monthName + "-";

        hiriDate = hiriDate + date2.get(Calendar.DAY_OF_MONTH);
        // The Hijri text that is shown is the one produced by Const.getHiriFormat on this line.
        hiriDate = Const.getHiriFormat(date2).format(date2.getTime());
        if (georDate != null && hiriDate != null) {
            // The tag is the id string given in showGreDatePicker, so it tells which pair of
            // fields to fill.
            if (view.getTag().equalsIgnoreCase(String.valueOf(R.id.tv_from_gre))) {
                tvFromGre.setText(georDate);
                tvFromHijri.setText(hiriDate);
            } else if (view.getTag().equalsIgnoreCase(String.valueOf(R.id.tv_to_gre))) {
                tvToGre.setText(georDate);
                tvToHijri.setText(hiriDate);
            }
        }

    }

    @OnClick({R.id.tv_from_gre, R.id.tv_to_gre})
    public void showGreDatePicker(View view) {
        String title = "";
        // With an empty field the picker opens on today's date and with no title.
        Calendar calendar = Calendar.getInstance();
        if (view.getId() == R.id.tv_from_gre) {
            if (!tvFromGre.getText().toString().isEmpty()) {
                try {
                    calendar.setTime(Const.SD_FORMAT.parse(tvFromGre.getText().toString()));
                } catch (ParseException e) {
                    // Text that SD_FORMAT cannot parse ends the method here, and no picker opens.
                    e.printStackTrace();
                    return;
                }
                title = getString(R.string.vac_from) + " " + getString(R.string.geo);
            }
        } else if (view.getId() == R.id.tv_to_gre) {
            if (!tvToGre.getText().toString().isEmpty()) {
                try {
                    calendar.setTime(Const.SD_FORMAT.parse(tvToGre.getText().toString()));
                } catch (ParseException e) {
                    e.printStackTrace();
                    return;
                }
                title = getString(R.string.to) + " " + getString(R.string.geo);
            }
        }

        GregorianDatePickerDialog gregorianDatePickerDialog = GregorianDatePickerDialog.newInstance(
                this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)

        );
        gregorianDatePickerDialog.setTitle(title);
        gregorianDatePickerDialog.showYearPickerFirst(true);
        // Tagging with the view id lets onDateSet tell from and to apart, and lets onResume find
        // the dialog again.
        gregorianDatePickerDialog.show(getActivity().getFragmentManager(), String.valueOf(view.getId()));
    }

    @OnClick(R.id.btn_search)
    public void search() {
        tvbtnSearchResult.setVisibility(View.VISIBLE);
        String vacationType = "";
        // Position 0 is the "all" entry and is sent as an empty type; any other position is turned
        // into its key from vacationTypesArray.
        if (spVacationTypes.getSelectedItemPosition() > 0) {
            int key = vacationTypesArray.keyAt(spVacationTypes.getSelectedItemPosition());
            vacationType = String.valueOf(key);
            // Dates are sent as the Hijri field texts, which are empty if no date has been picked.
            mPresenter.getVacations(userName, vacationType,tvFromHijri.getText().toString()
                    , tvToHijri.getText().toString());
        } else {
            mPresenter.getVacations(userName, "",tvFromHijri.getText().toString()
                    , tvToHijri.getText().toString());
        }
    }


    @Override
    public void Alertview(String message) {
        // A 430 reply can come after the fragment has left its activity; then nothing is shown.
        if (getActivity() == null) return;
        // The Handler takes the calling thread's looper, so this must run on a thread that has
        // one, such as the main thread.
        Handler handler = new Handler();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message);
        builder.setNegativeButton(R.string.ok_button_alret, (dialog, which) -> {
            // OK goes home now, so the timer below must not start MainActivity as well.
            handler.removeCallbacksAndMessages(null);

            Intent intent = new Intent(getContext(), MainActivity.class);
            startActivity(intent);
        });
        final AlertDialog dialog = builder.create();
        dialog.show();
        // getButton returns the button only after show, so the styling must come after it.
        final Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        negativeButton.setGravity(Gravity.CENTER);
        negativeButton.setBackgroundColor(Color.parseColor("#055959"));
        negativeButton.setTextColor(Color.parseColor("#FFFFFF"));

        // Opens MainActivity after 1000 ms unless the button was pressed or the fragment has left.
        handler.postDelayed(() -> {
            if (getActivity() != null) {
                Intent intent = new Intent(getContext(), MainActivity.class);
                startActivity(intent);
            }
        },1000);
    }

    /**
     * Enables or disables each view in a list passed to ButterKnife.apply; the index is not used.
     */
    static final ButterKnife.Setter<View, Boolean> ENABLED = new ButterKnife.Setter<View, Boolean>() {
        @Override
        public void set(View view, Boolean value, int index) {
            view.setEnabled(value);
        }
    };

}
