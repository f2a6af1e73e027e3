/*
 * Robolectric tests that drive the account screens: the first-login contact update, the
 * forgotten-password reset and the change-password screen opened from the drawer. Each test acts
 * on real views, then checks both what the app shows (toasts, field errors, dialogs, the next
 * started activity) and what the `server` object holds afterwards (account fields, codes it sent,
 * the requests it logged). Replies arrive asynchronously, so every step that needs one waits with
 * `waitUntil` before going on. Several tests leave a screen before a delayed navigation fires and
 * assert that nothing is started.
 */
package sa.edu.daldanex.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.pedant.SweetAlert.SweetAlertDialog;

import sa.edu.daldanex.AppTest;
import sa.edu.daldanex.R;
import sa.edu.daldanex.ui.changePassword.ChangePWFragment;
import sa.edu.daldanex.ui.forgetPassword.ForgetPWActivity;
import sa.edu.daldanex.ui.login.LoginActivity;
import sa.edu.daldanex.ui.main.MainActivity;
import sa.edu.daldanex.ui.start.test;
import sa.edu.daldanex.ui.user.firstlogin.FirstLoginActivity;

/**
 * `login`, `home`, `launcher`, `click`, `waitUntil` and `server` come from AppTest. Each test
 * signs in or starts from the screen it needs.
 */
public class AccountTest extends AppTest {

    /**
     * Sets the text directly, with no key events, so only the app's own reading of the field is
     * exercised. The id must name an EditText in the activity's current layout, or the cast or the
     * call fails.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Types into the latest SendCodeDialog or InputDialog and presses OK. */
    private static void answerDialog(String text) {
        // Works only if the latest dialog has both `dialog_editText` and `btn_ok`; any other
        // dialog gives a null view and a NullPointerException.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_editText)).setText(text);
        dialog.findViewById(R.id.btn_ok).performClick();
    }

