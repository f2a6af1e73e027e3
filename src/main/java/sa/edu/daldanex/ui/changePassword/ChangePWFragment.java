/*
 * Hosts the password-change form. It reads the user id from its arguments, checks the three
 * password fields when the finish button is pressed, and hands valid input to a ChangePWPresenter.
 * The presenter then calls the View methods here: a loading dialog; a toast and a jump home on
 * success; an alert that opens the main screen on an inactive-service reply; or an error shown
 * through the host activity. Error and loading calls need a CommonActivity host, and success needs
 * a MainActivity host. Three eye buttons each flip their own flag to mask or reveal one field.
 */
package sa.edu.daldanex.ui.changePassword;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.rey.material.widget.Button;

import sa.edu.daldanex.R;
import sa.edu.daldanex.ui.common.activities.CommonActivity;
import sa.edu.daldanex.ui.main.MainActivity;
import sa.edu.daldanex.utils.Const;
import sa.edu.daldanex.utils.DialogManager;
import sa.edu.daldanex.utils.PrefManager;
import sa.edu.daldanex.utils.ValidationManager;

public class ChangePWFragment extends Fragment implements ChangePWContract.View {
    /**
     * Built once in initUI and afterwards only shown or dismissed by showLoadingDialog, so initUI
     * must run before any presenter callback arrives.
     */
    private SweetAlertDialog loadingDialog;
    //Fields
    private ImageButton ibShowCurrentPW, ibShowNewPW, ibRepeatShowPW;
    private Button btnNext;
    private EditText etCurrentPw, etNewPw, etRepeatPw;
    /**
     * One flag per eye button, each starting false (masked) and flipped on every click of its
     * button.
     */
    private boolean isCurrentShowPW = false, isShowNewPW = false, isShowRepeatPW = false;
    /**
     * Read from the arguments in onCreate and passed unchanged to every change request.
     */
    private String userId;

    // View
    private View rootView;

    // ChangePW Contract
    private ChangePWContract.Presenter mPresenter;

    // Static method
    public static ChangePWFragment newInstance(String userId) {
        // onCreate reads the id back from these arguments under the same USER_ID key, so the
        // fragment has to be built through this method.
        Bundle args = new Bundle();

        args.putString("USER_ID", userId);

        ChangePWFragment fragment = new ChangePWFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // Lifecycle method
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.userId = getArguments().getString("USER_ID");
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A new presenter, and with it a new model, is created each time the view is created, so
        // replies always reach this fragment instance.
        mPresenter = new ChangePWPresenter(this);
        rootView = inflater.inflate(R.layout.layout_change_pw, container, false);
        initUI();
        return rootView;
    }

