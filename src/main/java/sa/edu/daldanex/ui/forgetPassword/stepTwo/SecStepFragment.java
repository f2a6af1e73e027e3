/*
 * Collects a new password twice for the second password-reset step, validates it locally and
 * passes it with the user's email, id and mobile to SecStepPresenter. The presenter calls back
 * through the ISecStepContract.View methods here: the loading dialog is shown and dismissed around
 * the request, success shows a toast and closes the host activity, and failure goes to the host
 * CommonActivity's error display. The other IBaseView methods forward to the host, so the fragment
 * must sit inside a CommonActivity. The email, id and mobile come from the argument bundle that
 * newInstance fills.
 */
package sa.edu.daldanex.ui.forgetPassword.stepTwo;

import android.os.Bundle;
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

import sa.edu.daldanex.R;
import sa.edu.daldanex.ui.common.activities.CommonActivity;
import sa.edu.daldanex.utils.Const;
import sa.edu.daldanex.utils.DialogManager;
import sa.edu.daldanex.utils.ValidationManager;

public class SecStepFragment extends Fragment implements ISecStepContract.View {

    private View rootView;
    private EditText etNewPw, etRepeatPw;
    private Button btnNext;
    private ImageButton ibShowPW;
    /**
     * Read from the arguments in onCreate and sent unchanged with every reset request.
     */
    private String userEmail, userId, userMobile;
    /**
     * Tracks whether the new-password field should show plain text; flipped on each tap of the eye
     * button.
     */
    private boolean isShowPW = false;
    private ISecStepContract.Presenter mPresenter;
    private SweetAlertDialog loadingDialog;

    /**
     * Use this factory rather than the constructor, because onCreate reads these three keys from
     * getArguments() and the key strings must match on both sides.
     */
    public static SecStepFragment newInstance(String email, String userId, String mobile){
        Bundle args = new Bundle();
        args.putString("EMAIL", email);
        args.putString("MOBILE", mobile);
        args.putString("USER_ID", userId);
        SecStepFragment frag = new SecStepFragment();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userEmail = getArguments().getString("EMAIL");
        userId = getArguments().getString("USER_ID");
        userMobile = getArguments().getString("MOBILE");
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A new presenter is made each time the view is created, so it always points at this
        // fragment.
        mPresenter = new SecStepPresenter(this);
        rootView = inflater.inflate(R.layout.layout_forget_pw_step2, container, false);
        initUI();
        return rootView;
    }

    private void initUI(){
        // Kept so that showLoadingDialog can retitle and reuse one dialog instead of building one
        // per request.
        loadingDialog = DialogManager.showLoadingDialog(getActivity(), false, "");
        etNewPw = rootView.findViewById(R.id.et_new_pw);
        etRepeatPw = rootView.findViewById(R.id.et_repeat_pw);
        btnNext = rootView.findViewById(R.id.btn_finish);
        ibShowPW = rootView.findViewById(R.id.ib_show_pw);

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                ValidationManager manager = new ValidationManager(getActivity());
                // If any of the three checks returns true, both fields are cleared and nothing is
                // sent. The checks short-circuit, so the complexity check against Const.COMPLEX_PW
                // runs only when both fields passed the empty checks.
                if (manager.validateEmptyField(etNewPw, getString(R.string.password))
                        || manager.validateEmptyField(etRepeatPw, getString(R.string.repeat_pw))
                        || manager.validateNotValidRegex(etNewPw,
                        Const.COMPLEX_PW, getString(R.string.complex_pw))){
                    etNewPw.setText("");
                    etRepeatPw.setText("");
                }else {
                    // Both fields passed validation; the request goes out only when the two texts
                    // match exactly, otherwise only the repeat field is cleared and flagged.
                    if (etNewPw.getText().toString().equals(etRepeatPw.getText().toString())){
                        mPresenter.resetPasswordStepTwo(etNewPw.getText().toString().trim(),userEmail, userId, userMobile);
                    }else {
                        etRepeatPw.setError(getString(R.string.repeted_pw_same));
                        etRepeatPw.setText("");
                    }
                }
            }
        });

        ibShowPW.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                // Toggles first, so the value passed to showPW is the new state: a first tap
                // passes true and reveals the text.
                isShowPW = !isShowPW;
                showPW(isShowPW);
            }
        });
    }

    public void showPW(Boolean show) {
        // With an empty field, neither the icon nor the transformation changes.
        if (!etNewPw.getText().toString().isEmpty()) {
            // Hidden text is shown with ic_eye_active and masked by PasswordTransformationMethod;
            // revealed text is shown with ic_eye and uses HideReturnsTransformationMethod.
            if (!show) {
                ibShowPW.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.ic_eye_active));
                etNewPw.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                ibShowPW.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.ic_eye));
                etNewPw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
        }
    }


    @Override
    public void showError(String msg) {
        ((CommonActivity)getActivity()).showError(msg);
    }

    @Override
    public void hideError() {
        ((CommonActivity)getActivity()).hideError();
    }

    @Override
    public void showStopperError(String msg) {
        ((CommonActivity)getActivity()).showStopperError(msg);
    }

    @Override
    public void showLoading(boolean show) {
        ((CommonActivity)getActivity()).showLoading(show);
    }

    @Override
    public void showLoadingDialog(boolean show, String msg) {
        // Only a call with show true while the dialog is hidden sets the title and opens it; every
        // other call, including show true while it is already open, dismisses it.
        if (show && !loadingDialog.isShowing()){
            loadingDialog.setTitleText(msg);
            loadingDialog.show();
        }else {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void success() {
        // On a successful reset the host activity is finished, which ends the whole
        // forgot-password flow.
        Toast.makeText(getActivity(), getString(R.string.reset_pw_success), Toast.LENGTH_SHORT).show();
        getActivity().finish();
    }

    @Override
    public void failed(String msg) {
        // Server failures use the same host error display as showError.
        showError(msg);
    }
}
