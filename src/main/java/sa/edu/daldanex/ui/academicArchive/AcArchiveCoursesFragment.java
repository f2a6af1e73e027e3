/*
 * Lists the graded courses of one archived term in a vertical RecyclerView. newInstance puts the
 * Grade list into the arguments, and onCreateView reads it back and inflates a generic list
 * layout. initUI attaches an AcCoursesAdapter only when the list has entries.
 */
package sa.edu.daldanex.ui.academicArchive;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import sa.edu.daldanex.R;
import sa.edu.daldanex.ui.academicArchive.adapter.AcCoursesAdapter;
import sa.edu.daldanex.ui.common.dataModel.Grade;

public class AcArchiveCoursesFragment extends Fragment {

    /**
     * newInstance and onCreateView share this key, so the Grade list round-trips through the
     * arguments bundle.
     */
    private static final String TERM_COURSES_LIST_KEY = "term_courses_list_key";
    private RecyclerView rvCourses;
    private AcCoursesAdapter acCoursesAdapter;
    private View rootView;
    private ArrayList<Grade> gradesList;

    public static AcArchiveCoursesFragment newInstance(ArrayList<Grade> gradesList) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(TERM_COURSES_LIST_KEY, gradesList);
        AcArchiveCoursesFragment fragment = new AcArchiveCoursesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // This relies on arguments from newInstance, and the list is restored from them when the
        // fragment is recreated.
        gradesList = getArguments().getParcelableArrayList(TERM_COURSES_LIST_KEY);
        rootView = inflater.inflate(R.layout.layout_list, container, false);

        initUI();
        return rootView;
    }

    private void initUI() {
        rvCourses = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        // A layout manager is set before setGrades, so the RecyclerView has one even when no
        // adapter gets attached.
        rvCourses.setLayoutManager(new LinearLayoutManager(getActivity()));

        setGrades(gradesList);

    }

    private void setGrades(List<Grade> grades) {

        // A null or empty list attaches no adapter, which leaves the list blank on screen.
        if (grades != null && grades.size() > 0) {
            acCoursesAdapter = new AcCoursesAdapter(getActivity(), grades);
            // This replaces the earlier layout manager with an explicit vertical, non-reversed
            // one.
            rvCourses.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            rvCourses.setItemAnimator(new DefaultItemAnimator());
            rvCourses.setAdapter(acCoursesAdapter);


        }

    }
}
