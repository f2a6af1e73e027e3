/*
 * Shows the about text inside a CommonActivity host. onCreateView creates the AboutPresenter and
 * inflates the layout, then initUI makes the first request and registers a swipe-to-refresh on the
 * host that repeats it. The presenter calls back into the view methods here, which set the text
 * view and pass errors and loading state on to the host activity.
 */
package sa.edu.daldanex.ui.about_start;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import sa.edu.daldanex.R;
import sa.edu.daldanex.ui.common.activities.CommonActivity;
import sa.edu.daldanex.utils.DialogManager;
import sa.edu.daldanex.utils.LanguageManager;

public class AboutStartFragment extends Fragment implements AboutContract.View {


    private AboutContract.Presenter mPresenter;

    private SweetAlertDialog mLoadingDialog;

    private TextView tvAbout;

    private View rootView;

    public static AboutStartFragment newInstance() {
        Bundle args = new Bundle();
        AboutStartFragment fragment = new AboutStartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        LanguageManager.setLocale(getContext());

        // The presenter must exist and rootView must be inflated before initUI runs, because
        // initUI calls findViewById on rootView and mPresenter.getAbout.
        mPresenter = new AboutPresenter(this);
        rootView = inflater.inflate(R.layout.frag_about_start, container, false);
        mLoadingDialog = DialogManager.showLoadingDialog(getContext(), true, " ");
        initUI();
        return rootView;
    }

    private void initUI() {

        // mLoadingDialog is reassigned here, and this instance is the one that showLoading later
        // shows and dismisses.
        mLoadingDialog = DialogManager.showLoadingDialog(getContext(), true, " ");

        tvAbout = (TextView) rootView.findViewById(R.id.tv_about);


        // The request is asynchronous, and its result arrives later through showAbout or
        // showError.
        mPresenter.getAbout();

        ((CommonActivity) getActivity()).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // Each pull sends a new request, and the presenter's loading count keeps the loader
            // visible until every outstanding request has ended.
            public void onRefresh() {
                mPresenter.getAbout();
            }
        });

    }

    @Override
    public void showError(String error) {
        // These forwarding methods check getActivity because replies can arrive after the fragment
        // has been detached from its host.
        if (getActivity() != null)
            ((CommonActivity) getActivity()).showError(error);
    }

    @Override
    public void showStopperError(String error) {
        if (getActivity() != null)
            ((CommonActivity) getActivity()).showStopperError(error);

    }

    @Override
    public void hideError() {
        if (getActivity() != null)
            ((CommonActivity) getActivity()).hideError();
    }

    @Override
    public void showLoading(boolean loading) {
        // Showing loading casts the host to CommonActivity, so this fragment must be hosted by
        // one. Hiding dismisses the local dialog and the host's indicator.
        if (loading) {
            mLoadingDialog.show();
            ((CommonActivity) getActivity()).showLoading(loading);
        } else {
            mLoadingDialog.dismiss();
            if (getActivity() != null)
                ((CommonActivity) getActivity()).showLoading(loading);
        }

    }

    @Override
    public void showAbout(String about) {

        // Null or empty text leaves the current content in place, so a refresh that returns an
        // empty result keeps the old text.
        if (getActivity() != null)
            if (about != null && !about.isEmpty())
                tvAbout.setText(about);
    }

    @Override
    public void showLoadingDialog(boolean loading, String message) {

    }

}
