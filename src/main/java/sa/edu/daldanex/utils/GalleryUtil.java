/*
 * Lets an activity pick a gallery image and use it as the profile picture. pick asks for storage
 * permissions and starts ACTION_PICK with request code LOAD_IMAGE_RESULTS. The caller passes the
 * resulting Intent to save. save resolves the file path through MediaStore and decodes the bitmap,
 * then stores it under the current user name. Next it posts a SelectProfilePicEvent on the default
 * EventBus and finally hands the bitmap to the callback. If permission is denied, neither method
 * does anything.
 */
package sa.edu.daldanex.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.tbruyelle.rxpermissions.RxPermissions;

import org.greenrobot.eventbus.EventBus;

import sa.edu.daldanex.ui.OperationImage.DiskStorageUtil;

public class GalleryUtil {

    /**
     * Request code that the caller's onActivityResult must match before passing its Intent to
     * save.
     */
    public static int LOAD_IMAGE_RESULTS = 12;

    public static void pick(Activity context) {
        RxPermissions rxPermission = new RxPermissions(context);
        rxPermission
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        context.startActivityForResult(intent, LOAD_IMAGE_RESULTS);
                    }
                });
    }

    public static void save(Intent data, Activity context, Callback<Bitmap> callback) {
        RxPermissions rxPermission = new RxPermissions(context);
        rxPermission
                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        Uri selectedImage = data.getData();
                        // The DATA column gives the image's file system path, which decodeFile
                        // needs below.
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = context.getContentResolver()
                                .query(selectedImage, filePathColumn, null,
                                        null, null);
                        cursor.moveToFirst();

                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        String picturePath = cursor.getString(columnIndex);

                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // ARGB_8888 keeps full colour and alpha, at four bytes per pixel.
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

                        Bitmap selectedBitmap = BitmapFactory.decodeFile(picturePath, options);
                        // Storage, the event and the callback run in that order, all with the same
                        // bitmap instance.
                        DiskStorageUtil.save(PrefManager.newInstance().getUserName(), selectedBitmap);
                        EventBus.getDefault().post(new SelectProfilePicEvent(selectedBitmap));
                        cursor.close();
                        callback.call(selectedBitmap);
                    }
                });

    }

}
