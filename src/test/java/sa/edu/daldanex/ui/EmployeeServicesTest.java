/*
 * Drives each employee service end to end, logged in as one employee, against the local HTTP
 * server that AppTest starts and resets before every test. The helpers at the top render list rows
 * by calling the adapter directly, read view text by id, and rely on waitUntil to run the main
 * looper while the server answers on its own threads. Each test opens a service from the home
 * screen, acts on its widgets and then checks two things: what the screen shows, and what the
 * server recorded (issued verification codes, uploads, support requests and its request log).
 * Order matters wherever a test waits: a widget is only touched after the wait that proves its
 * data has arrived.
 */
package sa.edu.daldanex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rey.material.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import klogi.com.RtlViewPager;
import sa.edu.daldanex.AppTest;
import sa.edu.daldanex.R;
import sa.edu.daldanex.ui.common.activities.NavigationActivity;
import sa.edu.daldanex.ui.main.MainActivity;
import sa.edu.daldanex.ui.myInfo.adapters.PagerAdapter;
import standin.StandInServer;

/** Employee services, each opened from its home button: my info, certificates, vacations, requests, support, calendar, directory. */
public class EmployeeServicesTest extends AppTest {

    /**
     * Credentials of the employee whose records the server holds; every test in this class logs in
     * with this pair, so the expected names, numbers and lists below all belong to this account.
     */
    private static final String EMP = "emp01";
    private static final String EMP_PW = "Emp@2024x";

