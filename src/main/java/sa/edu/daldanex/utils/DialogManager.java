/*
 * Factory helpers for confirmation, loading and warning dialogs built on AlertDialog and
 * SweetAlertDialog. The two showConfirmDialog variants show the dialog themselves; the loading and
 * warning builders return a configured dialog that the caller must show, or null if building it
 * throws. Button clicks are forwarded to the caller's IDialogResponse or ConfirmListener.
 */
package sa.edu.daldanex.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import sa.edu.daldanex.R;

public class DialogManager {

    /**
     * Holds the most recent loading dialog; each showLoadingDialog call replaces it.
     */
    private static SweetAlertDialog pDialog;


    /**
     * The positive button calls onYesClicked; the negative button and cancelling, for example with
     * back, both call onNoClicked, so the caller sees only two outcomes.
     */
    public static void showConfirmDialog(Context context, String title, String message, String positiveButton, String negativeButton, final IDialogResponse response) {

        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        response.onYesClicked();
                    }
                }).setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                response.onNoClicked();
                dialog.dismiss();
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                response.onNoClicked();
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Despite its name this only builds the dialog, with a colorPrimary progress bar, the given
     * title and cancelability; the caller must call show(). It returns null if any step throws, so
     * callers need a null check.
     */
    public static SweetAlertDialog showLoadingDialog(Context context, boolean isCancelable, String title) {
        try{
            pDialog =  new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(ContextCompat.getColor(context, R.color.colorPrimary));
            pDialog.setTitleText(title);
            pDialog.setCancelable(isCancelable);
            return pDialog;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return null;
    }

    public static SweetAlertDialog showWarningDialog(Context context , boolean isCancelable , String contentText){
        try {
            // Titled with the warning string and an OK button that only closes it with animation;
            // it is returned unshown.
            SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.CUSTOM_IMAGE_TYPE).setTitleText(context.getString(R.string.warning)).setContentText(contentText).setConfirmText(context.getString(R.string.ok_button)).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                }
            });

            return dialog;

        }catch (Exception ex){
            return null;
        }
    }

    public static SweetAlertDialog showWarningDialog(Context context , boolean isCancelable , String title , String contentText , final ConfirmListener okConfirmListener, final ConfirmListener tryListener){
        try {
            // Done runs okConfirmListener and Try again runs tryListener, each before the dialog
            // animates away; both listeners must be non-null.
            SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                    .setTitleText(title)
                    .setContentText(contentText)
                    .setConfirmText(context.getString(R.string.done))
                    .setCancelText(context.getString(R.string.try_again))
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            tryListener.ok();
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            okConfirmListener.ok();
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    });

            return dialog;
        }catch (Exception ex){
            return null;
        }
    }

    public static void showConfirmDialog(Context context , String contentText , String confirmButtonText , String cancelButtonText , final ConfirmListener okConfirmListener, final ConfirmListener cancelConfirmListener){
        // Unlike the builders above, this shows the dialog at once, titled with the app name.
        // Confirm calls its listener and then dismisses, while cancel dismisses first and then
        // calls its listener.
        SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(context.getString(R.string.app_name))
                .setContentText(contentText)
                .setConfirmText(confirmButtonText).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        okConfirmListener.ok();
                        sweetAlertDialog.dismiss();
                    }
                })
                .setCancelText(cancelButtonText).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        cancelConfirmListener.ok();
                    }
                });
        dialog.show();
    }



    /**
     * One-shot click callback for the SweetAlert variants.
     */
    public interface ConfirmListener{
        public void ok();
    }

    /**
     * Yes/no callback for the AlertDialog confirm, where no also covers cancelling.
     */
    public interface IDialogResponse {
        public void onYesClicked();

        public void onNoClicked();
    }
}
