/*
 * Shows the contacts screen. On view creation it builds a ContactsPresenter, requests contacts at
 * once, and requests them again on each swipe-to-refresh from the hosting activity. Each delivered
 * list is rendered through a new ContactsAdapter. Error and loading calls are forwarded to the
 * host, which must be a CommonActivity because of the casts. They are skipped when getActivity()
 * returns null.
 */
package sa.edu.daldanex.ui.contacts;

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

public class ContactsFragment extends Fragment implements UniContactsContract.View {


    private UniContactsContract.Presenter mPresenter;
    private View rootView;
    private RecyclerView rvContacts;

    /**
     * The name is stored in the arguments bundle under "user_name", so it is kept when the
     * framework recreates the fragment.
     */
    public static ContactsFragment newInstance(String name) {
        Bundle args = new Bundle();
        args.putString("user_name", name);
        ContactsFragment fragment = new ContactsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The presenter must exist before initUI runs, because initUI immediately asks it for
        // data.
        mPresenter = new ContactsPresenter(this);
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.layout_list, container, false);
        initUI();
        return rootView;
    }

    private void initUI() {
        rvContacts = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        rvContacts.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The first load starts here, before the refresh listener is registered on the host.
        mPresenter.getContacts();
        ((CommonActivity) getActivity()).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull re-issues the whole request, and showContacts then replaces the list
                // instead of merging into it.
                mPresenter.getContacts();
            }
        });
    }

    @Override
    public void showError(String error) {
        // Server callbacks can arrive after the fragment has detached, when getActivity() returns
        // null. This guard, repeated in each forwarder, skips the call in that case.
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
        if (getActivity() != null)
            ((CommonActivity) getActivity()).showLoading(show);
    }

    @Override
    public void showLoadingDialog(boolean b, String s) {

    }

    @Override
    public void showContacts(List<Contact> contacts) {
        // A null or empty result returns without touching the current adapter. For example, a
        // refresh that yields zero contacts leaves the previous rows on screen.
        if (getActivity() == null || contacts == null || contacts.size() <= 0)
            return;
        hideError();
        // A new adapter replaces the old one wholesale, so no notify call is needed.
        ContactsAdapter adapter = new ContactsAdapter(getActivity(), contacts);
        rvContacts.setItemAnimator(new DefaultItemAnimator());
        rvContacts.setAdapter(adapter);

    }

}