    /** Creates and binds a row for every item of the list's adapter, as the list itself does. */
    @SuppressWarnings("unchecked")
    private static List<View> rows(RecyclerView list) {
        // Instead of reading the children the list has laid out, each position is bound into a
        // freshly created holder, so rows outside the visible area are included too. An adapter
        // with five items gives five views in adapter order. The unchecked cast lets the holder
        // from createViewHolder be passed back to bindViewHolder.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // The item view type is passed so that an adapter with several row layouts builds the
            // matching layout for each position before binding it.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    /**
     * Gives one text per row, in adapter order, for the view with the given id; for example, with
     * tv_request_no on the open requests list it yields the request numbers exactly as they are
     * listed.
     */
    private static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            texts.add(text(row, id));
        }
        return texts;
    }

    /**
     * Looks the id up inside a single row. The cast requires a TextView or a subclass such as
     * EditText; an id missing from the row fails with a NullPointerException rather than an
     * assertion.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The same lookup over the whole activity, used for fields that sit directly on a screen
     * rather than in a list row.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The list view exists before any adapter is attached to it. Waiting for a non-null adapter is
     * what the tests take as the list's data having arrived, so rows and column must only be
     * called after this returns.
     */
    private static RecyclerView loadedList(View root, int id) {
        RecyclerView list = root.findViewById(id);
        waitUntil(() -> list.getAdapter() != null);
        return list;
    }

    /**
     * Grants the permissions to the Robolectric application, so permission checks in the screens
     * pass without a dialog; it has to happen before the screen that checks them is opened.
     */
    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /**
     * Anything other than HTTP 200 fails the test before the body is read. The content type comes
     * back through the one-element array. The body is decoded as ISO-8859-1, which maps each byte
     * to exactly one char, so binary PDF data survives intact and can be searched for ASCII
     * markers such as the leading %PDF.
     */
    private static String fetch(String url, String[] contentType) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        contentType[0] = connection.getContentType();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
        }
    }

    @Test
    public void myInfoShowsTheLoggedInEmployeesDetails() {
        // Each row is a label and value pair. The LinkedHashMap keeps them keyed by label, and a
        // label repeated in the list would keep only its last value.
        NavigationActivity navigation = openFromHome(EMP, EMP_PW, R.id.btn_my_info);
        RecyclerView list = loadedList(navigation.getWindow().getDecorView(), R.id.recycler_view);
        Map<String, String> details = new LinkedHashMap<>();
        for (View row : rows(list)) {
            details.put(text(row, R.id.tv_label), text(row, R.id.tv_text));
        }
        assertEquals("فاطمة عبدالله القحطاني", details.get("Name"));
        assertEquals("40231", details.get("Employee number"));
        assertEquals("1034567896", details.get("National ID"));
        assertEquals("HR Specialist", details.get("Job title"));
        assertEquals("Human Resources Department", details.get("Department"));
        assertEquals("Huda Aldosari", details.get("Direct manager"));
        assertEquals("emp01@university.example", details.get("E-mail"));
        assertEquals("966552345603", details.get("Mobile number"));
        assertEquals("01/07/1438", details.get("Hiring date (Hijri)"));
    }

    // ---------------------------------------------------------------- certificates

    /** Opens a certificate screen and waits for the details, the categories and the first sub-organisations. */
    private NavigationActivity openCertificate(int homeButton) {
        // The permission is granted first because the download button goes through
        // DownloadManager. The wait needs both the filled name, which shows the details have
        // loaded, and the visible sub-organisation picker, which appears only once categories and
        // their first sub-organisations have arrived.
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NavigationActivity navigation = openFromHome(EMP, EMP_PW, homeButton);
        Spinner subOrganisations = navigation.findViewById(R.id.sp_sub_org);
        waitUntil(() -> text(navigation, R.id.tv_arabic_name).length() > 0
                && subOrganisations.getVisibility() == View.VISIBLE);
        return navigation;
    }

    /**
     * Picking a category makes the screen load that category's sub-organisations. The wait
     * compares the item at firstIndex with a known name. firstIndex is given per screen because
     * the employment picker keeps "Choose" at index 0 while the salary picker starts directly with
     * real entries.
     */
    private static void chooseCategory(NavigationActivity navigation, int position, String firstSubOrganisation, int firstIndex) {
        ((Spinner) navigation.findViewById(R.id.sp_organization)).setSelection(position);
        Spinner subOrganisations = navigation.findViewById(R.id.sp_sub_org);
        waitUntil(() -> firstSubOrganisation.equals(subOrganisations.getAdapter().getItem(firstIndex)));
    }

    /** Downloads, and checks that DownloadManager got the certificate page of the code the server issued. */
    private String download(NavigationActivity navigation) {
        // Exactly one DownloadManager request must appear after the click. The server must also
        // have issued exactly one verification code, so one click produced one certificate. The
        // request URI must be the server's verification page for that code. The returned URL lets
        // the caller fetch the same page and inspect the PDF.
        navigation.findViewById(R.id.btn_download).performClick();
        DownloadManager downloads = (DownloadManager) navigation.getSystemService(Context.DOWNLOAD_SERVICE);
        waitUntil(() -> shadowOf(downloads).getRequestCount() == 1);
        List<String> codes = server.verificationCodes();
        assertEquals(1, codes.size());
        Uri uri = shadowOf(shadowOf(downloads).getRequest(0)).getUri();
        assertEquals(server.baseUrl() + "ar/Pages/CertificateVerification.aspx?VerificationCode=" + codes.get(0),
                uri.toString());
        assertEquals("Certificate for فاطمة عبدالله القحطاني",
                shadowOf(shadowOf(downloads).getRequest(0)).getTitle().toString());
        return uri.toString();
    }

    /**
     * The category picker holds "Choose" plus three categories. The test selects categories 2 and
     * 3 so that the last category is also shown to load its own list, then picks sub-organisation
     * 2 and checks that its English name is the addressee printed in the PDF.
     */
    @Test
    public void employmentCertificateShowsTheDetailsLoadsEachCategoryAndDownloadsThePdf() throws Exception {
        NavigationActivity navigation = openCertificate(R.id.btn_job_desc_letter);
        assertEquals("فاطمة عبدالله القحطاني", text(navigation, R.id.tv_arabic_name));
        assertEquals("1034567896", text(navigation, R.id.tv_national_id));
        assertEquals("HR Specialist", text(navigation, R.id.tv_title));
        assertEquals("Human Resources Department", text(navigation, R.id.tv_depart));
        assertEquals("01/07/1438", text(navigation, R.id.tv_hiring_date));
        Spinner categories = navigation.findViewById(R.id.sp_organization);
        // Four items means position 0 is "Choose" and positions 1 to 3 are real categories.
        assertEquals(4, categories.getAdapter().getCount());
        assertEquals("Choose", categories.getAdapter().getItem(0));
        // With "Choose" still in the sub-organisation picker, nothing is sent.
        navigation.findViewById(R.id.btn_download).performClick();
        assertEquals("Please select an item", ShadowToast.getTextOfLatestToast());
        // Position 0 is "Choose": each category must bring its own sub-organisations, the last one too.
        chooseCategory(navigation, 2, "مصرف الراجحي", 1);
        chooseCategory(navigation, 3, "سفارة كندا", 1);
        ((Spinner) navigation.findViewById(R.id.sp_sub_org)).setSelection(2);

        // The one-element array receives the Content-Type from fetch, so the PDF type can be
        // asserted next to the body.
        String[] type = new String[1];
        String pdf = fetch(download(navigation), type);
        assertEquals("application/pdf", type[0]);
        assertTrue(pdf.startsWith("%PDF"));
        assertTrue(pdf.contains("Employment Certificate"));
        assertTrue(pdf.contains("This is to certify that Fatimah Abdullah Alqahtani"));
        assertTrue(pdf.contains("To: Embassy of Japan"));
    }

    @Test
    public void salaryCertificateForAnotherOrganisationSendsItsNameAndDownloadsThePdf() throws Exception {
        NavigationActivity navigation = openCertificate(R.id.btn_my_salCert);
        assertEquals("فاطمة عبدالله القحطاني", text(navigation, R.id.tv_arabic_name));
        assertEquals("HR Specialist", text(navigation, R.id.tv_title));
        // The server lists the categories out of code order; the spinner shows them by code.
        assertEquals("الجهات الحكومية", ((Spinner) navigation.findViewById(R.id.sp_organization)).getAdapter().getItem(0));
        // Index 0 of the sub-organisation picker is already a real entry here, which is why
        // chooseCategory below passes 0 as the index to wait on.
        assertEquals("وزارة الصحة", ((Spinner) navigation.findViewById(R.id.sp_sub_org)).getAdapter().getItem(0));
        chooseCategory(navigation, 1, "مصرف الراجحي", 0);
        // "Other" (201) asks for the organisation's name, and that name is what goes on the certificate.
        ((Spinner) navigation.findViewById(R.id.sp_sub_org)).setSelection(2);
        // Choosing the Other entry reveals this free-text field. Its text, not the entry's label,
        // is what the PDF prints after "To:".
        EditText other = navigation.findViewById(R.id.et_any);
        assertEquals(View.VISIBLE, other.getVisibility());
        other.setText("Riyadh Chamber");

        String[] type = new String[1];
        String pdf = fetch(download(navigation), type);
        assertEquals("application/pdf", type[0]);
        assertTrue(pdf.contains("Salary Certificate"));
        assertTrue(pdf.contains("This is to certify that Fatimah Abdullah Alqahtani"));
        // The salary figure printed in the PDF comes from the employee's record on the server, so
        // this line checks that the salary data reaches the document.
        assertTrue(pdf.contains("Total monthly salary: 14862.50 SAR"));
        assertTrue(pdf.contains("To: Riyadh Chamber"));

        // A download removed before it completes has no row left: it is reported as failed.
        ((DownloadManager) navigation.getSystemService(Context.DOWNLOAD_SERVICE)).remove(0);
        // The broadcast carries id 0, the download removed just above, so the completion handler's
        // lookup finds no row and shows the unknown-error toast.
        navigation.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ERROR_UNKNOWN", ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------- vacations

    /** Picks a date in the Gregorian picker that the field opens; returns the picker's title. */
    private static String pickDate(NavigationActivity navigation, int field, int year, int month, int day) {
        // The field opens a DialogFragment tagged with the field's own id as a string, which is
        // how it is found again here. The title is read before the date changes because the tests
        // compare the title the field gave the picker. Months are zero-based as in DatePicker, so
        // month 5 shows as 06 in the field.
        navigation.findViewById(field).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) navigation.getFragmentManager().findFragmentByTag(String.valueOf(field));
        DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
        String title = String.valueOf(shadowOf(dialog).getTitle());
        dialog.updateDate(year, month, day);
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return title;
    }

    @Test
    public void vacationsListOnlyThatUsersMatchingOnesAndSayWhenARangeHasNone() {
        // Search must be enabled and the types loaded before a type is selected; selecting earlier
        // would act on an empty picker.
        NavigationActivity navigation = openFromHome(EMP, EMP_PW, R.id.btn_vacations);
        Spinner types = navigation.findViewById(R.id.sp_vacation_types);
        waitUntil(() -> types.getAdapter() != null && navigation.findViewById(R.id.btn_search).isEnabled());
        assertEquals("إجازة اعتيادية", types.getAdapter().getItem(1));
        types.setSelection(1);
        pickDate(navigation, R.id.tv_from_gre, 2025, 5, 1);
        pickDate(navigation, R.id.tv_to_gre, 2026, 5, 30);
        assertEquals("01/06/2025", text(navigation, R.id.tv_from_gre));
        // The Hijri field is never set directly: it is filled from the Gregorian date picked
        // above.
        assertEquals("05/12/1446", text(navigation, R.id.tv_from_hijri));
        navigation.findViewById(R.id.btn_search).performClick();
        RecyclerView list = navigation.findViewById(R.id.rv_vacations);
        waitUntil(() -> list.getAdapter() != null);
        // emp01's sick and emergency leaves, her leave of 1448 and staff01's leave of 1447 are left out.
        List<View> rows = rows(list);
        // Of all the leaves the server holds, only one row matches the chosen user, type and
        // range.
        assertEquals(1, rows.size());
        assertEquals("10/02/1447", text(rows.get(0), R.id.tv_leave_start_date));
        assertEquals("24/02/1447", text(rows.get(0), R.id.tv_leave_end_date));
        assertEquals("إجازة اعتيادية", text(rows.get(0), R.id.tv_leave_type));
        assertEquals("15", text(rows.get(0), R.id.tv_no_absence_days));

        // A different type at position 0 and a new range are chosen for the second search, whose
        // empty result shows the message and hides the list.
        types.setSelection(0);
        // The picker of a filled field is titled for that field.
        assertEquals("From (Gregorian)", pickDate(navigation, R.id.tv_from_gre, 2024, 0, 1));
        assertEquals("To (Gregorian)", pickDate(navigation, R.id.tv_to_gre, 2024, 2, 1));
        navigation.findViewById(R.id.btn_search).performClick();
        TextView none = navigation.findViewById(R.id.tv_search_result);
        waitUntil(() -> none.getVisibility() == View.VISIBLE);
        assertEquals("No results found", none.getText().toString());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void vacationsStillWorkAfterTheScreenTurns() {
        MainActivity main = home(EMP, EMP_PW);
        main.findViewById(R.id.btn_vacations).performClick();
        // The activity is built by hand rather than through click so that the test keeps the
        // ActivityController, which recreate needs.
        ActivityController<NavigationActivity> screen =
                Robolectric.buildActivity(NavigationActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        waitUntil(() -> screen.get().findViewById(R.id.btn_search).isEnabled());
        // The date picker is opened before the turn so that its DialogFragment is saved and
        // restored with the activity.
        screen.get().findViewById(R.id.tv_from_gre).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment restored with the turned activity asks for the types and is replaced at once.
        screen.recreate();
        NavigationActivity navigation = screen.get();
        // Waiting for the third type request makes sure the loads started by the turn have been
        // sent before the test goes on. The counted requests are the first screen's, the restored
        // fragment's and its replacement's.
        waitUntil(() -> server.requestLog().stream().filter(r -> r.contains("GetVacationType")).count() == 3
                && navigation.findViewById(R.id.btn_search).isEnabled());
        // The date picker open before the turn fills the new screen's field.
        DialogFragment picker = (DialogFragment) navigation.getFragmentManager().findFragmentByTag(String.valueOf(R.id.tv_from_gre));
        DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
        dialog.updateDate(2025, 5, 1);
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("01/06/2025", text(navigation, R.id.tv_from_gre));
    }

    // ---------------------------------------------------------------- requests

    @Test
    public void myRequestsTabsListOpenAndCompletedRequestsAndTheSearchFiltersByNumber() {
        NavigationActivity navigation = openFromHome(EMP, EMP_PW, R.id.btn_my_requests);
        TabLayout tabs = navigation.findViewById(R.id.sliding_tabs);
        assertEquals("Open requests", tabs.getTabAt(0).getText().toString());
        assertEquals("Completed requests", tabs.getTabAt(1).getText().toString());
        // Pages 0 and 1 are the open and completed request fragments. Their views exist only after
        // the pager has created them, hence the wait before any list lookup.
        PagerAdapter pages = (PagerAdapter) ((RtlViewPager) navigation.findViewById(R.id.viewpager)).getAdapter();
        waitUntil(() -> pages.getItem(0).getView() != null && pages.getItem(1).getView() != null);
        View open = pages.getItem(0).getView();
        RecyclerView openList = loadedList(open, R.id.recycler_view);
        RecyclerView completedList = loadedList(pages.getItem(1).getView(), R.id.recycler_view);
        assertEquals(List.of("25033", "25041"), column(openList, R.id.tv_request_no));
        assertEquals(List.of("تحديث البيانات الشخصية", "تعريف بالعمل"), column(openList, R.id.tv_request_type));
        assertEquals(List.of("قيد المراجعة", "قيد التنفيذ"), column(openList, R.id.tv_request_status));
        assertEquals(List.of("24017", "24102"), column(completedList, R.id.tv_request_no));

        // setQuery without submit drives the text listener, which filters the open list by request
        // number. Because column rebinds from the adapter, the result is visible at once: "41"
        // keeps one row, "9" keeps none, and an empty query brings both rows back.
        SearchView search = open.findViewById(R.id.search_view);
        search.setQuery("41", false);
        assertEquals(List.of("25041"), column(openList, R.id.tv_request_no));
        search.setQuery("9", false);
        assertEquals(List.of(), column(openList, R.id.tv_request_no));
        search.setQuery("", false);
        assertEquals(List.of("25033", "25041"), column(openList, R.id.tv_request_no));
    }

    // ---------------------------------------------------------------- technical support

    @Test
    public void technicalSupportSendsTheDescriptionWithItsAttachment() throws Exception {
        // Read permission is needed because the attachment is read from a file URI before it is
        // uploaded.
        grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        NavigationActivity navigation = openFromHome(EMP, EMP_PW, R.id.btn_support);
        Spinner services = navigation.findViewById(R.id.sp_support_services);
        waitUntil(() -> services.getAdapter() != null);
        assertEquals("تعريف بالراتب", services.getAdapter().getItem(2));
        services.setSelection(2);

        // The file is written to the cache directory so the activity can open it by URI. Its bytes
        // are compared one for one with what the server received.
        File file = new File(navigation.getCacheDir(), "payslip.png");
        byte[] content = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        TextView attach = navigation.findViewById(R.id.btn_attachment);
        attach.performClick();
        // The attach button asks for a result with ACTION_GET_CONTENT. receiveResult plays back
        // the user's choice as a file URI, and the button then shows the file name.
        Intent chooser = shadowOf(navigation).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        shadowOf(navigation).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals("payslip.png", attach.getText().toString());

        ((EditText) navigation.findViewById(R.id.et_description)).setText("The salary certificate does not download");
        navigation.findViewById(R.id.btn_send).performClick();
        // The upload is made first and its URL then goes into the request's Attachments field.
        // Waiting for the request alone is therefore enough for the upload to be recorded as well.
        waitUntil(() -> server.supportRequests().size() == 1);
        StandInServer.Upload upload = server.uploads().get(0);
        assertEquals("payslip.png", upload.originalName);
        assertEquals(new String(content, StandardCharsets.ISO_8859_1), new String(upload.bytes(), StandardCharsets.ISO_8859_1));
        Map<String, String> request = server.supportRequests().get(0);
        assertEquals(EMP, request.get("Username"));
        assertEquals("The salary certificate does not download", request.get("ProblemMessage"));
        assertEquals(upload.url, request.get("Attachments"));
        assertEquals("تعريف بالراتب", request.get("ServicesNotWorking"));
        // The confirmation dialog quotes the reference that the server returned for the request.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Your request was sent (TS-1001)",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void technicalSupportRefusesAnEmptyDescription() {
        NavigationActivity navigation = openFromHome(EMP, EMP_PW, R.id.btn_support);
        Spinner services = navigation.findViewById(R.id.sp_support_services);
        waitUntil(() -> services.getAdapter() != null);
        EditText description = navigation.findViewById(R.id.et_description);
        // Spaces only: a trimmed emptiness check counts this as empty, so the field gets an error
        // and nothing is sent.
        description.setText("   ");
        navigation.findViewById(R.id.btn_send).performClick();
        // Letting a second of looper time pass gives any delayed send the chance to run before the
        // test asserts that neither an upload nor a request reached the server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(description.getError());
        assertTrue(server.supportRequests().isEmpty());
        assertTrue(server.uploads().isEmpty());
    }

    @Test
    public void technicalSupportSendStaysOffUntilTheServicesHaveLoaded() throws Exception {
        MainActivity main = home(EMP, EMP_PW);
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network the service list cannot load, so the check runs while the device
        // is offline.
        shadowOf(network).setActiveNetworkInfo(null);
        NavigationActivity navigation = click(main, main.findViewById(R.id.btn_support), NavigationActivity.class);
        // Offline the services cannot load, and send (which picks one of them) must stay off.
        View send = navigation.findViewById(R.id.btn_send);
        assertFalse(send.isEnabled());
        shadowOf(network).setActiveNetworkInfo(online);
        // SwipeRefreshLayout offers no public trigger for a refresh, so the listener is read from
        // its private field and called the way a swipe gesture would call it.
        Field refresh = SwipeRefreshLayout.class.getDeclaredField("mListener");
        refresh.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) refresh.get(navigation.findViewById(R.id.swipe_refresh_layout))).onRefresh();
        waitUntil(send::isEnabled);
        // The refresh asks for the user's own type (emp01 is 3), as the first load does.
        assertEquals(List.of("GET /webapi/api/techSupport/getServicesPerUser?type=3"),
                server.requestLog().stream().filter(r -> r.contains("getServicesPerUser")).collect(Collectors.toList()));
    }

    @Test
    public void aStoppedServiceGoesHomeOnceAlsoWhenTheScreenTurns() {
        MainActivity main = home(EMP, EMP_PW);
        // The two arrays are parallel: each home button is paired with the server path of the
        // service that its screen loads first, and the server marks that path as stopped with the
        // given message.
        int[] buttons = {R.id.btn_job_desc_letter, R.id.btn_my_salCert, R.id.btn_vacations, R.id.btn_support};
        String[] services = {"FacultyMemberInfo/EmpPersonalInfoCertificate", "FacultyMemberInfo/EmpPersonalSalaryCertificate",
                "FacultyMemberInfo/GetVacationType", "techSupport/getServicesPerUser"};
        for (int i = 0; i < buttons.length; i++) {
            String service = services[i];
            server.setServiceInactive(service, "الخدمة متوقفة مؤقتا");
            main.findViewById(buttons[i]).performClick();
            ActivityController<NavigationActivity> screen =
                    Robolectric.buildActivity(NavigationActivity.class, shadowOf(main).getNextStartedActivity()).setup();
            // The stopped-service message must appear before the turn so that its timer is already
            // running when the activity is recreated.
            waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            // Turned within the second: the old screen's timer and the restored fragment's late reply start nothing.
            ShadowAlertDialog.reset();
            screen.recreate();
            waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && server.requestLog().stream().filter(r -> r.contains(service)).count() == 3);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Exactly one MainActivity start, and nothing after it, is the "once" in the test
            // name: no second start may come from the old screen's timer or from the restored
            // fragment.
            assertEquals(MainActivity.class.getName(), shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
            assertNull(shadowOf(screen.get()).getNextStartedActivity());
            ShadowAlertDialog.reset();
        }
    }

    // ---------------------------------------------------------------- academic calendar

    @Test
    public void academicCalendarShowsEventsWithTheirWeekdaysAndStartsAddAndShare() {
        NavigationActivity navigation = openFromHome(EMP, EMP_PW, R.id.btn_uni_calender);
        RecyclerView list = loadedList(navigation.getWindow().getDecorView(), R.id.recycler_view);
        List<View> rows = rows(list);
        // Five events; row 1 is the holiday used for the add and share checks. Dates are shown in
        // Arabic-Indic digits, as the screen formats them.
        assertEquals(5, rows.size());
        View holiday = rows.get(1);
        assertEquals("إجازة اليوم الوطني", text(holiday, R.id.tv_event_title));
        assertEquals("٢٣/٠٩/٢٠٢٦", text(holiday, R.id.tv_from_geo));
        assertEquals("١٢/٠٤/١٤٤٨", text(holiday, R.id.tv_from_hijri));
        // The weekdays come from the Gregorian dates through week_days_array.
        assertEquals(List.of("Sunday", "Wednesday", "Sunday", "Sunday", "Sunday"), column(list, R.id.tv_from_day));
        assertEquals(List.of("Sunday", "Thursday", "Thursday", "Thursday", "Sunday"), column(list, R.id.tv_to_day));

        holiday.findViewById(R.id.btn_add_from_cal).performClick();
        // The add button starts a calendar insert intent carrying the event's title.
        Intent add = shadowOf(navigation).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, add.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, add.getData());
        assertEquals("إجازة اليوم الوطني", add.getStringExtra(CalendarContract.Events.TITLE));

        holiday.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(navigation).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps an ACTION_SEND in a chooser. Its text is the title followed by a From line
        // and a To line, each giving the weekday and the date.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("إجازة اليوم الوطني\nFrom: Wednesday ٢٣/٠٩/٢٠٢٦\nTo: Thursday ٢٤/٠٩/٢٠٢٦",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void leavingTheCalendarWithinASecondOfItsStoppedServiceMessageStaysLeft() {
        server.setServiceInactive("StudInfo/AcadimicCalendar", "خدمة التقويم متوقفة مؤقتا");
        NavigationActivity navigation = openFromHome(EMP, EMP_PW, R.id.btn_uni_calender);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The calendar fragment is removed synchronously right after the message appears. After a
        // second of looper time no activity may start, because the delayed return home has to be
        // cancelled together with its fragment.
        navigation.getSupportFragmentManager().beginTransaction()
                .remove(navigation.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(navigation).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- phone directory

    @Test
    public void employeePhoneDirectoryListsTheContacts() {
        NavigationActivity navigation = openFromHome(EMP, EMP_PW, R.id.btn_contact_employee);
        RecyclerView list = loadedList(navigation.getWindow().getDecorView(), R.id.recycler_view);
        assertEquals(List.of("عمادة القبول والتسجيل", "مركز الدعم الفني", "إدارة الموارد البشرية",
                "المكتبة المركزية", "الأمن والسلامة"), column(list, R.id.tv_contact_name));
        assertEquals("0118222000", column(list, R.id.tv_phone).get(1));
        assertEquals("helpdesk@university.example", column(list, R.id.tv_email).get(1));

        // A row recycled for the contact with no e-mail shows none.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        list.getAdapter().bindViewHolder(row, 4);
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.tv_email)).getText().toString());
    }
}
