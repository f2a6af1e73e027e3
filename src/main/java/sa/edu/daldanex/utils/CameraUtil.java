/*
 * Opens the camera app and later stores the returned photo, each step gated by a runtime camera
 * permission request through RxPermissions.
 */
package sa.edu.daldanex.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.tbruyelle.rxpermissions.RxPermissions;

import org.greenrobot.eventbus.EventBus;

import sa.edu.daldanex.ui.OperationImage.DiskStorageUtil;

public class CameraUtil {

    /**
     * Request code sent with the capture intent; the activity's result callback gets it back to
     * recognise the camera result.
     */
    public static int CAMERA_REQUEST = 55;

    public static void take(Activity act) {
        // If permission is denied nothing happens and no intent is started.
        new RxPermissions(act).request(Manifest.permission.CAMERA).subscribe(granted -> {
            if (granted) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                act.startActivityForResult(cameraIntent, CAMERA_REQUEST);
            }
        });
    }

    public static void save(Intent data, Activity context, Callback<Bitmap> callback) {
        new RxPermissions(context).request(Manifest.permission.CAMERA).subscribe(granted -> {
            if (granted) {
                // Reads the small Bitmap the capture intent returns in the data extra, then saves
                // it under the current user name, posts it on the default EventBus and hands it to
                // the callback, in that order.
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                DiskStorageUtil.save(PrefManager.newInstance().getUserName(), photo);
                EventBus.getDefault().post(new SelectProfilePicEvent(photo));
                callback.call(photo);
            }
        });
    }
}