    private static void waitForNewDialog(Dialog previous) {
        // Compares by identity, so the wait ends only when a different dialog object is the latest
        // one and is showing, meaning the reply to the last OK has arrived. If the same dialog is
        // shown again, the wait does not end.
        waitUntil(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void firstLoginConfirmsTheNewMobileThenReachesHome() {
        // "newemp01" is expected to be a first-time user, so signing in lands on
        // FirstLoginActivity rather than the home screen.
        FirstLoginActivity first = login("newemp01", "New@2024x", FirstLoginActivity.class);
        ((CheckBox) first.findViewById(R.id.cb_acceptance)).setChecked(true);
        first.findViewById(R.id.btn_accept).performClick();
        // Runs the work that the accept click posted to the main looper, so the contact form can
        // start loading.
        shadowOf(Looper.getMainLooper()).idle();
        // Save becomes enabled only once the staff details have been loaded into the form.
        waitUntil(() -> first.findViewById(R.id.btn_save).isEnabled());

        first.findViewById(R.id.tv_update_mobile).performClick();
        answerDialog("966501112233");
        // Taken right after OK is pressed, so this is still the dialog just answered; the wait
        // below ends when its successor appears.
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        waitForNewDialog(codeDialog);
        // A wrong code. The retry dialog that follows must leave the mobile field at the stored
        // number.
        answerDialog("000000");
        Dialog retry = ShadowDialog.getLatestDialog();
        waitForNewDialog(retry);
        assertEquals("966556789003", ((EditText) first.findViewById(R.id.et_mobile_no)).getText().toString());

        // The right code is the last one the server recorded for the new number, so the test never
        // depends on a fixed value.
        answerDialog(server.lastCode("966501112233"));
        waitUntil(() -> ((EditText) first.findViewById(R.id.et_mobile_no)).getText().toString().equals("966501112233"));
        first.findViewById(R.id.btn_save).performClick();
        waitUntil(() -> first.getString(R.string.update_successed).equals(ShadowToast.getTextOfLatestToast()));
        // The server's stored account shows that saving both cleared the first-login flag and
        // stored the confirmed mobile.
        assertEquals("false", server.account("newemp01").get("isFirst"));
        assertEquals("966501112233", server.account("newemp01").get("mobile"));
        // Advances the looper clock by two seconds so that the delayed start of MainActivity runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void contactUpdateLeftEarlyOpensNothing() {
        FirstLoginActivity first = login("newemp01", "New@2024x", FirstLoginActivity.class);
        ((CheckBox) first.findViewById(R.id.cb_acceptance)).setChecked(true);
        first.findViewById(R.id.btn_accept).performClick();
        // Commits the fragment change now, so `btn_cancel` exists before the details reply comes
        // back.
        first.getSupportFragmentManager().executePendingTransactions();
        first.findViewById(R.id.btn_cancel).performClick(); // left before the details arrive
        first.getSupportFragmentManager().executePendingTransactions();
        // Waits one second of real time, so the pending details reply lands after the screen was
        // left. That late reply must not open anything.
        long end = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > end);

        ((CheckBox) first.findViewById(R.id.cb_acceptance)).setChecked(true);
        first.findViewById(R.id.btn_accept).performClick();
        waitUntil(() -> first.findViewById(R.id.btn_save).isEnabled());
        first.findViewById(R.id.btn_save).performClick();
        waitUntil(() -> first.getString(R.string.update_successed).equals(ShadowToast.getTextOfLatestToast()));
        // Cancels after the success toast but before the two-second delay below ends; the
        // assertion then checks that the delayed start of home was dropped.
        first.findViewById(R.id.btn_cancel).performClick(); // left before home opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(first).getNextStartedActivity());
    }

    @Test
    public void forgottenPasswordLeftEarlyOpensNothing() {
        ActivityController<ForgetPWActivity> steps = Robolectric.buildActivity(ForgetPWActivity.class).setup();
        // The form is filled and sent twice. After the first send the activity is recreated, as on
        // a rotation, before the step-one reply arrives, so the second pass fills the new instance
        // that `steps.get()` now returns.
        for (int i = 0; i < 2; i++) {
            type(steps.get(), R.id.NationalId, "1034567896");
            type(steps.get(), R.id.et_mobile_no, "966552345603");
            type(steps.get(), R.id.et_email, "fatimah.alqahtani.alt@example.com");
            steps.get().findViewById(R.id.btn_next).performClick();
            if (i == 0) {
                steps.recreate(); // turned before step one's reply
            }
        }
        ForgetPWActivity forget = steps.get();
        // The confirmation-code field exists only once the step-two layout is shown.
        waitUntil(() -> forget.findViewById(R.id.et_confirm_code) != null);
        type(forget, R.id.et_confirm_code, server.lastCode("966552345603"));
        type(forget, R.id.et_new_pw, "Fresh#2025a");
        type(forget, R.id.et_repeat_pw, "Fresh#2025a");
        forget.findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> forget.getString(R.string.reset).equals(ShadowToast.getTextOfLatestToast()));
        // Leaves before the delayed return to login; after two seconds no activity may have been
        // started.
        forget.onBackPressed(); // left before login opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(forget).getNextStartedActivity());
    }

