/*
 * Shows a row of stage tabs and, under it, a list of archive items for the chosen stage, for the
 * id passed to newInstance. The fragment creates the presenter, which fetches data through the
 * model and calls back into the view methods here: showStages builds the tabs and loads the first
 * stage, and showAcArchive fills the item list. The id is kept in the arguments bundle and read
 * again for every request, including swipe-to-refresh. Loading, errors and navigation go through
 * the host activity, which the code casts to CommonActivity and IFragmentHolder, so the host must
 * be both.
 */
package sa.edu.daldanex.ui.academicArchive;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rey.material.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import sa.edu.daldanex.R;
import sa.edu.daldanex.custom.adapters.CustomLookupAdapter;
import sa.edu.daldanex.ui.academicArchive.adapter.AcCoursesAdapter;
import sa.edu.daldanex.ui.academicArchive.adapter.AcTermsAdapter;
import sa.edu.daldanex.ui.common.activities.CommonActivity;
import sa.edu.daldanex.ui.common.adapters.TabsAdapter;
import sa.edu.daldanex.ui.common.dataModel.AcArchiveItem;
import sa.edu.daldanex.ui.common.dataModel.GenericDropModel;
import sa.edu.daldanex.ui.common.dataModel.Lookup;
import sa.edu.daldanex.ui.common.interfaces.IFragmentHolder;
import sa.edu.daldanex.ui.vacations.VacationAdapter;

public class AcArchiveFragment extends Fragment implements AcArchiveContract.View {
    private View rootView;
    /**
     * Index of the tab now highlighted; a tap on another tab uses it to clear the old highlight,
     * and it returns to 0 when the tabs are rebuilt.
     */
    private int lastSelected = 0;
    private AcArchiveContract.Presenter mPresenter;
    private CustomLookupAdapter stagesAdapter;
    private Spinner spStages;
    private RecyclerView rvTabs, rvTerms;
    private TabsAdapter tabsAdapter;
    private VacationAdapter finalGradesAdapter;

    private AcTermsAdapter acTermsAdapter;
    private AcCoursesAdapter acCoursesAdapter;

    /**
     * The id is stored under the "user_name" key, and every request later reads that same key, so
     * the two must match; a fragment not made here has no arguments to read.
     */
    public static AcArchiveFragment newInstance(String linkedId) {
        Bundle arguments = new Bundle();
        arguments.putString("user_name", linkedId);
        AcArchiveFragment fragment = new AcArchiveFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A new presenter is made each time the view is created, with this fragment as its view;
        // it has to exist before initUI, which calls it at once.
        mPresenter = new AcArchivePresenter(this);
        rootView = inflater.inflate(R.layout.layout_academic_archive, container, false);
        initUI();
        return rootView;
    }

    private void initUI() {
        rvTabs = rootView.findViewById(R.id.rv_tabs);
        rvTabs.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rvTerms = rootView.findViewById(R.id.rv_terms);
        rvTerms.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        // Loads the stages as soon as the view is built; the reply arrives later through
        // showStages.
        mPresenter.getStages(getArguments().getString("user_name"));
        ((CommonActivity) getActivity()).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh requests the stages again, which rebuilds the tabs and reselects
                // the first one.
                mPresenter.getStages(getArguments().getString("user_name"));
            }
        });
    }

    @Override
    public void showError(String errorMessage) {
        // Every view callback arrives after a network reply, when the fragment may already be
        // detached and getActivity returns null; each method checks for this before casting.
        if (getActivity() != null)
            ((CommonActivity) getActivity()).showError(errorMessage);
    }

    @Override
    public void hideError() {
        if (getActivity() != null)
            ((CommonActivity) getActivity()).hideError();
    }

    @Override
    public void showStopperError(String errorMessage) {
        if (getActivity() != null)
            ((CommonActivity) getActivity()).showStopperError(errorMessage);
    }

    @Override
    public void showLoading(boolean isLoading) {
        if (getActivity() != null)
            ((CommonActivity) getActivity()).showLoading(isLoading);
    }

    @Override
    public void showLoadingDialog(boolean isLoading, String message) {

    }

    @Override
    public void showStages(final List<Lookup> stages) {
        // A null or empty stage list gives nothing to show, so the host shows a stopper error
        // instead of tabs.
        if (getActivity() != null && stages != null && stages.size() > 0) {
            ArrayList<GenericDropModel> list = new ArrayList<>(stages.size());
            for (int i = 0; i < stages.size(); i++) {
                // Each Lookup becomes a tab model, with its value as the id and its text as the
                // label.
                list.add(new GenericDropModel(stages.get(i).getValue(), stages.get(i).getText()));
            }
            tabsAdapter = new TabsAdapter(getActivity(), list, new TabsAdapter.ListItemListener() {
                @Override
                public void itemListener(int position) {
                    // A tap loads that stage's items; the third argument is always an empty string
                    // here.
                    mPresenter.getAcArchive(getArguments().getString("user_name"),
                            stages.get(position).getValue(),
                            "");
                    // Example: with lastSelected at 0, a tap on position 2 marks tab 2 selected,
                    // clears tab 0, redraws the row and stores 2 in lastSelected.
                    tabsAdapter.getTabsList().get(position).setSelected(!tabsAdapter.getTabsList().get(position).isSelected());
                    // With only one tab there is no other tab to clear, so the toggle alone sets
                    // its state.
                    if (tabsAdapter.getItemCount() > 1)
                        tabsAdapter.getTabsList().get(lastSelected).setSelected(false);
                    tabsAdapter.notifyDataSetChanged();
                    if (lastSelected != position)
                        lastSelected = position;
                }
            });
            // The first tab is selected and its items loaded only when its id is not null;
            // otherwise nothing loads until the user taps a tab.
            if (list.get(0).getId() != null) {
                mPresenter.getAcArchive(getArguments().getString("user_name"),
                        stages.get(0).getValue(),
                        "");
                tabsAdapter.getTabsList().get(0).setSelected(true);
                tabsAdapter.notifyDataSetChanged();
                lastSelected = 0;
            }
            rvTabs.setAdapter(tabsAdapter);
        } else if (getActivity() != null) {
            showStopperError(getString(R.string.no_data_available));
        }
    }

    @Override
    public void showAcArchive(final ArrayList<AcArchiveItem> acArchiveItems) {
        // Each reply gets a new adapter; on an empty reply the old adapter stays, so the last
        // stage's items stay on screen next to the error from showError, not showStopperError.
        if (getActivity() != null && acArchiveItems != null && acArchiveItems.size() > 0) {
            acTermsAdapter = new AcTermsAdapter(getActivity(), acArchiveItems, new AcTermsAdapter.ListItemListener() {
                @Override
                public void itemListener(int position) {
                    IFragmentHolder holder = (IFragmentHolder) getActivity();
                    // A tap opens a details fragment for that item through the host activity.
                    holder.addFragment(AcArchiveDetailsFragment.newInstance(acArchiveItems.get(position)));
                }
            });
            rvTerms.setAdapter(acTermsAdapter);
        } else if (getActivity() != null)
            showError(getString(R.string.no_data_available));
    }
}