    //SetUp UI components.
    private void initUI() {
        loadingDialog = DialogManager.showLoadingDialog(getActivity(), false, "");
        etCurrentPw = rootView.findViewById(R.id.et_current_pw);
        etNewPw = rootView.findViewById(R.id.et_new_pw);
        etRepeatPw = rootView.findViewById(R.id.et_repeat_pw);
        btnNext = rootView.findViewById(R.id.btn_finish);
        ibRepeatShowPW = rootView.findViewById(R.id.ib_show_repeat_pw);
        ibShowNewPW = rootView.findViewById(R.id.ib_show_new_pw);
        ibShowCurrentPW = rootView.findViewById(R.id.ib_show_current_pw);

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks short-circuit in this order: current, new, repeat, then the
                // complexity rule on the new password. The first check that returns true stops the
                // rest, and any failure clears all three fields without sending a request.
                ValidationManager validationManager = new ValidationManager(getActivity());
                if (validationManager.validateEmptyField(etCurrentPw, getString(R.string.password))
                        || validationManager.validateEmptyField(etNewPw, getString(R.string.new_pw))
                        || validationManager.validateEmptyField(etRepeatPw, getString(R.string.repeat_new_pw))
                        || validationManager.validateNotValidRegex(etNewPw,
                        Const.COMPLEX_PW,
                        getString(R.string.complex_pw))) {
                    etCurrentPw.setText("");
                    etNewPw.setText("");
                    etRepeatPw.setText("");
                } else if (etNewPw.getText().toString().equals(etRepeatPw.getText().toString())) {
                    mPresenter.changePassword(userId, etCurrentPw.getText().toString().trim(), etNewPw.getText().toString().trim());
                }
                else {
                    // On a mismatch only the repeat field is flagged and cleared; the other two
                    // fields keep their text.
                    etRepeatPw.setError(getString(R.string.repeted_pw_same));
                    etRepeatPw.setText("");
                }
            }
        });
        ibShowCurrentPW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag flips before showPW reads it, so the first click passes true and
                // reveals the text, and the second click masks it again.
                isCurrentShowPW = !isCurrentShowPW;
                showPW(isCurrentShowPW, ibShowCurrentPW, etCurrentPw);

            }
        });
        ibRepeatShowPW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isShowRepeatPW = !isShowRepeatPW;
                showPW(isShowRepeatPW, ibRepeatShowPW, etRepeatPw);

            }
        });
        ibShowNewPW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isShowNewPW = !isShowNewPW;
                showPW(isShowNewPW, ibShowNewPW, etNewPw);

            }

        });
        ((CommonActivity) getActivity()).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // Pull-to-refresh just stops the host's spinner at once; nothing on this screen is
            // reloaded.
            @Override
            public void onRefresh() {
                ((CommonActivity) getActivity()).mSwipeRefreshLayout.setRefreshing(false);

            }
        });



    }

    // Show/Hide password and TogleButton.
    public void showPW(Boolean isShow, ImageButton button, EditText et) {
        // An empty field is left as it is, and so is its button icon.
        if (!et.getText().toString().isEmpty()) {
            // false masks the text and sets the active eye icon; true shows plain text and sets
            // the plain eye icon.
            if (!isShow) {
                button.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.ic_eye_active));
                et.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                button.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.ic_eye));
                et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
        }
    }

    /**
     * These IBaseView calls are forwarded to the host, so the fragment must sit inside a
     * CommonActivity.
     */
    @Override
    public void showError(String error) {
        ((CommonActivity) getActivity()).showError(error);
    }

    @Override
    public void hideError() {
        ((CommonActivity) getActivity()).hideError();
    }

    @Override
    public void showStopperError(String error) {
        ((CommonActivity) getActivity()).showStopperError(error);
    }

    @Override
    public void showLoading(boolean show) {
        ((CommonActivity) getActivity()).showLoading(show);
    }

    @Override
    public void showLoadingDialog(boolean show, String title) {
        // Any call that does not open the dialog dismisses it. So a second show request while the
        // dialog is already up closes it: show(true) followed by show(true) ends with no dialog.
        if (show && !loadingDialog.isShowing()) {
            loadingDialog.setTitleText(title);
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }


    @Override
    public void success() {
        // After the toast, the stored password is cleared through PrefManager, and openHome is
        // called on the host, which has to be a MainActivity.
        Toast.makeText(getActivity(), getString(R.string.change_pw_success), Toast.LENGTH_SHORT).show();
        PrefManager.newInstance().setUserPw("");

        ((MainActivity) getActivity()).openHome();
    }

    @Override
    public void Alertview(String msg) {
        // A reply after the fragment is detached shows nothing.
        if (getActivity() == null) return;
        // The dialog carries the server's message and one OK button; either that button or the
        // delayed task below opens MainActivity.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setMessage(msg);

        // Kept final so the OK handler and the delayed task below share the same handler.
        final Handler handler = new Handler();
        builder.setNegativeButton(R.string.ok_button_alret, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Dropping the pending delayed task first keeps MainActivity from being started a
                // second time.
                handler.removeCallbacksAndMessages(null);
                startActivity(new Intent(getContext(), MainActivity.class));
            }
        });

        AlertDialog alertDialog = builder.create();

        alertDialog.show();
        // getButton returns the button only after show() has built the dialog, so the styling has
        // to follow show().
        android.widget.Button okButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        okButton.setGravity(Gravity.CENTER);
        okButton.setBackgroundColor(Color.parseColor("#055959"));
        okButton.setTextColor(Color.parseColor("#FFFFFF"));

        // Open the main screen after one second, unless OK has opened it or the screen was left
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) return;
                startActivity(new Intent(getContext(), MainActivity.class));
            }
        }, 1000);


    }

    @Override
    public void failed(String error) {
        // Failures go to the same host error display that showError uses.
        showError(error);
    }
}
