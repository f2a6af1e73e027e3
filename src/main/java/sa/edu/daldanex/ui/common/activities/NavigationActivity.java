package sa.edu.daldanex.ui.common.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import sa.edu.daldanex.R;
import sa.edu.daldanex.ui.about.AboutFragment;
import sa.edu.daldanex.ui.aboutUni.AboutUniFragment;
import sa.edu.daldanex.ui.about_start.AboutStartFragment;
import sa.edu.daldanex.ui.common.interfaces.IFragmentHolder;
import sa.edu.daldanex.ui.contacts_main.ContactsFragment_start;
import sa.edu.daldanex.ui.user.UserAcceptanceFragment;
import sa.edu.daldanex.utils.Const;

/**
 * Hosts the screen of the Const.Activities ordinal given in the ACTIVITY_ID extra, for the
 * user_name extra.
 */
public class NavigationActivity extends CommonActivity implements IFragmentHolder {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        initUI();
    }

    @Override
    protected void initUI() {
        initToolBar();
        showBackButton(true);
        String userName = getIntent().getStringExtra("user_name");
        Const.Activities activity = Const.Activities.values()[getIntent().getIntExtra(Const.ACTIVITY_ID, 0)];
        Fragment fragment = null;
        int title = R.string.app_name;
        switch (activity) {
            case ContactStartActivity:
                fragment = ContactsFragment_start.newInstance(userName);
                title = R.string.contacts;
                break;
            case updateInfoActivity:
                fragment = UserAcceptanceFragment.newInstance(userName);
                title = R.string.update_info;
                break;
            case AboutAppActivity:
                fragment = AboutFragment.newInstance(userName);
                title = R.string.about_app;
                break;
            case AboutUNIActivity:
                fragment = AboutUniFragment.newInstance(userName);
                title = R.string.about_uni;
                break;
            case AboutAppStartActivity:
                fragment = AboutStartFragment.newInstance();
                title = R.string.about_app;
                break;
        }
        setToolBarTitle(title);
        if (fragment != null) {
            replaceFragment(fragment);
        }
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
