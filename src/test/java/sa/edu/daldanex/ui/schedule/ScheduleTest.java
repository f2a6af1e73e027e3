/*
 * Checks staff01's weekly schedule screen: one tab per teaching day, each showing that day's
 * sections. Also checks the stopped-service path, where the server's message appears in a dialog
 * and the app returns to MainActivity exactly once, either a second later or on the dialog's
 * button.
 */
package sa.edu.daldanex.ui.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import sa.edu.daldanex.AppTest;
import sa.edu.daldanex.R;
import sa.edu.daldanex.ui.common.activities.NavigationActivity;
import sa.edu.daldanex.ui.common.adapters.TabsAdapter;
import sa.edu.daldanex.ui.main.MainActivity;

public class ScheduleTest extends AppTest {

    /**
     * row indexes laid-out children, so it reaches only rows that are on screen.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void aTabPerTeachingDayShowsThatDaysSections() {
        NavigationActivity schedule = openFromHome("staff01", "Staff@2024x", R.id.btn_schedule);
        RecyclerView tabs = (RecyclerView) schedule.findViewById(R.id.rv_tabs);
        RecyclerView sections = (RecyclerView) schedule.findViewById(R.id.recycler_view);
        // The first tab, Saturday, is active on open, so its two sections are listed.
        waitUntil(() -> tabs.getChildCount() == 4 && sections.getChildCount() == 2);
        // staff01 teaches on days 1, 2, 3 and 5; day N is week_days_array[N - 1]
        String[] days = {"Saturday", "Sunday", "Monday", "Wednesday"};
        for (int i = 0; i < days.length; i++) {
            assertEquals(days[i], ((TextView) tabs.getChildAt(i).findViewById(R.id.tab)).getText().toString());
        }
        assertEquals("CS 211", text(sections, 0, R.id.tv_course_code));
        assertEquals("08:00", text(sections, 0, R.id.tv_from));
        assertEquals("CS 342", text(sections, 1, R.id.tv_course_code));
        assertEquals("B6-F2-204", text(sections, 1, R.id.tv_room_code));

        // Tab 3 is Wednesday, which is day 5. Day 4 has no tab, so from this tab on the index no
        // longer equals day minus one.
        tabs.getChildAt(3).performClick();
        waitUntil(() -> sections.getChildCount() == 1);
        assertEquals("09:00", text(sections, 0, R.id.tv_from));
        assertEquals("10:50", text(sections, 0, R.id.tv_to));
        assertEquals("10234", text(sections, 0, R.id.tv_dept));
        assertEquals("Ahmed Saleh Alharbi", text(sections, 0, R.id.tv_prof));
        assertEquals("B6-LAB-1", text(sections, 0, R.id.tv_room_code));
        TabsAdapter tabsAdapter = (TabsAdapter) tabs.getAdapter();
        // Selection moves to the clicked tab and off the first.
        assertTrue(tabsAdapter.getTabsList().get(3).isSelected());
        assertFalse(tabsAdapter.getTabsList().get(0).isSelected());
    }

    @Test
    public void aStoppedServiceShowsTheServersMessageThenGoesHome() {
        server.setServiceInactive("Staff/InstWeekSchedule", "خدمة الجدول متوقفة مؤقتا");
        NavigationActivity schedule = openFromHome("staff01", "Staff@2024x", R.id.btn_schedule);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("خدمة الجدول متوقفة مؤقتا",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // One second after the message, MainActivity is started with no button press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), shadowOf(schedule).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void okOnTheStoppedServicesMessageGoesHomeOnce() {
        server.setServiceInactive("Staff/InstWeekSchedule", "خدمة الجدول متوقفة مؤقتا");
        NavigationActivity schedule = openFromHome("staff01", "Staff@2024x", R.id.btn_schedule);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Pressing the dialog's button and then letting the second pass must start MainActivity
        // only once, so the second poll finds nothing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), shadowOf(schedule).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(schedule).getNextStartedActivity());
    }
}
