package sa.edu.daldanex.ui.forgetPassword;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import sa.edu.daldanex.R;
import sa.edu.daldanex.ui.common.activities.CommonActivity;
import sa.edu.daldanex.ui.forgetPassword.stepOne.FirstStepFragment;

/**
 * Forgotten password: the identity step, then the code and the new password.
 */
public class ForgetPWActivity extends CommonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        initUI();
    }

    @Override
    protected void initUI() {
        initToolBar();
        setToolBarTitle(R.string.forget_pw);
        showBackButton(true);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, FirstStepFragment.newInstance()).commit();
    }

    public void addFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
    }
}
