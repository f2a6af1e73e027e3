/*
 * Shows one feature screen per launch. initUI reads the Const.Activities ordinal and user_name
 * from the starting intent, then picks the matching fragment and toolbar title and places the
 * fragment in fragment_container. The toolbar and its back arrow are set up before the title, so
 * the title lands on the support action bar. Later fragments can swap in others through
 * IFragmentHolder. They can either replace the current one outright or keep it on the back stack.
 */
package sa.edu.daldanex.ui.common.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import sa.edu.daldanex.R;
import sa.edu.daldanex.ui.SalaryCert.SalaryCertFragment;
import sa.edu.daldanex.ui.about.AboutFragment;
import sa.edu.daldanex.ui.aboutUni.AboutUniFragment;
import sa.edu.daldanex.ui.about_start.AboutStartFragment;
import sa.edu.daldanex.ui.academicArchive.AcArchiveFragment;
import sa.edu.daldanex.ui.academicCal.AcademicCalFragment;
import sa.edu.daldanex.ui.common.interfaces.IFragmentHolder;
import sa.edu.daldanex.ui.contacts.ContactsFragment;
import sa.edu.daldanex.ui.contacts_main.ContactsFragment_start;
import sa.edu.daldanex.ui.myInfo.personalInfo.PersonalInfoFragment;
import sa.edu.daldanex.ui.personalCert.PersonalCertFragment;
import sa.edu.daldanex.ui.regStatus.RegStatusFragment;
import sa.edu.daldanex.ui.registeredList.RegisteredFragment;
import sa.edu.daldanex.ui.requests.RequestsMainFragment;
import sa.edu.daldanex.ui.schedule.ScheduleFragment;
import sa.edu.daldanex.ui.techSupport.SupportFragment;
import sa.edu.daldanex.ui.user.UserAcceptanceFragment;
import sa.edu.daldanex.ui.vacations.VacationFragment;
import sa.edu.daldanex.utils.Const;

/**
 * Hosts the screen of the Const.Activities ordinal given in the ACTIVITY_ID extra, for the
 * user_name extra.
 */
public class NavigationActivity extends CommonActivity implements IFragmentHolder {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initUI, because initToolBar and the fragment container look up views in
        // this layout.
        setContentView(R.layout.activity_navigation);
        initUI();
    }

    @Override
    protected void initUI() {
        initToolBar();
        showBackButton(true);
        // Null when the extra is absent; it is passed on to the fragments without a check.
        String userName = getIntent().getStringExtra("user_name");
        // A missing ACTIVITY_ID extra gives ordinal 0, the first constant, and an ordinal outside
        // the enum throws ArrayIndexOutOfBoundsException. For example, an extra of 2 picks
        // Const.Activities.values()[2].
        Const.Activities activity = Const.Activities.values()[getIntent().getIntExtra(Const.ACTIVITY_ID, 0)];
        Fragment fragment = null;
        // Stays app_name, with no fragment, for any constant the switch does not list.
        int title = R.string.app_name;
        switch (activity) {
            case MyInfoActivity:
                fragment = PersonalInfoFragment.newInstance(userName);
                title = R.string.home_btn_my_info;
                break;
            case RegStatusActivity:
                fragment = RegStatusFragment.newInstance(userName);
                title = R.string.reg_status_title;
                break;
            case ScheduleActivity:
                fragment = ScheduleFragment.newInstance(userName);
                title = R.string.home_btn_schedule;
                break;
            case AcademicArchiveActivity:
                fragment = AcArchiveFragment.newInstance(userName);
                title = R.string.ac_archive_title;
                break;
            case RegListActivity:
                fragment = RegisteredFragment.newInstance(userName);
                title = R.string.home_btn_reg_list;
                break;
            case PersonalCertActivity:
                fragment = PersonalCertFragment.newInstance(userName);
                title = R.string.home_btn_job_desc_letter;
                break;
            case SalaryCertActivity:
                fragment = SalaryCertFragment.newInstance(userName);
                title = R.string.home_btn_salary_cert;
                break;
            case VacationActivity:
                fragment = VacationFragment.newInstance(userName);
                title = R.string.home_btn_vacations;
                break;
            case RequestsActivity:
                // The requests screen is built without the user name.
                fragment = new RequestsMainFragment();
                title = R.string.home_btn_my_requests;
                break;
            case SupportActivity:
                fragment = SupportFragment.newInstance(userName);
                title = R.string.home_btn_support;
                break;
            case AcademicCalActivity:
                // The university calendar takes no user name.
                fragment = AcademicCalFragment.newInstance();
                title = R.string.home_btn_uni_calendar;
                break;
            case ContactActivity:
                fragment = ContactsFragment.newInstance(userName);
                title = R.string.home_btn_contact_employee;
                break;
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
                // Shares the about_app title with AboutAppActivity but uses a fragment that takes
                // no user name.
                fragment = AboutStartFragment.newInstance();
                title = R.string.about_app;
                break;
        }
        setToolBarTitle(title);
        // Only a listed case yields a fragment; otherwise the container stays empty and only the
        // title is set.
        if (fragment != null) {
            replaceFragment(fragment);
        }
    }

    @Override
    public void replaceFragment(Fragment fragment) {
        // Replaces without adding to the back stack, so Back leaves the activity instead of
        // returning to an earlier fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    public void addFragment(Fragment fragment) {
        // Adds the transaction to the back stack, so Back pops the new fragment and restores the
        // one it replaced.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
    }
}
