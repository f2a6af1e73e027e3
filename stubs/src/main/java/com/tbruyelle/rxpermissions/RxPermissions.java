// Stand-in for the outside library RxPermissions (com.tbruyelle.rxpermissions), written for this
// app. Only what the app calls: new RxPermissions(activity).request(permissions...).
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import rx.Observable;
import rx.subjects.AsyncSubject;

/**
 * Asks for runtime permissions and reports the answer as one Boolean: true when every permission
 * is granted. When something is missing, a headless fragment is added to the activity; it asks the
 * framework, receives onRequestPermissionsResult itself and then emits, so the activity needs no
 * changes.
 */
public class RxPermissions {

    private static final String TAG_PREFIX = "RxPermissionsStandIn:";
    private static int nextId;

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Emits once (true only if all are granted) and completes. Nothing happens until subscribed. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            if (allGranted(permissions)) {
                return Observable.just(true);
            }
            if (activity.isFinishing()) {
                return Observable.just(false);
            }
            PermissionFragment fragment = new PermissionFragment();
            fragment.permissions = permissions.clone();
            FragmentManager fm = activity.getFragmentManager();
            fm.beginTransaction().add(fragment, TAG_PREFIX + (nextId++)).commitAllowingStateLoss();
            fm.executePendingTransactions();
            return fragment.result;
        });
    }

    private boolean allGranted(String[] permissions) {
        if (Build.VERSION.SDK_INT < 23) {
            return true; // granted at install time
        }
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Headless fragment that carries one request. Public with a no-argument constructor so the
     *  framework can recreate it; a recreated one has nothing to report and removes itself. */
    public static class PermissionFragment extends Fragment {
        private static final int REQUEST_CODE = 42;

        String[] permissions;
        final AsyncSubject<Boolean> result = AsyncSubject.create();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                removeSelf();
            } else if (Build.VERSION.SDK_INT >= 23) {
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            boolean granted = grantResults != null && grantResults.length > 0;
            if (granted) {
                for (int r : grantResults) {
                    granted &= r == PackageManager.PERMISSION_GRANTED;
                }
            }
            removeSelf();
            result.onNext(granted);
            result.onCompleted();
        }

        private void removeSelf() {
            FragmentManager fm = getFragmentManager();
            if (fm != null) {
                fm.beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
