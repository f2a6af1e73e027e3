package sa.edu.daldanex.ui.user.firstlogin;

import sa.edu.daldanex.R;
import sa.edu.daldanex.ui.common.activities.NavigationActivity;
import sa.edu.daldanex.ui.user.UserAcceptanceFragment;

/**
 * Shown after a first login: the user accepts, then confirms the contact details.
 */
public class FirstLoginActivity extends NavigationActivity {

    @Override
    protected void initUI() {
        initToolBar();
        setToolBarTitle(R.string.update_info);
        replaceFragment(UserAcceptanceFragment.newInstance(getIntent().getStringExtra("user_name")));
    }
}
