/*
 * Lists the employee's details as label/value rows. onCreateView makes a PersonalPresenter bound
 * to this view, reads the user name from the arguments and starts the first load; the host's
 * swipe-to-refresh repeats the same request. The presenter answers through showPersonalInfo, which
 * rebuilds the whole list each time. Every call back into the host casts getActivity() to
 * CommonActivity, so the host must be one.
 */
package sa.edu.daldanex.ui.myInfo.personalInfo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import sa.edu.daldanex.R;
import sa.edu.daldanex.ui.common.activities.CommonActivity;
import sa.edu.daldanex.ui.common.adapters.LookupAdapter;
import sa.edu.daldanex.ui.common.dataModel.EmpDetails;
import sa.edu.daldanex.ui.common.dataModel.ItemLookup;
import sa.edu.daldanex.utils.LanguageManager;

/**
 * My info: the employee's personal details as label/value rows. Loading and errors are shown by
 * the host CommonActivity.
 */
public class PersonalInfoFragment extends Fragment implements PersonalInfoContract.View {

    /**
     * Made anew each time the view is created, always bound to this fragment.
     */
    private PersonalInfoContract.Presenter mPresenter;
    private View rootView;
    private RecyclerView recyclerView;
    /**
     * Read once from the arguments so the refresh listener repeats the request with the same name.
     */
    private String userName;

    /**
     * The key "user_name" must match the one read in onCreateView; a fragment made without this
     * method has no arguments, and that read would throw.
     */
    public static PersonalInfoFragment newInstance(String userName) {
        Bundle args = new Bundle();
        args.putString("user_name", userName);
        PersonalInfoFragment fragment = new PersonalInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The presenter must exist before initUI, which calls it straight away.
        mPresenter = new PersonalPresenter(this);
        userName = getArguments().getString("user_name");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.layout_list, container, false);
        initUI();
        return rootView;
    }

    private void initUI() {
        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The first load starts as soon as the list has its layout manager, before the view is
        // returned.
        mPresenter.getPersonalInfo(userName);
        ((CommonActivity) getActivity()).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getPersonalInfo(userName);
            }
        });
    }

    @Override
    public void showPersonalInfo(EmpDetails empDetails) {
        // Replies can arrive after the fragment is detached; a missing result leaves the list as it is.
        if (getActivity() == null || empDetails == null) {
            return;
        }
        // Clears an error left by an earlier failed load before new rows appear.
        hideError();
        // The name follows the app language, as on the certificate screens.
        String name = LanguageManager.getLanguage(getActivity()).equalsIgnoreCase("ar")
                ? empDetails.getFullNameAr() : empDetails.getFullNameEn();
        // Rows appear in the order added: name first, then number, identity and job, down to the
        // Gregorian birth date last, 21 rows in all.
        List<ItemLookup> items = new ArrayList<>();
        items.add(new ItemLookup(getString(R.string.info_name), name));
        items.add(new ItemLookup(getString(R.string.info_employee_number), empDetails.getEmployeeNumber()));
        items.add(new ItemLookup(getString(R.string.identity), empDetails.getNationalID()));
        items.add(new ItemLookup(getString(R.string.info_job_title), empDetails.getTitle()));
        items.add(new ItemLookup(getString(R.string.info_grade), empDetails.getGradeName()));
        items.add(new ItemLookup(getString(R.string.info_department), empDetails.getDeptName()));
        items.add(new ItemLookup(getString(R.string.info_department_email), empDetails.getDeptEmail()));
        items.add(new ItemLookup(getString(R.string.info_section), empDetails.getSectionName()));
        items.add(new ItemLookup(getString(R.string.info_manager), empDetails.getManager()));
        items.add(new ItemLookup(getString(R.string.info_manager_email), empDetails.getDirectManagerEmail()));
        items.add(new ItemLookup(getString(R.string.info_email), empDetails.getEmail()));
        items.add(new ItemLookup(getString(R.string.alt_email), empDetails.getAlternativeMail()));
        items.add(new ItemLookup(getString(R.string.mobile_no), empDetails.getMobileNum()));
        items.add(new ItemLookup(getString(R.string.info_extension), empDetails.getExtension()));
        items.add(new ItemLookup(getString(R.string.info_location), empDetails.getLocationName()));
        items.add(new ItemLookup(getString(R.string.info_floor), empDetails.getFloor()));
        items.add(new ItemLookup(getString(R.string.info_office), empDetails.getOffice()));
        items.add(new ItemLookup(getString(R.string.info_hire_date_hijri), empDetails.getHireDateHijri()));
        items.add(new ItemLookup(getString(R.string.info_hire_date_greg), empDetails.getHireDateGreg()));
        items.add(new ItemLookup(getString(R.string.info_birth_date_hijri), empDetails.getBirthDateHijri()));
        items.add(new ItemLookup(getString(R.string.info_birth_date_greg), empDetails.getBirthDateGreg()));
        // A fresh adapter each time replaces all earlier rows instead of adding to them.
        recyclerView.setAdapter(new LookupAdapter(getActivity(), items));
    }

    @Override
    public void showError(String message) {
        // After detach getActivity() is null, so a late error is dropped instead of failing the
        // cast.
        if (getActivity() != null)
            ((CommonActivity) getActivity()).showError(message);
    }

    @Override
    public void hideError() {
        if (getActivity() != null)
            ((CommonActivity) getActivity()).hideError();
    }

    @Override
    public void showStopperError(String message) {
        if (getActivity() != null)
            ((CommonActivity) getActivity()).showStopperError(message);
    }

    @Override
    public void showLoading(boolean show) {
        // Progress is shown only by the host's indicator; showLoadingDialog below does nothing on
        // this screen.
        if (getActivity() != null)
            ((CommonActivity) getActivity()).showLoading(show);
    }

    @Override
    public void showLoadingDialog(boolean show, String message) {
    }
}
