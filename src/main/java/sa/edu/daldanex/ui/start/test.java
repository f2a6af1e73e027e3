/*
 * Start screen shown before login, with four buttons. Two start LoginActivity and EnquiryActivity
 * directly; the other two go through openNavigation, which starts NavigationActivity on a screen
 * chosen by a Const.Activities ordinal.
 */
package sa.edu.daldanex.ui.start;

import android.content.Intent;
import android.os.Bundle;

import sa.edu.daldanex.R;
import sa.edu.daldanex.ui.Enquiry.EnquiryActivity;
import sa.edu.daldanex.ui.common.activities.CommonActivity;
import sa.edu.daldanex.ui.common.activities.NavigationActivity;
import sa.edu.daldanex.ui.login.LoginActivity;
import sa.edu.daldanex.utils.Const;

/**
 * The start screen, shown before login: the choices the app offers to everyone.
 */
public class test extends CommonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initUI, which finds the toolbar and the four buttons by
        // id.
        setContentView(R.layout.activity_start);
        initUI();
    }

    @Override
    protected void initUI() {
        initToolBar();
        setToolBarTitle(R.string.app_name);
        findViewById(R.id.btn_services).setOnClickListener(view -> startActivity(new Intent(this, LoginActivity.class)));
        findViewById(R.id.btn_enquiry).setOnClickListener(view -> startActivity(new Intent(this, EnquiryActivity.class)));
        findViewById(R.id.btn_contacts).setOnClickListener(view -> openNavigation(Const.Activities.ContactStartActivity));
        findViewById(R.id.btn_about).setOnClickListener(view -> openNavigation(Const.Activities.AboutAppStartActivity));
    }

    private void openNavigation(Const.Activities activity) {
        Intent intent = new Intent(this, NavigationActivity.class);
        // Only the ordinal is sent; unlike the drawer in MainActivity, no user name extra is put
        // in the intent.
        intent.putExtra(Const.ACTIVITY_ID, activity.ordinal());
        startActivity(intent);
    }
}
