/*
 * Shows one tab of a user's requests, either completed or not, as chosen by the arguments set in
 * newInstance. On view creation it builds a RequestsPresenter, asks it for the requests, and lets
 * the host activity's pull-to-refresh repeat that same call. The presenter answers through the
 * view methods: showRequests installs a new adapter and turns on a search box that filters by
 * request ID, the error and loading calls are passed on to the host activity, and Alertview shows
 * a message and then opens MainActivity. The host activity must be a CommonActivity, because
 * initUI and the forwarding calls cast to it.
 */
package sa.edu.daldanex.ui.requests;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import android.support.v7.widget.SearchView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import sa.edu.daldanex.R;
import sa.edu.daldanex.ui.common.activities.CommonActivity;
import sa.edu.daldanex.ui.common.dataModel.StdRequest;
import sa.edu.daldanex.ui.main.MainActivity;

public class RequestsFragment extends Fragment implements RequestContract.View {

    private static final String IS_COMPLETED = "is_completed";

    private View rootView;
    private RecyclerView recyclerView;
    private RequestsAdapter requestsAdapter;
    private RequestContract.Presenter mPresenter;
    private SearchView searchView;
    private List<StdRequest> requestsList;

    /**
     * The user name and flag are read back from these arguments on every load and refresh, and an
     * arguments bundle survives fragment re-creation.
     */
    public static RequestsFragment newInstance(String userName, Boolean isCompleted) {
        Bundle bundle = new Bundle();
        bundle.putString("user_name", userName);
        bundle.putBoolean(IS_COMPLETED, isCompleted);
        RequestsFragment fragment = new RequestsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The presenter is rebuilt each time the view is created and keeps this fragment as its
        // view.
        mPresenter = new RequestsPresenter(this);

        rootView = inflater.inflate(R.layout.layout_requests, container, false);
        initUI();
        return rootView;
    }

    private void initUI() {
        searchView = rootView.findViewById(R.id.search_view);
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint(getString(R.string.search_by_serial));
        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The first load starts here, before any adapter exists; results arrive later in
        // showRequests.
        mPresenter.getRequests(getArguments().getString("user_name"), getArguments().getBoolean(IS_COMPLETED));
        ((CommonActivity) getActivity()).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getRequests(getArguments().getString("user_name"), getArguments().getBoolean(IS_COMPLETED));
            }
        });
    }

    @Override
    public void showError(String message) {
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
    public void showLoading(boolean status) {
        if (getActivity() != null)
            ((CommonActivity) getActivity()).showLoading(status);
    }

    @Override
    public void showLoadingDialog(boolean status, String message) {

    }

    @Override
    public void showRequests(List<StdRequest> applicationList) {
        // A null or empty list changes nothing: the previous list stays on screen, and search
        // stays unattached until a non-empty list has arrived.
        if (getActivity() != null && applicationList != null && applicationList.size() > 0) {
            hideError();
            // The full list is kept so the search can filter it and restore it when the query is
            // cleared.
            requestsList = applicationList;
            requestsAdapter = new RequestsAdapter(getActivity(), applicationList);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(requestsAdapter);
            searchView.setOnQueryTextListener(listener);
        }
    }


    /**
     * Each query builds a new adapter from the full list rather than narrowing the list already
     * shown.
     */
    SearchView.OnQueryTextListener listener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextChange(String newText) {

            setQuery(newText);
            return true;
        }

        @Override
        public boolean onQueryTextSubmit(String newText) {
            setQuery(newText);
            // Returning false leaves the SearchView free to run its default submit action after
            // filtering.
            return false;
        }

        private void setQuery(String query) {
            // Matching is a case-insensitive substring test on the request ID: the query "12"
            // keeps "A120" and "312" but not "A21".
            if (!query.isEmpty()) {
                query = query.toLowerCase();
                List<StdRequest> matchingRequests = new ArrayList<>();
                for (int i = 0; i < requestsList.size(); i++) {

                    if ((requestsList.get(i).getReqID().toLowerCase().contains(query))) {
                        matchingRequests.add(requestsList.get(i));
                    }
                }

                requestsAdapter = new RequestsAdapter(getActivity(), matchingRequests);
            } else
                requestsAdapter = new RequestsAdapter(getActivity(), requestsList);
            // An empty query lands here with the full list, undoing any earlier filter.
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(requestsAdapter);
            requestsAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public void Alertview(String message) {
        // A 430 reply can come after the fragment has left its activity; then nothing is shown.
        if (getActivity() == null)
            return;
        // The Handler is tied to the calling thread's Looper and carries the delayed jump to
        // MainActivity.
        Handler handler = new Handler();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message);
        // MainActivity is started when OK is pressed, or else by the delayed post below.
        builder.setNegativeButton(R.string.ok_button_alret, (dialog, which) -> {
            // Clearing the pending post stops MainActivity being started a second time by the
            // timer.
            handler.removeCallbacksAndMessages(null);
            startActivity(new Intent(getContext(), MainActivity.class));
        });

        final AlertDialog alert = builder.create();
        alert.show();
        // The button is styled only after show(), because the dialog has no buttons to fetch
        // before it is shown.
        Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        nbutton.setGravity(Gravity.CENTER);
        nbutton.setBackgroundColor(Color.parseColor("#055959"));
        nbutton.setTextColor(Color.parseColor("#FFFFFF"));
        // After 1000 ms MainActivity opens whether or not the dialog is still up, unless OK
        // cleared the post first; the null check skips it once the fragment has left its activity.
        handler.postDelayed(() -> {
            if (getActivity() != null)
                startActivity(new Intent(getContext(), MainActivity.class));
        }, 1000);
    }

}
