/*
 * First screen of the password reset: the user enters a national id, a mobile number and an
 * alternate email, and the Next button sends them to FPwPresenter once none of them is empty. The
 * presenter answers through the IForgetPwContract.View methods here. On success the host
 * ForgetPWActivity gets a ConfirmFragment built from the trimmed field values, and failures are
 * shown through the host CommonActivity. The presenter, fields and loading dialog are all created
 * in onCreateView, so the view callbacks need it to have run first.
 */
package sa.edu.daldanex.ui.forgetPassword.stepOne;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.rey.material.widget.Button;

import sa.edu.daldanex.R;
import sa.edu.daldanex.ui.common.activities.CommonActivity;
import sa.edu.daldanex.ui.forgetPassword.ForgetPWActivity;
import sa.edu.daldanex.ui.forgetPassword.confirmCode.ConfirmFragment;
import sa.edu.daldanex.utils.DialogManager;
import sa.edu.daldanex.utils.ValidationManager;

public class FirstStepFragment extends Fragment implements IForgetPwContract.View {
    private View rootView;
    private EditText etNationalId;
    private EditText etMobileNo;
    private EditText etAltEmail;
    private Button btnNext;
    private FPwPresenter mPresenter;
    private SweetAlertDialog loadingDialog;

    public FirstStepFragment() {
    }

    /**
     * The arguments bundle is empty; the fragment needs no input to start.
     */
    public static FirstStepFragment newInstance() {
        Bundle args = new Bundle();
        FirstStepFragment fragment = new FirstStepFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mPresenter = new FPwPresenter(this);
        rootView = inflater.inflate(R.layout.layout_forget_pw_step1, container, false);
        initUI();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    private void initUI() {
        // The dialog is created once per view and reused; showLoadingDialog only sets its title,
        // shows it and dismisses it.
        loadingDialog = DialogManager.showLoadingDialog(getActivity(),false,"");
        etNationalId = (EditText) rootView.findViewById(R.id.NationalId);
        etMobileNo = (EditText) rootView.findViewById(R.id.et_mobile_no);
        etAltEmail = (EditText) rootView.findViewById(R.id.et_email);
        btnNext = (Button) rootView.findViewById(R.id.btn_next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ValidationManager validationManager = new ValidationManager(getActivity());
                // each field is validated only once the previous one is filled
                if (!validationManager.validateEmptyField(etNationalId, getString(R.string.identity))
                        && !validationManager.validateEmptyField(etMobileNo, getString(R.string.mobile_no))
                        && !validationManager.validateEmptyField(etAltEmail, getString(R.string.alt_email))) {
                    // The id argument receives the national id, and the values are sent as typed,
                    // without trimming.
                    mPresenter.resetPasswordStepOne(etMobileNo.getText().toString(),
                            etAltEmail.getText().toString(),
                            etNationalId.getText().toString());
                }
            }
        });
    }


    @Override
    public void showError(String pError) {
        // getActivity is null once the fragment is detached, so a late server reply is dropped
        // there; the host must be a CommonActivity or the cast throws.
        if (getActivity() != null) {
            ((CommonActivity) getActivity()).showError(pError);
        }
    }

    @Override
    public void hideError() {
        if (getActivity() != null) {
            ((CommonActivity) getActivity()).hideError();
        }
    }

    @Override
    public void showStopperError(String pError) {
        if (getActivity() != null) {
            ((CommonActivity) getActivity()).showStopperError(pError);
        }
    }

    @Override
    public void showLoading(boolean pIsShow) {
        if (getActivity() != null) {
            ((CommonActivity) getActivity()).showLoading(pIsShow);
        }
    }

    @Override
    public void showLoadingDialog(boolean pIsShow,String message) {
        if(getActivity() != null) {
            // Showing is skipped while the dialog is already up, so a second request does not
            // change its title; any false call dismisses it, however many requests are still
            // pending.
            if (pIsShow && !loadingDialog.isShowing()) {
                loadingDialog.setTitleText(message);
                loadingDialog.show();
            }else if (!pIsShow) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void success() {
        // The confirmation screen receives mobile, email and national id, trimmed and in that
        // order; the host must be a ForgetPWActivity for the cast to succeed.
        if (getActivity() != null) {
            ((ForgetPWActivity) getActivity()).addFragment(ConfirmFragment.newInstance(etMobileNo.getText().toString().trim()
                    ,etAltEmail.getText().toString().trim(),etNationalId.getText().toString().trim()));
        }
    }

    @Override
    public void failed(String error) {
        showError(error);
    }
}
