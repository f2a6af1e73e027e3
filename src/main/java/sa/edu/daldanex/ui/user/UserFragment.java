/*
 * Shows a user's profile form, loads it through UserPresenter, and lets the user change the mobile
 * number and alternate email by a code check before saving. onCreateView builds the presenter,
 * reads the user-name argument and wires the views. The fetch reply in showUserDetails stores the
 * record and enables the update links and the Save button, which start disabled. Changing a
 * contact value runs SendCodeDialog, then presenter.updateMobile or updateEmail, then the code
 * dialog from showCodeConfirmation, then confirmMobile or confirmEmail, whose success writes the
 * new value into the field. Save sends both contact fields, and a success or server status message
 * leads on to MainActivity.
 */
package sa.edu.daldanex.ui.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import sa.edu.daldanex.R;
import sa.edu.daldanex.custom.EditText;
import sa.edu.daldanex.custom.dialogs.InputDialog;
import sa.edu.daldanex.custom.dialogs.SendCodeDialog;
import sa.edu.daldanex.ui.common.activities.CommonActivity;
import sa.edu.daldanex.ui.common.dataModel.StdInfo;
import sa.edu.daldanex.ui.common.interfaces.IFragmentHolder;
import sa.edu.daldanex.ui.main.MainActivity;
import sa.edu.daldanex.utils.Const;
import sa.edu.daldanex.utils.DialogManager;

public class UserFragment extends Fragment implements UserContract.View {
    private View rootView;
    private UserContract.Presenter presenter;
    private EditText etFirstName, etMiddleName, etLastName, etMobileNo, etEmail;
    private TextView tvUpdateMobileNo, tvUpdateEmail;
    private Button btnSave, btnCancel;

    /**
     * Record from the last successful fetch, or null until showUserDetails receives a non-null
     * one. Its mobile and mail are sent as the old values in every update and confirm request.
     */
    private StdInfo user;
    private String userName;

    /**
     * One dialog reused by showLoadingDialog for every request the presenter starts.
     */
    private SweetAlertDialog mLoadingDialog;

    /**
     * The key literal here must match the one onCreateView reads back with getArguments().
     */
    public static UserFragment newInstance(String userName) {
        Bundle args = new Bundle();
        final String USER_NAME = "user_name";
        args.putString(USER_NAME, userName);
        UserFragment fragment = new UserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The presenter is built before initUI because initUI may start a fetch at once, and that
        // fetch calls back into this view.
        presenter = new UserPresenter(this);
        userName = getArguments().getString("user_name");
        rootView = inflater.inflate(R.layout.fragment_update_info, container, false);
        initUI();
        return rootView;
    }

