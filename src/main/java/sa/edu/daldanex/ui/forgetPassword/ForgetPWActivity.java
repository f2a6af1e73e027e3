package sa.edu.daldanex.ui.forgetPassword;

import sa.edu.daldanex.R;
import sa.edu.daldanex.ui.common.activities.NavigationActivity;
import sa.edu.daldanex.ui.forgetPassword.stepOne.FirstStepFragment;

/**
 * Forgotten password: the identity step, then the code and the new password (addFragment).
 */
public class ForgetPWActivity extends NavigationActivity {

    @Override
    protected void initUI() {
        initToolBar();
        setToolBarTitle(R.string.forget_pw);
        showBackButton(true);
        replaceFragment(FirstStepFragment.newInstance());
    }
}
