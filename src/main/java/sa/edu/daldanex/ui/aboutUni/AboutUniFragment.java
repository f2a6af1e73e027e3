/*
 * Shows the university description in one TextView of a host that must be a CommonActivity. On
 * view creation it builds its presenter, sets the locale through LanguageManager, inflates the
 * layout and starts the first fetch, and the host's swipe-to-refresh repeats it. The view methods
 * that the presenter calls pass errors and loading state on to the host.
 */
package sa.edu.daldanex.ui.aboutUni;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import sa.edu.daldanex.R;
import sa.edu.daldanex.ui.common.activities.CommonActivity;
import sa.edu.daldanex.utils.DialogManager;
import sa.edu.daldanex.utils.LanguageManager;

public class AboutUniFragment extends Fragment implements AboutUniContract.View{

    private static final String TAG = "AboutUniFragment";
    private AboutUniContract.Presenter mPresenter;
    private View rootView;
    private SweetAlertDialog mLoadingDialog;
    private TextView tvAbout;

    public AboutUniFragment() {
    }

    /**
     * Stores the given name under "user_name" in the arguments bundle, which the framework keeps
     * when it recreates the fragment.
     */
    public static AboutUniFragment newInstance(String name){
        Bundle args = new Bundle();
        args.putString("user_name", name);
        AboutUniFragment f = new AboutUniFragment();
        f.setArguments(args);
        return f;
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The presenter must exist before initUI runs, because initUI calls getAboutuni on it
        // straight away.
        mPresenter = new AboutUniPresenter(this);
        rootView = inflater.inflate(R.layout.fragment_about_uni, container, false);
        LanguageManager.setLocale(getContext());
        mLoadingDialog = DialogManager.showLoadingDialog(getContext(), true, " ");
        initUI();
        return rootView;
    }

    private void initUI() {
        mLoadingDialog = DialogManager.showLoadingDialog(getContext(), true, " ");

        tvAbout = (TextView) rootView.findViewById(R.id.tv_about_uni);
        tvAbout.setBackgroundColor(Color.TRANSPARENT);
        // Stops the text view from taking part in nested scrolling with its scrolling parents.
        tvAbout.setNestedScrollingEnabled(false);


        // Fetches once now, and the listener registered on the host fetches again on every pull;
        // each fetch goes through the presenter's loading counter.
        mPresenter.getAboutuni();
        ((CommonActivity) getActivity()).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getAboutuni();
            }
        });

    }


    @Override
    public void showError(String error) {
        // Callbacks can arrive after the fragment is detached, when getActivity() returns null, so
        // the call is skipped then.
        if (getActivity() != null)
            ((CommonActivity) getActivity()).showError(error);
    }

    @Override
    public void hideError() {
        if (getActivity() != null)
            ((CommonActivity) getActivity()).hideError();
    }

    @Override
    public void showStopperError(String error) {
        if (getActivity() != null)
            ((CommonActivity) getActivity()).showStopperError(error);
    }

    @Override
    public void showLoading(boolean show) {
        if (show) {
            mLoadingDialog.show();
            ((CommonActivity) getActivity()).showLoading(show);
        } else {
            mLoadingDialog.dismiss();
            if (getActivity() != null)
                ((CommonActivity) getActivity()).showLoading(show);
        }
    }

    @Override
    public void showLoadingDialog(boolean show, String msg) {

    }

    @Override
    public void showAbout(String string) {
        // Logged before the check, so null or empty payloads also appear in the debug log.
        Log.d(TAG, "showAbout: "+string);
        // A null or empty result leaves the previously shown text in place.
        if(getActivity() != null && string != null && !string.isEmpty()){
            tvAbout.setText(string);
        }
    }


}