    private void initUI() {
        etFirstName = rootView.findViewById(R.id.et_first_name);
        etMiddleName = rootView.findViewById(R.id.et_second_name);
        etLastName = rootView.findViewById(R.id.et_last_name);
        etMobileNo = rootView.findViewById(R.id.et_mobile_no);
        etEmail = rootView.findViewById(R.id.et_alt_email_address);
        tvUpdateMobileNo = rootView.findViewById(R.id.tv_update_mobile);
        tvUpdateEmail = rootView.findViewById(R.id.tv_update_email);
        btnSave = rootView.findViewById(R.id.btn_save);
        btnCancel = rootView.findViewById(R.id.btn_cancel);

        // mLoadingDialog must be assigned before the first getUserDetails call, because the
        // presenter's showLoading reaches showLoadingDialog, which reads this field.
        mLoadingDialog = DialogManager.showLoadingDialog(getActivity(), true, getString(R.string.Login_progress));
        // With an empty user name no fetch runs, so the form stays empty and the update links and
        // Save stay disabled.
        if (!userName.isEmpty()) {
            presenter.getUserDetails(userName);
        }

        ((CommonActivity) getActivity()).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh fetches the record again. With no user name no request will hide
                // the activity's refresh indicator, so it is turned off here.
                if (!userName.isEmpty()) {
                    presenter.getUserDetails(userName);
                } else {
                    ((CommonActivity) getActivity()).showLoading(false);
                }
            }
        });

        tvUpdateMobileNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the send-code dialog prefilled with the field's current text and given
                // Const.MOBILE_REGX. The entered number goes to presenter.updateMobile together
                // with the old mobile and mail from user.
                new SendCodeDialog(getActivity(),
                        getString(R.string.update_phone_no_title),
                        getString(R.string.update_phone_no_msg),
                        getString(R.string.mobile_no),
                        etMobileNo.getText().toString(),
                        Const.MOBILE_REGX,
                        new SendCodeDialog.DialogListener() {
                            @Override
                            public void success(String mobileNo) {
                                presenter.updateMobile(
                                        user.getMobile(),
                                        user.getMail(),
                                        mobileNo
                                );
                            }
                        }).show();
            }
        });
        // Tapping the mobile field opens the same dialog and makes the same call as the update
        // link above.
        etMobileNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SendCodeDialog(getActivity(),
                        getString(R.string.update_phone_no_title),
                        getString(R.string.update_phone_no_msg),
                        getString(R.string.mobile_no),
                        etMobileNo.getText().toString(),
                        Const.MOBILE_REGX,
                        new SendCodeDialog.DialogListener() {
                            @Override
                            public void success(String mobileNo) {
                                presenter.updateMobile(
                                        user.getMobile(),
                                        user.getMail(),
                                        mobileNo
                                );
                            }
                        }).show();
            }
        });





        tvUpdateEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Email counterpart of the mobile flow: it uses Const.EMAIL_REGX and calls
                // presenter.updateEmail with the old values from user.
                new SendCodeDialog(getActivity(),
                        getString(R.string.update_email_title),
                        getString(R.string.update_email_msg),
                        getString(R.string.alt_email),
                        etEmail.getText().toString(),
                        Const.EMAIL_REGX,
                        new SendCodeDialog.DialogListener() {
                            @Override
                            public void success(String email) {
                                presenter.updateEmail(
                                        user.getMobile(),
                                        user.getMail(),
                                        email
                                );
                            }
                        }).show();
            }
        });
        // Tapping the email field opens the same dialog as the email update link.
        etEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SendCodeDialog(getActivity(),
                        getString(R.string.update_email_title),
                        getString(R.string.update_email_msg),
                        getString(R.string.alt_email),
                        etEmail.getText().toString(),
                        Const.EMAIL_REGX,
                        new SendCodeDialog.DialogListener() {
                            @Override
                            public void success(String email) {
                                presenter.updateEmail(
                                        user.getMobile(),
                                        user.getMail(),
                                        email
                                );
                            }
                        }).show();
            }
        });


        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both trimmed contact fields must be non-empty, so a field of only spaces also
                // gets the toast instead of a request.
                if(etMobileNo.getText().toString().trim().isEmpty() || etEmail.getText().toString().trim().isEmpty()) {
                    Toast.makeText(getContext(),R.string.update_enter, Toast.LENGTH_LONG).show();
                } else {
                    // Only the user name and the two trimmed contact values are sent; the name
                    // fields are shown but not submitted.
                    presenter.updateStaffInfo(userName, etMobileNo.getText().toString().trim(), etEmail.getText().toString().trim());
                }
            }
        });

        // Cancel swaps this screen for UserAcceptanceFragment for the same user, through the host
        // activity's IFragmentHolder.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((IFragmentHolder) getActivity())
                        .replaceFragment(UserAcceptanceFragment.newInstance(userName));
            }
        });

        // These stay disabled until showUserDetails receives a non-null record, since their
        // handlers read user.
        tvUpdateMobileNo.setEnabled(false);
        tvUpdateEmail.setEnabled(false);
        btnSave.setEnabled(false);
    }

    /**
     * Each error method forwards to the host CommonActivity only while the fragment is attached.
     */
    @Override
    public void showError(String error) {
        if (getActivity() != null) {
            ((CommonActivity) getActivity()).showError(error);
        }
    }

    @Override
    public void hideError() {
        if (getActivity() != null) {
            ((CommonActivity) getActivity()).hideError();
        }
    }

    @Override
    public void showStopperError(String msg) {
        if (getActivity() != null) {
            ((CommonActivity) getActivity()).showStopperError(msg);
        }
    }

    /**
     * The activity's refresh indicator is always turned off here, and the isShow state is carried
     * by the fragment's own dialog instead.
     */
    @Override
    public void showLoading(boolean isShow) {
        if (getActivity() != null) {
            ((CommonActivity) getActivity()).showLoading(false);
            showLoadingDialog(isShow, getString(R.string.waiting));
        }
    }

    @Override
    public void showLoadingDialog(boolean isShow, String title) {
        // The dialog opens only when asked to show while it is hidden; any other call dismisses
        // it.
        if (isShow && !mLoadingDialog.isShowing()) {
            mLoadingDialog.setTitleText(title);
            mLoadingDialog.show();
        } else {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showUserDetails(StdInfo user) {
        // A null record from the server ends in the stopper error instead of filling the form; a
        // detached fragment ignores the reply.
        if (getActivity() != null && user != null) {
            this.user = user;
            etFirstName.setText(user.getFNmae());
            etLastName.setText(user.getLName());
            etMiddleName.setText(user.getSecName());
            etEmail.setText(user.getMail());
            etMobileNo.setText(user.getMobile());
            tvUpdateMobileNo.setEnabled(true);
            tvUpdateEmail.setEnabled(true);
            btnSave.setEnabled(true);

        } else if (getActivity() != null) {
            showStopperError(getString(R.string.no_data_available));
        }
    }

    @Override
    public void showCodeConfirmation(boolean isMobile, String newDetails) {
        // A reply after the fragment is detached shows nothing.
        if (getActivity() == null) return;
        InputDialog.DialogListener dialogListener;
        // isMobile picks which confirm call the entered code goes to. newDetails is captured so
        // that a failed confirm, which calls this method again, reopens the dialog for the same
        // value.
        if (isMobile) {
            dialogListener = new InputDialog.DialogListener() {
                @Override
                public void success(String code) {
                    presenter.confirmMobile(
                            user.getMobile(),
                            user.getMail(),
                            newDetails,
                            code
                    );
                }
            };
        } else {
            dialogListener = new InputDialog.DialogListener() {
                @Override
                public void success(String code) {
                    presenter.confirmEmail(
                            user.getMobile(),
                            user.getMail(),
                            newDetails,
                            code
                    );
                }
            };
        }
        // Title and message use the same string, the input starts empty, and null is passed where
        // the send-code dialogs pass a pattern.
        new InputDialog(getActivity(),
                getString(R.string.enter_confirm_code),
                getString(R.string.enter_confirm_code),
                getString(R.string.confirm_code),
                "",
                null,
                dialogListener
        ).show();
    }

    @Override
    public void updateMobile(String mobileNo) {
        // Only the field changes; user keeps the fetched mobile, so later update and confirm calls
        // still send the old value from the last fetch.
        if (getActivity() != null && mobileNo != null) {
            etMobileNo.setText(mobileNo);
        }
    }

    @Override
    public void updateEmail(String email) {
        // Like updateMobile, this leaves user's mail unchanged until the next fetch.
        if (getActivity() != null && email != null) {
            etEmail.setText(email);
        }
    }

    @Override
    public void isUpdateSuccess(boolean value) {
        // A false result does nothing here. On true, MainActivity starts 2000 ms after the toast,
        // unless the fragment has been detached by then.
        if (getActivity() != null && value) {
            Toast.makeText(getActivity(), getString(R.string.update_successed),Toast.LENGTH_SHORT).show();
            // The delayed task checks attachment again, because the fragment may be gone when the
            // 2000 ms have passed.
            new Handler().postDelayed(()->{ if (getActivity() != null) startActivity(new Intent(getContext(), MainActivity.class)); }, 2000);
        }
    }

    /**
     * Shows a server message. Tapping OK opens MainActivity; otherwise it is started after 1000 ms,
     * unless the fragment has been detached by then.
     */
    @Override
    public void Alertview(String data){
        // A reply after the fragment is detached shows nothing.
        if (getActivity() == null) return;
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(data);
        // One handler is shared so the OK button can cancel the pending delayed start before
        // opening MainActivity itself; removeCallbacksAndMessages(null) drops every task on it.
        final Handler handler = new Handler();
        builder.setNegativeButton(R.string.ok_button_alret,(dialog,id)->{ handler.removeCallbacksAndMessages(null); startActivity(new Intent(getContext(), MainActivity.class)); });
        AlertDialog alert11 = builder.create();
        alert11.show();
        // getButton is called after show(), because AlertDialog creates its buttons only when the
        // dialog is shown.
        Button negB = alert11.getButton(DialogInterface.BUTTON_NEGATIVE);
        negB.setGravity(Gravity.CENTER);
        negB.setBackgroundColor(Color.parseColor("#055959"));
        negB.setTextColor(Color.parseColor("#FFFFFF"));
        // If OK is not tapped, this delayed task opens MainActivity after 1000 ms, provided the
        // fragment is still attached.
        handler.postDelayed(()->{ if (getActivity() != null) startActivity(new Intent(getContext(), MainActivity.class)); }, 1000);
    }
}
