/*
 * Hosts the screens shown after login inside one container, main_container. onCreate fills it with
 * HomeFragment, and the drawer either swaps another fragment into the same container or starts
 * NavigationActivity with a Const.Activities ordinal and the saved user name. The user name is
 * read from PrefManager at the moment it is needed, not kept in a field. Activity results reach a
 * fragment only when HomeFragment is the one in the container.
 */
package sa.edu.daldanex.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import sa.edu.daldanex.R;
import sa.edu.daldanex.ui.ContactUs.ContacUsFragment;
import sa.edu.daldanex.ui.anotherApp.AnotherFragment;
import sa.edu.daldanex.ui.changePassword.ChangePWFragment;
import sa.edu.daldanex.ui.common.activities.CommonActivity;
import sa.edu.daldanex.ui.common.activities.NavigationActivity;
import sa.edu.daldanex.ui.home.HomeFragment;
import sa.edu.daldanex.utils.Const;
import sa.edu.daldanex.utils.PrefManager;

/**
 * The home after login: HomeFragment, and a drawer that opens the screens nothing else hosts.
 */
public class MainActivity extends CommonActivity {
    private DrawerLayout mDrawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initUI, which looks up drawer_layout, toolbar and nav_view
        // by id; without it those lookups find nothing.
        setContentView(R.layout.activity_main);
        initUI();
        // This runs on every onCreate, so a re-created activity also replaces any restored
        // fragment with a new HomeFragment.
        openHome();
    }

    @Override
    protected void initUI() {
        initToolBar();
        setToolBarTitle(R.string.app_name);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the drawer to the toolbar's navigation icon; syncState then sets the
        // icon to match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawerLayout, (Toolbar) findViewById(R.id.toolbar),
                R.string.open_menu, R.string.close_menu);
        mDrawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(item -> {
            // The drawer closes for every item, including ids the switch does not match.
            mDrawerLayout.closeDrawer(GravityCompat.START);
            String userName = PrefManager.newInstance().getUserName();
            switch (item.getItemId()) {
                case R.id.nav_home:
                    openHome();
                    break;
                case R.id.nav_change_pw:
                    showFragment(ChangePWFragment.newInstance(userName));
                    break;
                case R.id.nav_contact_us:
                    showFragment(ContacUsFragment.newInstance(userName));
                    break;
                case R.id.nav_another_app:
                    showFragment(new AnotherFragment());
                    break;
                case R.id.nav_about_app:
                    openNavigation(Const.Activities.AboutAppActivity);
                    break;
                case R.id.nav_about_uni:
                    openNavigation(Const.Activities.AboutUNIActivity);
                    break;
            }
            // Returning true for every id, matched or not, marks the tapped item as selected in
            // the NavigationView.
            return true;
        });
    }

    public void openHome() {
        showFragment(new HomeFragment());
    }

    private void showFragment(Fragment fragment) {
        // replace removes whatever is in main_container, and nothing is added to the back stack,
        // so Back leaves the activity instead of returning to the previous drawer screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
    }

    private void openNavigation(Const.Activities activity) {
        Intent intent = new Intent(this, NavigationActivity.class);
        intent.putExtra("user_name", PrefManager.newInstance().getUserName());
        // The target screen travels as the enum's ordinal, so reordering the Const.Activities
        // constants changes the number sent here.
        intent.putExtra(Const.ACTIVITY_ID, activity.ordinal());
        startActivity(intent);
    }

    public void setMenuUser(String name, String email) {
        ((TextView) findViewById(R.id.tv_menu_name)).setText(name);
        ((TextView) findViewById(R.id.tv_menu_email)).setText(email);
    }

    /** CameraUtil and GalleryUtil start their pickers on this activity; HomeFragment handles the result. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fragment in the container at result time is asked; if another drawer screen was
        // opened meanwhile, the result is dropped.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_container);
        if (fragment instanceof HomeFragment) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
