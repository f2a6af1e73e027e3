/*
 * Hosts the registration-status list: when its view is created it builds a RegStatusPresenter,
 * requests data for the user name stored in its arguments, and requests again on each swipe
 * refresh of the host activity. The presenter answers through showRegStatus and the error and
 * loading methods, and those error and loading methods forward to the host, so the host must be a
 * CommonActivity.
 */
package sa.edu.daldanex.ui.regStatus;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import sa.edu.daldanex.R;
import sa.edu.daldanex.ui.common.activities.CommonActivity;

public class RegStatusFragment extends Fragment implements RegStatusContract.View {

    private View rootView;
    private RegStatusContract.Presenter mPresenter;
    private RecyclerView rvStatus;

    /**
     * The user name is stored under the "user_name" argument key, which initUI reads for the first
     * load and for every refresh.
     */
    public static RegStatusFragment newInstance(String userName) {

        Bundle args = new Bundle();
        args.putString("user_name", userName);
        RegStatusFragment fragment = new RegStatusFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        // A new presenter is built each time the view is created, so a recreated view does not
        // reuse the earlier presenter's loading count.
        mPresenter = new RegStatusPresenter(this);

        rootView = inflater.inflate(R.layout.fragment_reg_sataus, container, false);

        initUI();

        return rootView;
    }

    private void initUI() {

        rvStatus = rootView.findViewById(R.id.recycler_view);
        rvStatus.setLayoutManager(new LinearLayoutManager(getActivity()));

        mPresenter.getRegStatus(getArguments().getString("user_name"));
        ((CommonActivity) getActivity()).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getRegStatus(getArguments().getString("user_name"));
            }
        });
    }

    /**
     * Left empty; the loading indicator is driven only through showLoading, which the presenter
     * calls.
     */
    @Override
    public void showLoadingDialog(boolean show, String message) {

    }

    @Override
    public void showError(String errorMessage) {

        if (getActivity() != null) {
            ((CommonActivity) getActivity()).showError(errorMessage);
        }
    }

    @Override
    public void hideError() {

        if (getActivity() != null) {
            ((CommonActivity) getActivity()).hideError();
        }
    }

    @Override
    public void showStopperError(String error) {
        if (getActivity() != null) {
            ((CommonActivity) getActivity()).showStopperError(error);
        }
    }

    @Override
    public void showLoading(boolean show) {
        if (getActivity() != null) {
            ((CommonActivity) getActivity()).showLoading(show);
        }
    }

    @Override
    public void showRegStatus(List<sa.edu.daldanex.ui.common.dataModel.RegStatusModel> regStatusList) {
        if (getActivity() != null) {
            // A null or empty list changes nothing, so the previous adapter and rows stay on
            // screen.
            if (regStatusList != null && regStatusList.size() > 0) {
                this.hideError();

                // Each result gets a fresh adapter instead of updating the old one's list, so the
                // whole list is redrawn.
                RegStatusAdapter rcAdapter = new RegStatusAdapter(getActivity(), regStatusList);
                rvStatus.setItemAnimator(new DefaultItemAnimator());
                rvStatus.setAdapter(rcAdapter);
            }
        }
    }
}
