/*
 * Checks the login flow that starts from the start screen. It covers which home each user type
 * reaches and the refusals for a wrong password, a student account and an empty name. It also
 * covers the remember-me prefill and the forced-update dialog. loginScreen taps the services
 * button, fills both fields and presses login without waiting, so each test waits for its own
 * outcome.
 */
package sa.edu.daldanex.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import sa.edu.daldanex.AppTest;
import sa.edu.daldanex.R;
import sa.edu.daldanex.ui.main.MainActivity;
import sa.edu.daldanex.ui.start.test;
import sa.edu.daldanex.utils.PrefManager;

public class LoginTest extends AppTest {

    private LoginActivity loginScreen(String user, String password) {
        test start = launcher();
        LoginActivity login = click(start, start.findViewById(R.id.btn_services), LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_userName)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void eachHomeTypeReachesItsOwnHome() {
        // Each row gives the user, the password and the user type expected to be stored after
        // login, from 5 down to 2.
        String[][] users = {{"staff01", "Staff@2024x", "5"}, {"cstaff01", "Cstaff@2024x", "4"},
                {"emp01", "Emp@2024x", "3"}, {"cemp01", "Cemp@2024x", "2"}};
        for (String[] user : users) {
            MainActivity main = home(user[0], user[1]);
            assertEquals(Integer.valueOf(user[2]), PrefManager.newInstance().getUserType());
            assertEquals(server.account(user[0]).get("nationalId"), ((TextView) main.findViewById(R.id.tv_college_no)).getText().toString());
            // The home's buttons follow the type. Types 5 and 4 are staff and get the schedule,
            // types 5 and 3 get salary certificates, and only non-staff get contact-employee. For
            // example, emp01 is type 3, so it has certificates and contact but no schedule.
            boolean staff = user[2].equals("5") || user[2].equals("4");
            boolean certificates = user[2].equals("5") || user[2].equals("3");
            assertEquals(staff, main.findViewById(R.id.btn_schedule) != null);
            assertEquals(certificates, main.findViewById(R.id.btn_my_salCert) != null);
            assertEquals(!staff, main.findViewById(R.id.btn_contact_employee) != null);
            assertTrue(((TextView) main.findViewById(R.id.tv_menu_email)).getText().length() > 0);
        }
    }

    @Test
    public void refusesWrongPasswordStudentAndEmptyName() {
        LoginActivity login = loginScreen("staff01", "wrong");
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("اسم المستخدم أو كلمة المرور غير صحيحة", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        ShadowToast.reset();
        LoginActivity student = loginScreen("std01", "Std@2024x");
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Not Valid user", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(student).getNextStartedActivity());

        // The request count must match before and after the empty-name attempt, which proves the
        // field check stops the login before anything is sent.
        int calls = server.requestLog().size();
        LoginActivity empty = loginScreen("", "Staff@2024x");
        assertEquals("Please fill in: User name", ((EditText) empty.findViewById(R.id.et_userName)).getError().toString());
        assertEquals(calls, server.requestLog().size());
    }

    @Test
    public void rememberMePrefillsTheNextStart() {
        test start = launcher();
        LoginActivity login = click(start, start.findViewById(R.id.btn_services), LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_userName)).setText("emp01");
        ((EditText) login.findViewById(R.id.et_password)).setText("Emp@2024x");
        ((CheckBox) login.findViewById(R.id.cb_remember_me)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        // peek leaves the started intent in place. Its presence only signals that the login
        // completed.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);

        // A fresh LoginActivity, built directly rather than from the start screen, must read back
        // the remembered name, password and checkbox.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("emp01", ((EditText) again.findViewById(R.id.et_userName)).getText().toString());
        assertEquals("Emp@2024x", ((EditText) again.findViewById(R.id.et_password)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.cb_remember_me)).isChecked());
    }

    @Test
    public void anOutdatedAppIsAskedToUpdate() {
        // With a forced update the dialog appears and no access token is stored.
        server.setForceUpdate(true);
        loginScreen("staff01", "Staff@2024x");
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(PrefManager.newInstance().getAccessToken().length() > 0);
    }
}
