/*
 * Shows the contacts screen. It creates a ContactsPresenter, inflates a list layout and asks the
 * presenter to load contacts as soon as the RecyclerView is ready. The presenter calls back into
 * the View methods here. These either fill the list with a new ContactsAdapter or pass error and
 * loading state to the hosting CommonActivity. A swipe-to-refresh listener registered on that
 * activity repeats the load. Each method that touches the activity checks getActivity() first, so
 * callbacks that arrive after the fragment is detached are dropped.
 */
package sa.edu.daldanex.ui.contacts_main;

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
import sa.edu.daldanex.ui.common.dataModel.Contact;

/**
 * Contacts Class For Contacts Implementation
 */
public class ContactsFragment_start extends Fragment implements UniContactsContract.View {

    private UniContactsContract.Presenter mPresenter;
    /**
     * RecyclerView For  List
     */
    private RecyclerView rvContacts;
    private View rootView;

    /**
     * Creates a new ContactsFragment_start holding the given user name
     */
    public static ContactsFragment_start newInstance(String userName) {
        // Arguments set through a Bundle are kept when the framework re-creates the fragment,
        // unlike constructor parameters.
        Bundle args = new Bundle();
        args.putString("user_name", userName);

        ContactsFragment_start fragment = new ContactsFragment_start();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The presenter must exist before initUI runs, because initUI calls mPresenter.getContacts
        // straight away.
        mPresenter = new ContactsPresenter(this);

        rootView = inflater.inflate(R.layout.layout_list_start, container, false);

        initUI();

        return rootView;
    }

    private void initUI() {
        rvContacts = rootView.findViewById(R.id.recycler_view);
        rvContacts.setLayoutManager(new LinearLayoutManager(getActivity()));

        mPresenter.getContacts();

        ((CommonActivity) getActivity()).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull of the refresh gesture sends a new request, and the list is replaced
                // when it returns.
                mPresenter.getContacts();
            }
        });
    }

    @Override
    public void showContacts(List<Contact> contactList) {
        // A null or empty result leaves the current adapter and any shown error as they are. For
        // example, a refresh that returns zero contacts keeps the old rows on screen.
        if (getActivity() != null && contactList != null && contactList.size() > 0) {
            hideError();
            // A fresh adapter is built for every non-empty result instead of updating the existing
            // one.
            ContactsAdapter adapter = new ContactsAdapter(getActivity(), contactList);

            rvContacts.setItemAnimator(new DefaultItemAnimator());
            rvContacts.setAdapter(adapter);
        }
    }

    @Override
    public void showError(String error) {
        if (getActivity() != null)
            ((CommonActivity) getActivity()).showError(error);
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
        if (getActivity() != null)
            ((CommonActivity) getActivity()).showLoading(show);
    }

    @Override
    public void showLoadingDialog(boolean Show, String message) {

    }
}
