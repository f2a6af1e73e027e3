/*
 * Tests the registered-students screen reached from staff01's home. Choosing a course shows its
 * seat figures, the list button opens its students, and the search view filters them by name or
 * student number. openWithCourses waits until the course spinner has an adapter, so choices exist
 * before a test selects one. Other cases cover searching with nothing chosen and leaving before
 * the stopped-service message leads anywhere.
 */
package sa.edu.daldanex.ui.registeredList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import com.rey.material.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import sa.edu.daldanex.AppTest;
import sa.edu.daldanex.R;
import sa.edu.daldanex.ui.common.activities.NavigationActivity;

public class RegisteredListTest extends AppTest {

    private NavigationActivity openWithCourses() {
        NavigationActivity screen = openFromHome("staff01", "Staff@2024x", R.id.btn_reg_list);
        Spinner courses = (Spinner) screen.findViewById(R.id.sp_course_ref_num);
        waitUntil(() -> courses.getAdapter() != null);
        return screen;
    }

    private static String text(View from, int id) {
        return ((TextView) from.findViewById(id)).getText().toString();
    }

    @Test
    public void aCoursesFiguresThenItsListSearchedByNameOrId() {
        NavigationActivity screen = openWithCourses();
        Spinner courses = (Spinner) screen.findViewById(R.id.sp_course_ref_num);
        // the courses of staff01's first term (144720): the "choose" entry, then CRN 10112
        assertEquals(2, courses.getAdapter().getCount());
        assertEquals("CS 211 - Data Structures (10112)", courses.getAdapter().getItem(1));
        courses.setSelection(1);
        screen.findViewById(R.id.btn_search).performClick();
        View figures = screen.findViewById(R.id.ll_main);
        waitUntil(() -> figures.getVisibility() == View.VISIBLE);
        assertEquals("CS 211 - Data Structures", text(figures, R.id.tv_course_name));
        assertEquals("10112", text(figures, R.id.tv_course_ref_num));
        assertEquals("09/08/1447 - 22/11/1447", text(figures, R.id.tv_duration));
        assertEquals("منتهية", text(figures, R.id.tv_status));
        // The rest figure is the maximum minus those enrolled: 35 - 2 = 33.
        assertEquals("35", text(figures, R.id.tv_maximum));
        assertEquals("2", text(figures, R.id.tv_enrolled));
        assertEquals("33", text(figures, R.id.tv_rest));

        screen.findViewById(R.id.btn_show_list).performClick();
        // The list opens in a new fragment, so its recycler view is looked up only once it exists
        // and then waited on for both rows.
        waitUntil(() -> screen.findViewById(R.id.recycler_view) != null);
        RecyclerView students = (RecyclerView) screen.findViewById(R.id.recycler_view);
        waitUntil(() -> students.getChildCount() == 2);
        assertEquals("ريم سعد العتيبي", text(students.getChildAt(0), R.id.tv_student_name));
        assertEquals("441000101", text(students.getChildAt(0), R.id.tv_student_number));
        assertEquals("مسجل", text(students.getChildAt(0), R.id.tv_reg_status));
        assertEquals("المستوى الرابع", text(students.getChildAt(0), R.id.tv_stage));
        assertEquals("3", text(students.getChildAt(0), R.id.tv_credit_hours));

        SearchView search = (SearchView) screen.findViewById(R.id.search_view);
        // setQuery with submit false still filters, and this name fragment matches only the second
        // student, 441000102.
        search.setQuery("خالد", false);
        waitUntil(() -> students.getAdapter().getItemCount() == 1 && students.getChildCount() == 1);
        assertEquals("441000102", text(students.getChildAt(0), R.id.tv_student_number));
        // A digit fragment is matched against student numbers, and 0101 occurs only in 441000101.
        search.setQuery("0101", false);
        waitUntil(() -> students.getAdapter().getItemCount() == 1 && students.getChildCount() == 1);
        assertEquals("ريم سعد العتيبي", text(students.getChildAt(0), R.id.tv_student_name));
        // Clearing the query restores both rows.
        search.setQuery("", false);
        waitUntil(() -> students.getAdapter().getItemCount() == 2);
    }

    @Test
    public void searchingWithoutACourseShowsNoDataAndNoList() {
        NavigationActivity screen = openWithCourses();
        // Search is pressed with the choose entry still selected, so no figures appear, and the
        // list button leaves RegisteredFragment in place.
        screen.findViewById(R.id.btn_search).performClick();
        TextView result = (TextView) screen.findViewById(R.id.tv_search_result);
        waitUntil(() -> result.getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.no_data_available), result.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_main).getVisibility());
        screen.findViewById(R.id.btn_show_list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof RegisteredFragment);
    }

    @Test
    public void leavingWithinASecondOfTheStoppedServicesMessageStaysLeft() {
        // The instructor-terms service reports that it is stopped, so the screen shows this
        // message in a dialog.
        server.setServiceInactive("Staff/GetInstructorTerms", "الخدمة متوقفة مؤقتا");
        NavigationActivity screen = openFromHome("staff01", "Staff@2024x", R.id.btn_reg_list);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The fragment is removed before one second has passed, and afterwards no activity may be
        // started.
        screen.getSupportFragmentManager().beginTransaction()
                .remove(screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
