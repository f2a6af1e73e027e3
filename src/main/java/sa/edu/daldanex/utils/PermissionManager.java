/*
 * Requests Android runtime permissions through the Dexter library and reports each result to a
 * caller-supplied PermissionResponse. Each request method builds a fresh listener and stores it in
 * the shared static field. It then hands that listener to Dexter, unless Dexter reports a request
 * already in progress; in that case the call returns quietly and no callback fires. When Dexter
 * asks for a rationale, the listeners show nothing and continue the request.
 * showPermissionRationale is a separate dialog that lets the user continue or cancel a pending
 * request through its token.
 */
package sa.edu.daldanex.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.CompositeMultiplePermissionsListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.List;

import sa.edu.daldanex.R;

public class PermissionManager {
    /**
     * Shared by all request methods; each call replaces it with a new composite listener before
     * deciding whether to submit it.
     */
    private static CompositeMultiplePermissionsListener allPermissionsListener;

    /**
     * Result callback: isGranted is true for a granted permission and false for a denied one.
     */
    public interface PermissionResponse {
        void response(boolean isGranted);
    }

    /**
     * Checks every listed permission in one Dexter request and calls perResponse once per
     * permission, first for all granted ones, then for all denied ones. For example, with [CAMERA,
     * STORAGE] and only CAMERA granted, the calls are response(true) then response(false). The
     * callback carries no permission name, so a call cannot be matched to a specific permission.
     */
    public static void requestPermission(Context context, ArrayList<String> permissions, ViewGroup rootView, final PermissionResponse perResponse) {
        allPermissionsListener = new CompositeMultiplePermissionsListener(
                new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // one callback per checked permission
                        for (PermissionGrantedResponse response : report.getGrantedPermissionResponses()) {
                            perResponse.response(true);
                        }
                        for (PermissionDeniedResponse response : report.getDeniedPermissionResponses()) {
                            perResponse.response(false);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Skips any explanation to the user and lets the system prompt appear
                        // directly.
                        token.continuePermissionRequest(); // go on with the request
                    }
                });

        // Only one Dexter request may run at a time; a call made while another runs is dropped,
        // and perResponse is never invoked for it.
        if (Dexter.isRequestOngoing()) {
            return;
        }

        Dexter.checkPermissions(allPermissionsListener, permissions);
    }

    /**
     * Requests a single permission without reporting the outcome; the listener only lets the
     * request proceed past the rationale step.
     */
    public static void requestPermissionWithoutConfirmation(Context context, String permission) {
        allPermissionsListener = new CompositeMultiplePermissionsListener(
                new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        for (PermissionGrantedResponse response : report.getGrantedPermissionResponses()) {
                        }
                        for (PermissionDeniedResponse response : report.getDeniedPermissionResponses()) {
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest(); // go on with the request
                    }
                });

        if (Dexter.isRequestOngoing()) {
            return;
        }

        Dexter.checkPermissions(allPermissionsListener, permission);
    }

    /**
     * Single-permission form of requestPermission: perResponse gets one call, true if granted and
     * false if denied, unless the request is dropped because another is running.
     */
    public static void requestPermissionWithoutConfirmation(Context context, String permission, final PermissionResponse perResponse) {
        allPermissionsListener = new CompositeMultiplePermissionsListener(
                new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // one callback per checked permission
                        for (PermissionGrantedResponse response : report.getGrantedPermissionResponses()) {
                            perResponse.response(true);
                        }
                        for (PermissionDeniedResponse response : report.getDeniedPermissionResponses()) {
                            perResponse.response(false);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest(); // go on with the request
                    }
                });

        if (Dexter.isRequestOngoing()) {
            return;
        }

        Dexter.checkPermissions(allPermissionsListener, permission);
    }

    /**
     * Shows a confirmation dialog for a pending request: OK resumes it through the token, Cancel
     * cancels it, and the dismiss listener also cancels it when the dialog closes. The token must
     * come from the rationale callback of an active Dexter request.
     */
    public static void showPermissionRationale(Context context, final PermissionToken token) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.permission_rationale_title)
                .setMessage(R.string.permission_rationale_message)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        token.cancelPermissionRequest();
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        token.continuePermissionRequest();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override public void onDismiss(DialogInterface dialog) {
                        token.cancelPermissionRequest();
                    }
                })
                .show();
    }

}
