package sa.edu.daldanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import sa.edu.daldanex.ui.common.activities.NavigationActivity;
import sa.edu.daldanex.ui.common.interfaces.IServerResponse;
import sa.edu.daldanex.ui.login.LoginModel;
import sa.edu.daldanex.ui.start.test;
import sa.edu.daldanex.utils.Const;
import sa.edu.daldanex.utils.PrefManager;
import standin.StandInServer;

/** Runs the app under Robolectric against the stand-in server on 127.0.0.1 (server.url in pom.xml). */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(18089);
        server.reset();
        // PrefManager keeps the preferences of the first Application it saw; each test has a new one.
        Field prefManager = PrefManager.class.getDeclaredField("prefManager");
        prefManager.setAccessible(true);
        prefManager.set(null, null);
    }

    /** Runs the main looper until the condition holds, while the server answers on other threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static test launcher() {
        return Robolectric.buildActivity(test.class).setup().get();
    }

    /** Clicks a view and starts the activity that the click asked for. */
    protected static <T extends Activity> T click(Activity from, View view, Class<T> expected) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return next(from, expected);
    }

    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * TEMPORARY (issue 5's worktree only, until main has the real one through the home screen):
     * logs in through the app's LoginModel and starts NavigationActivity as HomeFragment's button
     * does.
     */
    protected NavigationActivity openFromHome(String user, String password, int homeButtonId) {
        boolean[] loggedIn = {false};
        try {
            new LoginModel().login(user, password, new IServerResponse() {
                @Override
                public void success(Object profile) {
                    loggedIn[0] = true;
                }

                @Override
                public void failed(String message) {
                    fail(message);
                }

                @Override
                public void successstatus(String statusCode) {
                }
            });
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
        waitUntil(() -> loggedIn[0]);
        PrefManager.newInstance().setUserName(user);
        Const.Activities activity;
        if (homeButtonId == R.id.btn_my_info) activity = Const.Activities.MyInfoActivity;
        else if (homeButtonId == R.id.btn_job_desc_letter) activity = Const.Activities.PersonalCertActivity;
        else if (homeButtonId == R.id.btn_my_salCert) activity = Const.Activities.SalaryCertActivity;
        else if (homeButtonId == R.id.btn_vacations) activity = Const.Activities.VacationActivity;
        else if (homeButtonId == R.id.btn_my_requests) activity = Const.Activities.RequestsActivity;
        else if (homeButtonId == R.id.btn_support) activity = Const.Activities.SupportActivity;
        else if (homeButtonId == R.id.btn_uni_calender) activity = Const.Activities.AcademicCalActivity;
        else activity = Const.Activities.ContactActivity;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class)
                .putExtra("user_name", user)
                .putExtra("ACTIVITY_ID", activity.ordinal());
        return Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
    }
}
