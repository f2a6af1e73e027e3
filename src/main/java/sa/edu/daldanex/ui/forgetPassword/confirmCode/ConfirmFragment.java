/*
 * Handles the second step of a password reset. The user enters the received code and a new
 * password twice. These are sent to ConfirmPresenter along with the mobile, email and national ID
 * taken from the fragment arguments. Input is checked locally before any request: no empty field,
 * the new password matching Const.COMPLEX_PW, and both entries equal. The presenter reports back
 * through the View methods here. Errors and loading go to the hosting CommonActivity, and a
 * successful reset shows a toast and then opens login. Resend repeats step one with the same
 * identifiers, and cancel goes straight to login.
 */
package sa.edu.daldanex.ui.forgetPassword.confirmCode;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.rey.material.widget.Button;
import com.rey.material.widget.TextView;

import sa.edu.daldanex.R;
import sa.edu.daldanex.custom.TextViewMedium;
import sa.edu.daldanex.ui.common.activities.CommonActivity;
import sa.edu.daldanex.ui.login.LoginActivity;
import sa.edu.daldanex.utils.Const;
import sa.edu.daldanex.utils.DialogManager;
import sa.edu.daldanex.utils.ValidationManager;

/**
 * Confirm Fragment Class For Confirmation Code Implementation
 */
public class ConfirmFragment extends Fragment implements IConfirmContract.View {
    private Button btnNext;
    private TextView btnResendCode;
    private TextViewMedium tvCodeSent;
    private EditText etConfirmCode, etNewPw, etRepeatPw;
    private Button cancelReset;
    private ImageButton ibShowPW;
    private ConfirmPresenter mPresenter;

    private View rootView;
    private String userMob;
    private String userEmail;
    private String NationalId;
    boolean isSMS = false;
    private SweetAlertDialog loadingDialog;

    private boolean isShowNewPW = false, isShowRepeatPW = false;

    public static ConfirmFragment newInstance(String userMob, String userEmail, String nationalId) {
        Bundle args = new Bundle();
        args.putString("MOBILE", userMob);
        args.putString("EMAIL", userEmail);
        args.putString("NationalId", nationalId);

        ConfirmFragment fragment = new ConfirmFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced directly, so the fragment has to be created through
        // newInstance. Each of the three values is null if null was passed in.
        userMob = getArguments().getString("MOBILE");
        userEmail = getArguments().getString("EMAIL");
        NationalId = getArguments().getString("NationalId");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Created before initUI because the listeners set up there call it.
        mPresenter = new ConfirmPresenter(this);

        rootView = inflater.inflate(R.layout.layout_recieve_sms, container, false);

        initUI();


        return rootView;
    }

    private void initUI() {
        // The loading dialog is built once here and reused by every showLoadingDialog call.
        loadingDialog = DialogManager.showLoadingDialog(getActivity(), false, "");


        ibShowPW = rootView.findViewById(R.id.ib_show_pw);
        etConfirmCode = rootView.findViewById(R.id.et_confirm_code);
        cancelReset = rootView.findViewById(R.id.btn_cancel_reset);
        etNewPw = rootView.findViewById(R.id.et_new_pw);
        etRepeatPw = rootView.findViewById(R.id.et_repeat_pw);
        btnResendCode = rootView.findViewById(R.id.btn_resend_code);

        btnNext = rootView.findViewById(R.id.btn_confirm);

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The && chain stops at the first check that returns true, so later fields are not
                // checked once one fails.
                ValidationManager validationManager = new ValidationManager(getActivity());

                // the second parameter to use as a regex to validate complex password
                // must contains: 1 number, 1 lowercase, 1 upppercase a , 1 special character & length atleast 8 characters
                // ^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%^&+=])(?=\S+$).{8,}$

                if (!validationManager.validateEmptyField(etConfirmCode, getString(R.string.confirm_code))
                        && !validationManager.validateEmptyField(etNewPw, getString(R.string.new_pw))
                        && !validationManager.validateEmptyField(etRepeatPw, getString(R.string.repeat_new_pw))
                        && !validationManager.validateNotValidRegex(etNewPw, Const.COMPLEX_PW, getString(R.string.complex_pw))) {
                    // The equality check uses the raw text, but the password sent is trimmed. For
                    // example, "Abc@1234 " in both fields matches and is sent as "Abc@1234".
                    if (etNewPw.getText().toString().equals(etRepeatPw.getText().toString())) {
                        mPresenter.resetPasswordStepTwo(etNewPw.getText().toString().trim(),
                                userMob, userEmail, NationalId, etConfirmCode.getText().toString().trim());
                    } else {
                        etRepeatPw.setError(getString(R.string.repeted_pw_same));
                        // On a mismatch only the repeat field is cleared, so the user retypes just
                        // that entry.
                        etRepeatPw.setText("");
                    }
                }

            }
        });

        btnResendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resend runs step one again with the argument identifiers and validates none of
                // the form fields.
                mPresenter.resetPasswordStepOne(userMob, userEmail, NationalId);
            }
        });

        cancelReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the login activity with no intent flags, and nothing is finished here.
                startActivity(new Intent(getContext(), LoginActivity.class));
            }
        });

        ibShowPW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag flips before showPW is called, so showPW gets the state to switch to.
                isShowNewPW = !isShowNewPW;
                showPW(isShowNewPW, etNewPw);
            }
        });


    }

    @Override
    public void showError(String error) {
        ((CommonActivity) getActivity()).showError(error);
    }

    @Override
    public void hideError() {
        ((CommonActivity) getActivity()).hideError();
    }

    @Override
    public void showStopperError(String message) {
        ((CommonActivity) getActivity()).showStopperError(message);
    }

    @Override
    public void showLoading(boolean show) {
        ((CommonActivity) getActivity()).showLoading(show);
    }

    @Override
    public void showLoadingDialog(boolean Show, String message) {
        // The dialog is shown only when Show is true and it is hidden. Every other case dismisses
        // it, including Show true while it is already visible.
        if (Show && !loadingDialog.isShowing()) {
            loadingDialog.setTitleText(message);
            loadingDialog.show();

        } else
            loadingDialog.dismiss();
    }

    @Override
    public void sended() {
    }

    @Override
    public void success() {
        Toast.makeText(getActivity(), R.string.reset, Toast.LENGTH_SHORT).show();
        // Goes to login 2000 ms after the toast, on the thread that created this Handler, unless
        // the screen has been left by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null)
                    startActivity(new Intent(getContext(), LoginActivity.class));
            }
        }, 2000);

        if (!isSMS)
            isSMS = true;

    }

    @Override
    public void failed(String msg) {

        // Failures reuse showError, so they appear in the hosting activity's error area.
        showError(msg);

    }

    public void showPW(Boolean isShowPassword, EditText editText) {

        // An empty field is left unchanged, but the caller has already flipped its flag. So a tap
        // on an empty field still changes the state that the next tap starts from.
        if (!editText.getText().toString().isEmpty()) {
            // False masks the text and shows the active eye icon; true reveals it and shows the
            // plain eye icon.
            if (!isShowPassword) {
                ibShowPW.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.ic_eye_active));
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                ibShowPW.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.ic_eye));
                editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the error on pause keeps an error from this step from staying on the activity
        // after the user leaves it.
        hideError();
    }


}
