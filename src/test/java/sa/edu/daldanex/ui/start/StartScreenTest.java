/*
 * Exercises three entries of the start screen, the activity class named test, without logging in:
 * the transaction enquiry, the phone directory and the about-app page. openEnquiry taps the
 * enquiry button and waits for the years spinner to get its adapter, so that a year can be chosen.
 * The enquiry cases check the fields filled for a known number, and for an unknown number the
 * message and the return to the start screen. The directory case checks the dial and mail intents
 * that a row starts.
 */
package sa.edu.daldanex.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rey.material.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import sa.edu.daldanex.AppTest;
import sa.edu.daldanex.R;
import sa.edu.daldanex.ui.Enquiry.EnquiryActivity;
import sa.edu.daldanex.ui.common.activities.NavigationActivity;

public class StartScreenTest extends AppTest {

    private EnquiryActivity openEnquiry() {
        test start = launcher();
        EnquiryActivity enquiry = click(start, start.findViewById(R.id.btn_enquiry), EnquiryActivity.class);
        Spinner years = (Spinner) enquiry.findViewById(R.id.years_Equiry);
        waitUntil(() -> years.getAdapter() != null);
        return enquiry;
    }

    private static String text(EnquiryActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void enquiryFindsATransactionByNumberAndYear() {
        EnquiryActivity enquiry = openEnquiry();
        Spinner years = (Spinner) enquiry.findViewById(R.id.years_Equiry);
        // The years spinner holds 11 entries. The chosen entry's own text forms the year in the
        // expected date, so the check does not depend on which years are listed.
        assertEquals(11, years.getAdapter().getCount());
        years.setSelection(2);
        String year = (String) years.getAdapter().getItem(2);
        ((EditText) enquiry.findViewById(R.id.number_Equiry)).setText("4471");
        // Number 4471 with the third year returns a finished transaction, whose fields fill the
        // result layout once it becomes visible.
        enquiry.findViewById(R.id.btn_next_Equiry).performClick();
        View result = enquiry.findViewById(R.id.mainLayout);
        waitUntil(() -> result.getVisibility() == View.VISIBLE);
        assertEquals("منتهية", text(enquiry, R.id.tv_contact_name2));
        assertEquals("4471", text(enquiry, R.id.tv_contact_name4));
        assertEquals("19/03/" + year, text(enquiry, R.id.tv_contact_name6));
        assertEquals("الإدارة المالية", text(enquiry, R.id.tv_contact_name8));
        assertEquals("قسم المشتريات", text(enquiry, R.id.tv_contact_name10));
    }

    @Test
    public void enquiryShowsTheServersMessageForAnUnknownNumberThenReturnsToTheStart() {
        EnquiryActivity enquiry = openEnquiry();
        ((EditText) enquiry.findViewById(R.id.number_Equiry)).setText("1");
        // With no year chosen yet, the click only shows a toast.
        enquiry.findViewById(R.id.btn_next_Equiry).performClick();
        assertEquals("Please complete the required information", ShadowToast.getTextOfLatestToast());
        ((Spinner) enquiry.findViewById(R.id.years_Equiry)).setSelection(1);
        // With a year chosen, number 1 is sent. The reply's message appears in a dialog, the
        // result layout stays gone, and a second later the start screen is started again.
        enquiry.findViewById(R.id.btn_next_Equiry).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("لا توجد معاملة بهذا الرقم في السنة المختارة",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(View.GONE, enquiry.findViewById(R.id.mainLayout).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(test.class.getName(), shadowOf(enquiry).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void phoneDirectoryListsTheContacts() {
        test start = launcher();
        NavigationActivity navigation = click(start, start.findViewById(R.id.btn_contacts), NavigationActivity.class);
        RecyclerView list = (RecyclerView) navigation.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
        // At least four contacts are listed. Tapping the first row's phone and e-mail starts tel:
        // and mailto: intents with its values.
        assertTrue(list.getAdapter().getItemCount() >= 4);
        TextView name = (TextView) list.getChildAt(0).findViewById(R.id.tv_contact_name);
        assertEquals("عمادة القبول والتسجيل", name.getText().toString());
        list.getChildAt(0).findViewById(R.id.tv_phone).performClick();
        assertEquals("tel:0118221000", shadowOf(navigation).getNextStartedActivity().getData().toString());
        list.getChildAt(0).findViewById(R.id.tv_email).performClick();
        assertEquals("mailto:registrar@university.example", shadowOf(navigation).getNextStartedActivity().getData().toString());

        // The first row, recycled for the last contact, who has no e-mail, shows and mails none.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        // Rebinding row 0 to adapter position 4 checks that binding clears the earlier contact's
        // e-mail and its click action.
        list.getAdapter().bindViewHolder(row, 4);
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.tv_email)).getText().toString());
        row.itemView.findViewById(R.id.tv_email).performClick();
        assertNull(shadowOf(navigation).getNextStartedActivity());
    }

    @Test
    public void aboutTheAppShowsTheServersText() {
        test start = launcher();
        // The about text arrives after launch, and once it is shown the refresh indicator must be
        // off.
        NavigationActivity navigation = click(start, start.findViewById(R.id.btn_about), NavigationActivity.class);
        TextView about = (TextView) navigation.findViewById(R.id.tv_about);
        waitUntil(() -> about.getText().length() > 0);
        assertTrue(about.getText().toString().startsWith("تطبيق الخدمات الإلكترونية"));
        assertFalse(navigation.mSwipeRefreshLayout.isRefreshing());
    }
}
