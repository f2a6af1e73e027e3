/*
 * Login screen. It fills in saved credentials, checks that both fields are non-empty and passes
 * them to LoginPresenter. After login succeeds it saves the user name and asks the presenter for
 * first-login info. That result opens FirstLoginActivity or MainActivity and decides which
 * credentials stay saved. A server update status opens a dialog that links to the store listing,
 * and a separate link opens the forgotten-password screen.
 */
package sa.edu.daldanex.ui.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.rey.material.widget.Button;

import sa.edu.daldanex.R;
import sa.edu.daldanex.custom.CheckBox;
import sa.edu.daldanex.ui.common.activities.CommonActivity;
import sa.edu.daldanex.ui.common.dataModel.FirstLogininfo;
import sa.edu.daldanex.ui.forgetPassword.ForgetPWActivity;
import sa.edu.daldanex.ui.main.MainActivity;
import sa.edu.daldanex.ui.user.firstlogin.FirstLoginActivity;
import sa.edu.daldanex.utils.DialogManager;
import sa.edu.daldanex.utils.PrefManager;
import sa.edu.daldanex.utils.ValidationManager;

public class LoginActivity extends CommonActivity implements ILoginContract.View {


    private static final String TAG = LoginActivity.class.getSimpleName();
    public static final String USER_NAME = "user_name";
    public EditText etUserName;
    private EditText etPW;
    private CheckBox cbRememberMe;
    private ImageButton ibShowPW;
    private Button btnLogin;
    private TextView tvForgetPW;
    /**
     * True while the password is shown as plain text; it starts masked.
     */
    private boolean isShowPW = false;
    private ValidationManager validationManager;
    private SweetAlertDialog mLoadingDialog;
    private ILoginContract.Presenter mPresenter;
    public String tv_msg;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before setContentView so the layout is drawn fullscreen from the
        // start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);
        initUI();
    }


    @Override
    public void initUI() {
        initToolBar();
        setToolBarTitle(R.string.services);
        showBackButton(true);
        mPresenter = new LoginPresenter(this);
        validationManager = new ValidationManager(this);
        // The loading dialog is created once here, and showLoading shows and dismisses this same
        // instance.
        mLoadingDialog = DialogManager.showLoadingDialog(this, true, getString(R.string.Login_progress));
        etUserName = (EditText) findViewById(R.id.et_userName);
        etPW = (EditText) findViewById(R.id.et_password);
        cbRememberMe = (CheckBox) findViewById(R.id.cb_remember_me);
        ibShowPW = (ImageButton) findViewById(R.id.ib_show_pw);
        // Both fields are pre-filled from stored preferences, which getfirst writes only when
        // remember-me is checked.
        etUserName.setText(PrefManager.newInstance().getUserName());
        etPW.setText(PrefManager.newInstance().getUserPw());
        tvForgetPW = (TextView) findViewById(R.id.tv_forget_pw);
        tvForgetPW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forgetPW();
            }
        });
        btnLogin = (Button) findViewById(R.id.btn_login);

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result from either check stops the login. The user name is trimmed, but
                // the password is sent exactly as typed.
                if (validationManager.validateEmptyField(etUserName
                        , getString(R.string.user_name)))
                    return;
                if (validationManager.validateEmptyField(etPW
                        , getString(R.string.password)))
                    return;
                mPresenter.login(etUserName.getText().toString().trim(), etPW.getText().toString());
            }
        });

        ibShowPW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the flag and reapplies it, so the password toggles between masked
                // and visible.
                isShowPW = !isShowPW;
                showPW(isShowPW);
            }
        });
        // Remember-me starts checked only when both a stored user name and a stored password are
        // non-empty.
        if (!PrefManager.newInstance().getUserName().isEmpty() && !PrefManager.newInstance().getUserPw().isEmpty()) {
            cbRememberMe.setChecked(true);
        }
    }

    public void showPW(Boolean show)
    {
        // false masks the password and shows the active-eye icon; true shows plain text with the
        // other icon.
        if (!show)
        {
            ibShowPW.setBackground(ContextCompat.getDrawable(LoginActivity.this, R.drawable.ic_eye_active));
            etPW.setTransformationMethod(PasswordTransformationMethod.getInstance());

        }
        else {
            ibShowPW.setBackground(ContextCompat.getDrawable(LoginActivity.this, R.drawable.ic_eye));
            etPW.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }



    @Override
    public void showError(String msg) {
        Log.d(TAG, "showError: "+ msg);
         Toast.makeText(LoginActivity.this,msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showStopperError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();

    }

    @Override
    public void hideError() {

    }

    @Override
    public void showLoadingDialog(boolean flag, String msg) {

    }

    @Override
    public void showLoading(boolean flag) {
        // Dismisses the dialog created in initUI, so initUI must run first.
        if (flag) {
            mLoadingDialog.show();
        } else
            mLoadingDialog.dismiss();
    }

    @Override
    public void forgetPW()
    {
        startActivity(new Intent(LoginActivity.this, ForgetPWActivity.class));
    }


    @Override
    public void getfirst(FirstLogininfo info) {
        boolean isFirst=info.isFirst();
        Intent mainIntent;
        Class destination;
        if(info.isFirst())
        {
            destination = FirstLoginActivity.class;

        }
        else {

            destination = MainActivity.class;

        }
        mainIntent = new Intent(this, destination);
        // The untrimmed user name is passed under the "user_name" extra.
        mainIntent.putExtra("user_name", etUserName.getText().toString());
        startActivity(mainIntent);
        if (cbRememberMe.isChecked()&&!isFirst)
        {
            PrefManager.newInstance().setUserName(etUserName.getText().toString().trim());
            PrefManager.newInstance().setUserPw(etPW.getText().toString().trim());

        }
        else if (cbRememberMe.isChecked()&&isFirst)
        {


        }
        else {
            PrefManager.newInstance().setUserPw("");
        }
    }

    @Override
    public void loginSuccess() {
        PrefManager.newInstance().setUserName(etUserName.getText().toString().trim());
        mPresenter.firstlogin(etUserName.getText().toString());
    }

    @Override
    public void onBackPressed() {
        // finish is called after the default back handling so this screen does not stay in the
        // back stack.
        super.onBackPressed();
        finish();

    }

    @Override
    public void alert(String msg)
    {


        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setView(getLayoutInflater().inflate(R.layout.force_update, null));
        builder.setPositiveButton(getString(R.string.ok_button),new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id="+"sa.edu.daldanex")));

            }
        });


        AlertDialog dlg =builder.create();
        dlg.show();



    }

}
