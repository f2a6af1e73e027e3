/*
 * Drives the academic archive and enrolment-status screens under Robolectric, logging in before
 * each case. The open helper logs in through LoginModel directly, stores the user name and
 * launches NavigationActivity with the screen's ordinal, so every test starts on its target screen
 * without passing through home. The first test walks from the stage tabs through a term's details
 * fragment to its two child pages. The second checks the empty-data snackbar, and the third reads
 * the enrolment rows.
 */
package sa.edu.daldanex.ui.academicArchive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.json.JSONException;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import sa.edu.daldanex.AppTest;
import sa.edu.daldanex.R;
import sa.edu.daldanex.ui.common.activities.NavigationActivity;
import sa.edu.daldanex.ui.common.interfaces.IServerResponse;
import sa.edu.daldanex.ui.login.LoginModel;
import sa.edu.daldanex.utils.Const;
import sa.edu.daldanex.utils.PrefManager;

/** The academic archive and the enrolment status have no home button: NavigationActivity opens them by ordinal. */
public class StudentRecordsTest extends AppTest {

    /**
     * Returns a set-up NavigationActivity showing screen for user. Only the success callback
     * counts as logged in: failed and successstatus end the test with the reply's text.
     */
    private NavigationActivity open(String user, String password, Const.Activities screen) throws JSONException {
        // The one-element array lets the anonymous callback set a flag that the waiting lambda
        // reads, because a plain local boolean could not be assigned from inside it.
        boolean[] loggedIn = new boolean[1];
        new LoginModel().login(user, password, new IServerResponse() {
            @Override
            public void success(Object type) {
                loggedIn[0] = true;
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
        // The screen is opened only after success has run.
        waitUntil(() -> loggedIn[0]);
        PrefManager.newInstance().setUserName(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class);
        intent.putExtra("user_name", user);
        intent.putExtra(Const.ACTIVITY_ID, screen.ordinal());
        // setup() takes the activity through create, start and resume, so its fragments exist when
        // the caller looks up views.
        return Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
    }

    /**
     * Throws ClassCastException if id is not a TextView and NullPointerException if no view under
     * from has that id.
     */
    private static String text(View from, int id) {
        return ((TextView) from.findViewById(id)).getText().toString();
    }

    @Test
    public void stagesAreTabsAndATermOpensItsCoursesAndGpa() throws JSONException {
        NavigationActivity archive = open("staff01", "Staff@2024x", Const.Activities.AcademicArchiveActivity);
        RecyclerView tabs = (RecyclerView) archive.findViewById(R.id.rv_tabs);
        RecyclerView terms = (RecyclerView) archive.findViewById(R.id.rv_terms);
        // staff01 has two stages, and the first tab's one term, 143520, is listed on open.
        waitUntil(() -> tabs.getChildCount() == 2 && terms.getChildCount() == 1);
        assertEquals("الماجستير", text(tabs.getChildAt(0), R.id.tab));
        assertEquals("البكالوريوس", text(tabs.getChildAt(1), R.id.tab));
        assertEquals("143520", text(terms.getChildAt(0), R.id.tv_term_name));

        // Selecting the second stage replaces the term list with that stage's two terms, in order.
        tabs.getChildAt(1).performClick();
        waitUntil(() -> terms.getChildCount() == 2);
        assertEquals("142510", text(terms.getChildAt(0), R.id.tv_term_name));
        assertEquals("142520", text(terms.getChildAt(1), R.id.tv_term_name));

        terms.getChildAt(1).performClick();
        // A term click swaps the container's fragment, and waiting for the new type ensures the
        // transaction ran before its view is read.
        waitUntil(() -> archive.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof AcArchiveDetailsFragment);
        View details = archive.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        assertEquals("Computer Science", text(details, R.id.tv_major));
        assertEquals("Graduated", text(details, R.id.tv_academic_status));
        TabLayout tabLayout = (TabLayout) details.findViewById(R.id.sliding_tabs);
        assertEquals(2, tabLayout.getTabCount());
        assertEquals("Courses", tabLayout.getTabAt(0).getText().toString());
        assertEquals("GPA", tabLayout.getTabAt(1).getText().toString());

        // Slot 0 takes the courses page and slot 1 any other child, the GPA page here. The wait
        // also needs rows in the courses list, because its data can arrive after the page is
        // attached.
        Fragment[] pages = new Fragment[2];
        waitUntil(() -> {
            for (Fragment f : archive.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                    .getChildFragmentManager().getFragments()) {
                pages[f instanceof AcArchiveCoursesFragment ? 0 : 1] = f;
            }
            return pages[0] != null && pages[1] != null
                    && ((RecyclerView) pages[0].getView().findViewById(R.id.recycler_view)).getChildCount() > 0;
        });
        RecyclerView courses = (RecyclerView) pages[0].getView().findViewById(R.id.recycler_view);
        assertEquals(2, courses.getAdapter().getItemCount());
        assertEquals("Computer Programming", text(courses.getChildAt(0), R.id.tv_course_name));
        assertEquals("A", text(courses.getChildAt(0), R.id.tv_degree));
        // Only laid-out rows are children, so the second course is reached by scrolling and
        // waiting for its view holder instead of using getChildAt(1).
        courses.scrollToPosition(1);
        waitUntil(() -> courses.findViewHolderForAdapterPosition(1) != null);
        View calculus = courses.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Calculus I", text(calculus, R.id.tv_course_name));
        assertEquals("4", text(calculus, R.id.tv_course_hours));
        // the term's own GPA, then the stage's cumulative GPA through that term (142510 + 142520)
        View gpa = pages[1].getView();
        assertEquals("7", text(gpa, R.id.tv_cur_registered_hours));
        assertEquals("4.61", text(gpa, R.id.tv_cur_rate));
        // The cumulative rate is points over hours: 46.5 / 10 = 4.65. The 10 hours are this term's
        // 7 plus 3 from 142510.
        assertEquals("10", text(gpa, R.id.tv_cum_registered_hours));
        assertEquals("46.5", text(gpa, R.id.tv_cum_points));
        assertEquals("4.65", text(gpa, R.id.tv_cum_rate));
    }

    @Test
    public void aUserWithoutAcademicStagesIsToldThereIsNoData() throws JSONException {
        NavigationActivity archive = open("emp01", "Emp@2024x", Const.Activities.AcademicArchiveActivity);
        // emp01 has no stages, so the snackbar is the only result and the stage list never gets an
        // adapter.
        waitUntil(() -> archive.findViewById(R.id.snackbar_text) != null);
        assertEquals(archive.getString(R.string.no_data_available),
                ((TextView) archive.findViewById(R.id.snackbar_text)).getText().toString());
        assertNull(((RecyclerView) archive.findViewById(R.id.rv_tabs)).getAdapter());
        // the replies of requests sent before the user left the screen
        AcArchiveFragment left = (AcArchiveFragment) archive.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // commitNow detaches the fragment at once, so the two calls below reach a fragment without
        // its activity. The test passes only if they return without throwing.
        archive.getSupportFragmentManager().beginTransaction().remove(left).commitNow();
        left.showStages(new ArrayList<>());
        left.showAcArchive(new ArrayList<>());
    }

    @Test
    public void enrolmentStatusListsTheTerms() throws JSONException {
        NavigationActivity status = open("staff01", "Staff@2024x", Const.Activities.RegStatusActivity);
        RecyclerView list = (RecyclerView) status.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals("متخرج", text(list.getChildAt(0), R.id.tv_status));
        assertEquals("4", text(list.getChildAt(0), R.id.tv_freq));
        assertEquals("8", text(list.getChildAt(1), R.id.tv_freq));
    }
}
