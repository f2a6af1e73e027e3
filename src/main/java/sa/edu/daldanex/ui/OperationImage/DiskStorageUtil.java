package sa.edu.daldanex.ui.OperationImage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import sa.edu.daldanex.application.AppController;

/**
 * Keeps one profile picture per user as a PNG file in the app's files dir.
 */
public class DiskStorageUtil {
    private static final String TAG = "DiskStorageUtil";

    /**
     * Writes bitmap as the picture of userName. A null bitmap is ignored.
     */
    public static void save(String userName, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        try (OutputStream out = new FileOutputStream(getFile(userName))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            Log.e(TAG, "save failed " + e);
        }
    }

    /**
     * The picture saved for userName, or null when there is none.
     */
    public static Bitmap load(String userName) {
        File file = getFile(userName);
        if (!file.exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    private static File getFile(String userName) {
        // Only letters, digits, '.', '_' and '-' are kept, so a user name cannot leave the dir.
        String name = userName == null ? "" : userName.replaceAll("[^A-Za-z0-9._-]", "_");
        return new File(AppController.getContext().getFilesDir(), "profile_" + name + ".png");
    }
}
