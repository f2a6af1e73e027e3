/*
 * Shows one archived term: header fields for faculty, major, academic status and student type,
 * above two tabs built from the same AcArchiveItem. The item arrives through the arguments. initUI
 * fills the header and builds a courses tab from its grades and a GPA summary tab from its term
 * GPA list. It then wires both tabs into a right-to-left view pager whose tab titles come from
 * ac_archive_tabs_array.
 */
package sa.edu.daldanex.ui.academicArchive;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import klogi.com.RtlViewPager;

import sa.edu.daldanex.R;
import sa.edu.daldanex.ui.common.activities.CommonActivity;
import sa.edu.daldanex.ui.common.dataModel.AcArchiveItem;
import sa.edu.daldanex.ui.common.dataModel.Grade;
import sa.edu.daldanex.ui.common.dataModel.TermsGpa;
import sa.edu.daldanex.ui.myInfo.adapters.PagerAdapter;

public class AcArchiveDetailsFragment extends Fragment {

    static final String ARCHIVE_ITEM_KEY = "archive_item_key";
    private RtlViewPager viewPager;
    private TabLayout tabLayout;
    private View rootView;
    private FragmentManager fragmentManager;
    private PagerAdapter pagerAdapter;
    private Fragment[] tabFragments;

    private TextView tvFaculty, tvMajor, tvAcademicStatus, tvStudentType;

    AcArchiveItem acArchiveItem;

    public static AcArchiveDetailsFragment newInstance(AcArchiveItem acArchiveItem) {
        Bundle args = new Bundle();
        args.putParcelable(ARCHIVE_ITEM_KEY, acArchiveItem);
        AcArchiveDetailsFragment fragment = new AcArchiveDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.archive_term_details, container, false);
        // The item must have been stored by newInstance under ARCHIVE_ITEM_KEY; otherwise
        // getArguments or the item is null and initUI throws.
        acArchiveItem = getArguments().getParcelable(ARCHIVE_ITEM_KEY);
        initUI();
        return rootView;
    }

    private void initUI() {

        tvFaculty = (TextView) rootView.findViewById(R.id.tv_faculty);
        tvMajor = (TextView) rootView.findViewById(R.id.tv_major);
        tvAcademicStatus = (TextView) rootView.findViewById(R.id.tv_academic_status);
        tvStudentType = (TextView) rootView.findViewById(R.id.tv_student_type);

        tvFaculty.setText(acArchiveItem.getFaculty());
        tvMajor.setText(acArchiveItem.getMainMajor());
        tvAcademicStatus.setText(acArchiveItem.getAcademicStatus());
        tvStudentType.setText(acArchiveItem.getStudentType());

        // The casts need getGrade and getTermsGpa to return ArrayList instances, since any other
        // List type throws ClassCastException here.
        tabFragments = new Fragment[]{
                AcArchiveCoursesFragment.newInstance((ArrayList<Grade>) acArchiveItem.getGrade()),
                AcArchiveAbstractFragment.newInstance((ArrayList<TermsGpa>) acArchiveItem.getTermsGpa())
        };

        // The child fragment manager ties the tab fragments to this fragment's lifecycle rather
        // than the activity's.
        fragmentManager = getChildFragmentManager();

        viewPager = (RtlViewPager) rootView.findViewById(R.id.viewpager);
        pagerAdapter = new PagerAdapter(fragmentManager, tabFragments, getActivity().getResources().getStringArray(R.array.ac_archive_tabs_array), getContext());
        viewPager.setAdapter(pagerAdapter);

        // Setting the offscreen limit to the page count (2 here) keeps both tab fragments alive,
        // so they are not rebuilt while swiping.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());

        tabLayout = (TabLayout) rootView.findViewById(R.id.sliding_tabs);
        tabLayout.setupWithViewPager(viewPager);

        ((CommonActivity) getActivity()).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // A refresh only hides the host's loading indicator, because the item is fixed in the
            // arguments and there is nothing to reload.
            public void onRefresh() {
                ((CommonActivity) getActivity()).showLoading(false);
            }
        });

    }
}
