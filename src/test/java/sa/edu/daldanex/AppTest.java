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
     * TEMPORARY (issue 6) until main's AppTest has it: logs in through the app's LoginModel and
     * starts NavigationActivity with the extras HomeFragment's button puts.
     */
    protected NavigationActivity openFromHome(String user, String password, int homeButtonId) {
        boolean[] done = new boolean[1];
        try {
            new LoginModel().login(user, password, new IServerResponse() {
                @Override
                public void success(Object type) {
                    done[0] = true;
                }

                @Override
                public void failed(String message) {
                    fail(message);
                }

                @Override
                public void successstatus(String status) {
                    fail(status);
                }
            });
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
        waitUntil(() -> done[0]);
        PrefManager.newInstance().setUserName(user);
        Const.Activities activity = homeButtonId == R.id.btn_schedule ? Const.Activities.ScheduleActivity
                : Const.Activities.RegListActivity;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class);
        intent.putExtra("user_name", user);
        intent.putExtra("ACTIVITY_ID", activity.ordinal());
        return Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
    }
}
