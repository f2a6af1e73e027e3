package sa.edu.daldanex.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import sa.edu.daldanex.AppTest;
import sa.edu.daldanex.R;
import sa.edu.daldanex.ui.OperationImage.DiskStorageUtil;
import sa.edu.daldanex.ui.common.activities.NavigationActivity;
import sa.edu.daldanex.ui.main.MainActivity;

public class HomeTest extends AppTest {

    private static void menu(MainActivity main, int item) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCameraPictureIsKeptAndShownOnTheNextHome() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = home("emp01", "Emp@2024x");
        main.findViewById(R.id.iv_profile_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.getSupportFragmentManager().executePendingTransactions();
        ((android.support.v4.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("SlectPicDialogFrag"))
                .getView().findViewById(R.id.btn_takePhoto).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent camera = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF336699);
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(DiskStorageUtil.load("emp01"));

        MainActivity again = home("emp01", "Emp@2024x");
        ImageView picture = (ImageView) again.findViewById(R.id.iv_profile_image);
        assertEquals(0xFF336699, ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(4, 4));
    }

    @Test
    public void drawerScreensShowTheServersTexts() {
        MainActivity main = home("staff01", "Staff@2024x");
        menu(main, R.id.nav_about_app);
        NavigationActivity about = next(main, NavigationActivity.class);
        TextView aboutText = (TextView) about.findViewById(R.id.tv_about);
        waitUntil(() -> aboutText.getText().length() > 0);
        assertTrue(aboutText.getText().toString().startsWith("تطبيق الخدمات الإلكترونية"));

        menu(main, R.id.nav_about_uni);
        NavigationActivity aboutUni = next(main, NavigationActivity.class);
        TextView uniText = (TextView) aboutUni.findViewById(R.id.tv_about_uni);
        waitUntil(() -> uniText.getText().length() > 0);
        assertTrue(uniText.getText().toString().startsWith("جامعة حكومية"));

        menu(main, R.id.nav_contact_us);
        WebView contact = (WebView) main.findViewById(R.id.wepview_contac);
        waitUntil(() -> shadowOf(contact).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(contact).getLastLoadDataWithBaseURL().data.contains("<"));

        menu(main, R.id.nav_another_app);
        main.findViewById(R.id.btn_press_google).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getData().toString().startsWith("https://play.google.com/store/apps/details?id="));
    }
}
