/*
 * Shows an acceptance screen whose button is enabled only while its checkbox is ticked, and which,
 * when pressed, asks the hosting activity to swap in the user screen for the same user name. The
 * name goes from newInstance into the fragment arguments and is read back in onCreateView. The
 * view bindings made there are released in onDestroy.
 */
package sa.edu.daldanex.ui.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import sa.edu.daldanex.R;
import sa.edu.daldanex.custom.CheckBox;
import sa.edu.daldanex.ui.common.interfaces.IFragmentHolder;

public class UserAcceptanceFragment extends Fragment {
    private Unbinder unbinder;
    private String userName;
    private View rootView;
    @BindView(R.id.cb_acceptance)
    CheckBox cbAcceptance;
    @BindView(R.id.btn_accept)
    Button btnAccept;

    /**
     * Stores the name under the "user_name" key, which onCreateView reads back, so the two keys
     * must stay equal.
     */
    public static UserAcceptanceFragment newInstance(String userName) {
        Bundle args = new Bundle();
        args.putString("user_name", userName);
        UserAcceptanceFragment fragment = new UserAcceptanceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        userName = getArguments().getString("user_name");
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.update_acc_acceptance, container, false);
        // Binding fills cbAcceptance and btnAccept and wires the check and click handlers, so both
        // fields are null until this runs.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @OnCheckedChanged(R.id.cb_acceptance)
    void cbAcceptanceChecked() {
        // The button mirrors the checkbox on every change; ticking then unticking enables it and
        // then disables it again.
        btnAccept.setEnabled(cbAcceptance.isChecked());
    }

    /**
     * The hosting activity must implement IFragmentHolder, or the cast throws ClassCastException
     * when the button is clicked.
     */
    @OnClick(R.id.btn_accept)
    void startUpdate() {
        ((IFragmentHolder) getActivity()).replaceFragment(UserFragment.newInstance(userName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound fields and listeners; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }
}
