/*
 * Shows the contact content as HTML in a WebView, fetched through a ContactUsPresenter that this
 * fragment creates in onCreateView and that calls back into the View methods here. initUI must run
 * after the layout is inflated, because it looks up the WebView in rootView and then starts the
 * first load. Error and loading state are forwarded to the host activity, which has to be a
 * CommonActivity for the casts to succeed. The fragment also keeps its own loading dialog and
 * shows and hides it alongside the activity's indicator.
 */
package sa.edu.daldanex.ui.ContactUs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import sa.edu.daldanex.R;
import sa.edu.daldanex.ui.common.activities.CommonActivity;
import sa.edu.daldanex.utils.DialogManager;

public class ContacUsFragment extends Fragment implements ContactUsContract.View {
    private ContactUsContract.Presenter mPresenter;
    private WebView webView  ;

    private SweetAlertDialog mLoadingDialog;
    private View rootView;


    /**
     * Stores userName under the key user_name in the argument bundle, so the arguments are in
     * place before the fragment is attached.
     */
    public static ContacUsFragment newInstance(String userName) {
        Bundle args = new Bundle();
        args.putString("user_name", userName);
        ContacUsFragment fragment = new ContacUsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The presenter is created before initUI because initUI calls getAbout on it straight
        // away.
        mPresenter = new ContactUsPresenter(this);
        rootView = inflater.inflate(R.layout.fragment_contactus, container, false);
        mLoadingDialog = DialogManager.showLoadingDialog(getContext(), true, " ");

        initUI();
        return rootView;

    }


    private void initUI() {
        mLoadingDialog = DialogManager.showLoadingDialog(getContext(), true, " ");

        webView = (WebView) rootView.findViewById(R.id.wepview_contac);
        webView.setBackgroundColor(0x00000000);

        // the value of 0x00000000 means TRANSPARENT!

        webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);

        // First load; the presenter checks connectivity and then routes the result to showAbout or
        // to one of the error methods.
        mPresenter.getAbout();


        ((CommonActivity)getActivity()).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe refresh on the host activity repeats the same request; the presenter's
                // loading counter stops an overlapping load from hiding the indicator early.
                mPresenter.getAbout();
            }
        });

    }

    @Override
    public void showError(String message) {
        // getActivity returns null once the fragment is detached, so error callbacks that arrive
        // after that are dropped instead of failing on the cast.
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
        if (getActivity() != null) {
            ((CommonActivity) getActivity()).showStopperError(message);
        }
    }

    @Override
    public void showLoading(boolean isLoad) {
        // Showing and hiding always act on both this fragment's dialog and the activity's own
        // indicator together.
        if (isLoad) {
            mLoadingDialog.show();
            ((CommonActivity) getActivity()).showLoading(isLoad);
        }
        else {
            mLoadingDialog.dismiss();
            if (getActivity() != null)
                ((CommonActivity) getActivity()).showLoading(isLoad);
        }

    }

    @Override
    public void showLoadingDialog(boolean isLoad, String msg) {

    }

    @Override
    public void showAbout(String message) {
        if (getActivity() != null){
            // A null or empty message leaves the WebView's previous content in place; any other
            // string is rendered as UTF-8 HTML.
            if(message!=null&&!message.isEmpty())
                webView.loadDataWithBaseURL("", message, "text/html", "UTF-8", "");

        }

    }

}
