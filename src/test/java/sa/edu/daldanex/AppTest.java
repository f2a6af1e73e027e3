package sa.edu.daldanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.function.BooleanSupplier;

import sa.edu.daldanex.ui.common.activities.NavigationActivity;
import sa.edu.daldanex.ui.login.LoginActivity;
import sa.edu.daldanex.ui.main.MainActivity;
import sa.edu.daldanex.ui.start.test;
import sa.edu.daldanex.utils.PrefManager;
import standin.StandInServer;

/** Runs the app under Robolectric against the stand-in server on 127.0.0.1 (server.url in pom.xml). */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(URI.create(System.getProperty("server.url")).getPort());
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

    /** Logs in from the start screen as a user does, and returns the activity the login opened. */
    protected static <T extends Activity> T login(String user, String password, Class<T> expected) {
        test start = launcher();
        LoginActivity login = click(start, start.findViewById(R.id.btn_services), LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_userName)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login, expected);
    }

    /** Logs in and waits for the home screen to show the user's details. */
    protected static MainActivity home(String user, String password) {
        MainActivity main = login(user, password, MainActivity.class);
        waitUntil(() -> main.findViewById(R.id.ll_user_info).getVisibility() == View.VISIBLE);
        return main;
    }

    /** Opens a service from its home screen button. */
    protected static NavigationActivity openFromHome(String user, String password, int homeButtonId) {
        MainActivity main = home(user, password);
        return click(main, main.findViewById(homeButtonId), NavigationActivity.class);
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
}
