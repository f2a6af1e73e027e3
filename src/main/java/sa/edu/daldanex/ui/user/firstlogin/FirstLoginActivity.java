package sa.edu.daldanex.ui.user.firstlogin;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import sa.edu.daldanex.R;
import sa.edu.daldanex.ui.common.activities.CommonActivity;
import sa.edu.daldanex.ui.common.interfaces.IFragmentHolder;
import sa.edu.daldanex.ui.user.UserAcceptanceFragment;

/**
 * Shown after a first login: the user accepts, then confirms the contact details.
 */
public class FirstLoginActivity extends CommonActivity implements IFragmentHolder {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        initUI();
    }

    @Override
    protected void initUI() {
        initToolBar();
        setToolBarTitle(R.string.update_info);
        replaceFragment(UserAcceptanceFragment.newInstance(getIntent().getStringExtra("user_name")));
    }

    @Override
    public void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    public void addFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
    }
}
