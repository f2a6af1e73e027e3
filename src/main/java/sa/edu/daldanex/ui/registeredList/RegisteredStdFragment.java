/*
 * Shows a course's registered students from a JSON list passed in the fragment arguments, with a
 * search box that filters them. newInstance packs the list string into a Bundle; onCreateView
 * parses it once into stdList, inflates the layout and has initUI attach a StudentsAdapter over
 * the full list. Each change to the search text builds a new adapter over the matching students,
 * or over the whole stdList when the box is empty, and swaps it into the RecyclerView.
 */
package sa.edu.daldanex.ui.registeredList;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sa.edu.daldanex.R;
import sa.edu.daldanex.ui.common.dataModel.StdItem;
import sa.edu.daldanex.utils.ServerManager;

/**
 * Show the list of students who registered in the selected course
 *
 */
public class RegisteredStdFragment extends Fragment {

    private RecyclerView recyclerView;

    private StudentsAdapter studentsAdapter;

    private List<StdItem> stdList;

    private SearchView searchView;

    private View rootView;

    /**
     * The student list travels as a JSON string under "std_list"; onCreateView parses it as
     * StdItem[], so the string must be a JSON array of student objects.
     */
    public static RegisteredStdFragment newInstance(String userName, String stdList) {

        Bundle args = new Bundle();
        args.putString("user_name", userName);
        args.putString("std_list", stdList);
        RegisteredStdFragment fragment = new RegisteredStdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Arrays.asList gives a fixed-size list backed by the parsed array; afterwards it is only
        // read, by the adapter and by the search filter.
        stdList = Arrays.asList(ServerManager.deSerializeStringToObject(getArguments().getString("std_list"), StdItem[].class));

        rootView = inflater.inflate(R.layout.layout_requests, container, false);
        initUI();

        return rootView;
    }


    private void initUI() {
        searchView = rootView.findViewById(R.id.search_view);
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint(getString(R.string.search_by_name_id));
        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        studentsAdapter = new StudentsAdapter(getActivity(), stdList);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(studentsAdapter);

        // The listener is a field set when the fragment object is built, but it reads stdList and
        // recyclerView only when the user types, after this setup.
        searchView.setOnQueryTextListener(listener);
    }


    /*--------------------------------------------------------------------------
    Search Listener - filtering Students adapter on search request
    --------------------------------------------------------------------------*/
    SearchView.OnQueryTextListener listener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextChange(String newText) {
            setQuery(newText);
            // Returning true marks the text change as handled; submit returns false so the
            // SearchView still runs its default submit action.
            return true;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            setQuery(query);
            return false;
        }

        private void setQuery(String query) {
            if (!query.isEmpty()) {

                // The query and each student's name and ID are all lowercased, so matching ignores
                // case: typing "AL" keeps a student named "Ali" or one whose ID contains "al".
                query = query.toLowerCase();

                List<StdItem> resultList = new ArrayList<>();

                for (int i = 0; i < stdList.size(); i++) {

                    if (stdList.get(i).getStudentName().toLowerCase().contains(query) ||
                            stdList.get(i).getStudentID().toLowerCase().contains(query)) {
                        resultList.add(stdList.get(i));
                    }

                }

                // A new adapter is built for each query, so the full stdList stays unchanged for
                // the next search.
                studentsAdapter = new StudentsAdapter(getActivity(), resultList);

            } else {// search box is empty
                studentsAdapter = new StudentsAdapter(getActivity(), stdList);
            }
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(studentsAdapter);
            studentsAdapter.notifyDataSetChanged();

        }
    };

}
