/*
 * Covers the home screen's profile picture and its drawer entries. Each test reaches MainActivity
 * through the inherited home helper, drives the UI, and then idles the main looper so posted work
 * and fragment transactions have run before asserting. The picture test hands results back to the
 * activity as if the camera and then the gallery had replied, with the static Gallery provider
 * answering the image lookup. It then checks what DiskStorageUtil keeps for the user. The drawer
 * test opens each menu item and checks the text, web page or store link it leads to.
 */
package sa.edu.daldanex.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import sa.edu.daldanex.AppTest;
import sa.edu.daldanex.R;
import sa.edu.daldanex.ui.OperationImage.DiskStorageUtil;
import sa.edu.daldanex.ui.common.activities.NavigationActivity;
import sa.edu.daldanex.ui.main.MainActivity;

public class HomeTest extends AppTest {

    /**
     * Fires the drawer item as if it were tapped, then runs the queued main-looper tasks, so any
     * activity start or fragment change it posts has happened before the caller checks.
     */
    private static void menu(MainActivity main, int item) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the camera or the gallery in the profile picture's dialog; returns the intent it started. */
    private static Intent choosePicture(MainActivity main, int button) {
        // The image click opens a dialog fragment. Both idling and executing pending transactions
        // are needed before findFragmentByTag can see it under "SlectPicDialogFrag".
        main.findViewById(R.id.iv_profile_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.getSupportFragmentManager().executePendingTransactions();
        ((android.support.v4.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("SlectPicDialogFrag"))
                .getView().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null if the button started nothing, and a caller reading the action would then
        // fail with NullPointerException.
        return shadowOf(main).getNextStartedActivity();
    }

    /** The gallery's one picture, at the path that a test sets. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself. A test must set it before
         * delivering the gallery result.
         */
        static String path;
        @Override public boolean onCreate() { return true; }
        /**
         * Answers any query with one row that holds path. The requested projection must have
         * exactly one column, because MatrixCursor rejects a row whose length differs.
         */
        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[] {path});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void aCameraOrGalleryPictureIsKeptAndShownOnTheNextHome() throws Exception {
        // Camera permission is granted before the dialog opens, so the take-photo choice can start
        // the capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = home("emp01", "Emp@2024x");
        Intent camera = choosePicture(main, R.id.btn_takePhoto);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF336699);
        // The capture result carries the bitmap as the data extra. The 8x8 image is filled with
        // 0xFF336699, so a later pixel check proves this exact picture was kept.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(DiskStorageUtil.load("emp01"));

        // A second home for the same user must load the saved picture. Pixel (4,4) lies inside the
        // 8x8 image.
        MainActivity again = home("emp01", "Emp@2024x");
        ImageView picture = (ImageView) again.findViewById(R.id.iv_profile_image);
        assertEquals(0xFF336699, ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(4, 4));

        // The gallery needs storage only, not the camera.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent gallery = choosePicture(again, R.id.btn_selectPhoto);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // The same bitmap is recoloured to 0xFF993366 before it is written, so a change of colour
        // in storage proves the gallery pick replaced the camera picture.
        File file = File.createTempFile("picked", ".png");
        photo.eraseColor(0xFF993366);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery.path = file.getPath();
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        shadowOf(again).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/1")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xFF993366, DiskStorageUtil.load("emp01").getPixel(4, 4));
    }

    @Test
    public void drawerScreensShowTheServersTexts() {
        MainActivity main = home("staff01", "Staff@2024x");
        menu(main, R.id.nav_about_app);
        // About-app opens a new NavigationActivity from main. Its text arrives later, so the wait
        // comes before the checks that it loaded and that refreshing stopped.
        NavigationActivity about = next(main, NavigationActivity.class);
        TextView aboutText = (TextView) about.findViewById(R.id.tv_about);
        waitUntil(() -> aboutText.getText().length() > 0);
        assertTrue(aboutText.getText().toString().startsWith("تطبيق الخدمات الإلكترونية"));
        assertFalse(about.mSwipeRefreshLayout.isRefreshing());

        menu(main, R.id.nav_about_uni);
        NavigationActivity aboutUni = next(main, NavigationActivity.class);
        TextView uniText = (TextView) aboutUni.findViewById(R.id.tv_about_uni);
        waitUntil(() -> uniText.getText().length() > 0);
        assertTrue(uniText.getText().toString().startsWith("جامعة حكومية"));
        assertFalse(aboutUni.mSwipeRefreshLayout.isRefreshing());

        menu(main, R.id.nav_contact_us);
        // Contact-us is shown inside main itself, not in a new activity, and the last data loaded
        // into its WebView must contain markup.
        WebView contact = (WebView) main.findViewById(R.id.wepview_contac);
        waitUntil(() -> shadowOf(contact).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(contact).getLastLoadDataWithBaseURL().data.contains("<"));
        assertFalse(main.mSwipeRefreshLayout.isRefreshing());

        menu(main, R.id.nav_another_app);
        // The other-apps page's button opens a store listing with an ACTION_VIEW intent.
        main.findViewById(R.id.btn_press_google).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getData().toString().startsWith("https://play.google.com/store/apps/details?id="));
    }
}