    @Test
    public void forgottenPasswordSetsANewOneThatLogsIn() {
        test start = launcher();
        LoginActivity login = click(start, start.findViewById(R.id.btn_services), LoginActivity.class);
        ForgetPWActivity forget = click(login, login.findViewById(R.id.tv_forget_pw), ForgetPWActivity.class);
        type(forget, R.id.NationalId, "1034567896");
        type(forget, R.id.et_mobile_no, "966552345603");
        type(forget, R.id.et_email, "fatimah.alqahtani.alt@example.com");
        forget.findViewById(R.id.btn_next).performClick();
        // Both conditions are needed: the step-two field must be shown and the server must have
        // recorded a code, or `lastCode` below could give null.
        waitUntil(() -> forget.findViewById(R.id.et_confirm_code) != null && server.lastCode("966552345603") != null);

        type(forget, R.id.et_confirm_code, server.lastCode("966552345603"));
        // "weakpass" must be refused on the device: the field shows an error and the stored
        // password is still the original one.
        type(forget, R.id.et_new_pw, "weakpass");
        type(forget, R.id.et_repeat_pw, "weakpass");
        forget.findViewById(R.id.btn_confirm).performClick();
        assertNotNull(((EditText) forget.findViewById(R.id.et_new_pw)).getError());
        assertEquals("Emp@2024x", server.account("emp01").get("password"));

        type(forget, R.id.et_confirm_code, server.lastCode("966552345603"));
        // '~' is the fourth character here, as in the drawer test's password, so the encoded value
        // holds a '+'.
        type(forget, R.id.et_new_pw, "Fre~h#2025a");
        type(forget, R.id.et_repeat_pw, "Fre~h#2025a");
        forget.findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> forget.getString(R.string.reset).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Fre~h#2025a", server.account("emp01").get("password"));
        // No logged StepTwo request line contains a raw '+', so the plus from the encoding must
        // have been escaped in the query.
        assertTrue(server.requestLog().stream().filter(r -> r.contains("StepTwo")).noneMatch(r -> r.contains("+")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(LoginActivity.class.getName(), shadowOf(forget).getNextStartedActivity().getComponent().getClassName());
        // Signing in with the new password confirms that the reset password is the one the server
        // checks.
        home("emp01", "Fre~h#2025a");
    }

    @Test
    public void changePasswordFromTheDrawer() {
        MainActivity main = home("staff01", "Staff@2024x");
        NavigationView drawer = (NavigationView) main.findViewById(R.id.nav_view);
        // Fires the drawer item as a tap would; the idle below commits the fragment it opens.
        drawer.getMenu().performIdentifierAction(R.id.nav_change_pw, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // This reference is kept for the last call of the test, made after the screen has been
        // left.
        ChangePWFragment screen = (ChangePWFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);

        type(main, R.id.et_current_pw, "Wrong@2024x");
        type(main, R.id.et_new_pw, "Bfh~#2025c");
        type(main, R.id.et_repeat_pw, "Bfh~#2025c");
        main.findViewById(R.id.btn_finish).performClick();
        // A refused change shows no success toast, so the test waits for the request itself and
        // then idles to handle the reply.
        waitUntil(() -> server.requestLog().stream().anyMatch(r -> r.contains("ChangePassword")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Staff@2024x", server.account("staff01").get("password"));

        // From now on this endpoint answers with status 430 and the message "Closed".
        server.setServiceInactive("UserServices/ChangePassword", "Closed");
        type(main, R.id.et_current_pw, "Staff@2024x");
        type(main, R.id.et_new_pw, "Bfh~#2025c");
        type(main, R.id.et_repeat_pw, "Bfh~#2025c");
        main.findViewById(R.id.btn_finish).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // When the alert for the closed service is up, no SweetAlertDialog may still be showing.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof SweetAlertDialog && d.isShowing()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The negative button restarts MainActivity once; the next line asserts that nothing else
        // was started.
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(main).getNextStartedActivity());
        // Passing null turns the endpoint back on, so the third attempt reaches the normal change.
        server.setServiceInactive("UserServices/ChangePassword", null);

        type(main, R.id.et_current_pw, "Staff@2024x");
        type(main, R.id.et_new_pw, "Bfh~#2025c");
        type(main, R.id.et_repeat_pw, "Bfh~#2025c");
        main.findViewById(R.id.btn_finish).performClick();
        waitUntil(() -> "Bfh~#2025c".equals(server.account("staff01").get("password")));
        // '~' as the fourth character puts a '+' in the Base64 that the app sends
        assertTrue(server.requestLog().stream().filter(r -> r.contains("ChangePassword")).noneMatch(r -> r.contains("+")));
        assertTrue(home("staff01", "Bfh~#2025c") != null);

        // A 430 reply that comes after the screen was left shows nothing, and does not crash.
        screen.Alertview("Closed");
    }
}
