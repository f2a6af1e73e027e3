/*
 * Drives the first password-reset screen. After a connectivity check it shows the waiting dialog,
 * runs a request through ForgetPwModel and, on the callback, closes the dialog and passes success
 * or the failure message to the view. Both requests end in the same view calls, so the callback
 * does not tell the view which one finished. When offline, no request is sent and the view shows a
 * stopper error.
 */
package sa.edu.daldanex.ui.forgetPassword.stepOne;

import sa.edu.daldanex.R;
import sa.edu.daldanex.application.AppController;
import sa.edu.daldanex.ui.common.interfaces.IServerResponse;
import sa.edu.daldanex.utils.ConnectivityManager;

class FPwPresenter implements IForgetPwContract.Presenter {

    IForgetPwContract.View mView;
    IForgetPwContract.Model mModel;
    /**
     * Counts outstanding showLoading(true) calls, so overlapping loads hide the indicator only
     * when the last one ends.
     */
    private int loadingCount = 0;

    public FPwPresenter(IForgetPwContract.View view) {
        this.mView = view;
        this.mModel = new ForgetPwModel();
    }

    /**
     * Each true call increments the count and shows; each false call decrements it and hides only
     * at zero or below: two shows then one hide leave the count at 1 and the indicator visible,
     * and the second hide brings it to 0 and hides it.
     */
    private void showLoading(boolean pIsShow){
        if(pIsShow){
            this.loadingCount++;
            mView.showLoading(pIsShow);
        }else{
            this.loadingCount--;
        }
        if(pIsShow == false && this.loadingCount <= 0){
            mView.showLoading(pIsShow);
        }
    }

    @Override
    public void resetPasswordStepOne(String mobile, String altEmail, String id) {
        if (ConnectivityManager.isOnline(AppController.getContext())) {
            mView.showLoadingDialog(true, AppController.getContext().getString(R.string.waiting));
            mModel.resetPasswordStepOne(mobile, altEmail, id, new IServerResponse() {
                @Override
                public void success(Object object) {
                    mView.showLoadingDialog(false,"");
                    mView.success();
                }

                @Override
                public void failed(String message) {
                    mView.showLoadingDialog(false,"");
                    mView.failed(message);
                }

                @Override
                public void successstatus(String status) {

                }
            });
        } else {
            mView.showStopperError(AppController.getContext().getString(R.string.connection_error));
        }
    }

    @Override
    public void sendSMSOrMailStepOne(String mobile, Boolean isSms, String email, String id) {
        if (ConnectivityManager.isOnline(AppController.getContext())) {
            mView.showLoadingDialog(true, AppController.getContext().getString(R.string.waiting));
            mModel.sendSMSOrMailStepOne(mobile, isSms, email, id, new IServerResponse() {
                @Override
                public void success(Object object) {
                    mView.showLoadingDialog(false, "");
                    mView.success();
                }

                @Override
                public void failed(String message) {
                    mView.showLoadingDialog(false, "");
                    mView.failed(message);
                }

                @Override
                public void successstatus(String status) {

                }
            });
        } else {
            mView.showStopperError(AppController.getContext().getString(R.string.connection_error));
        }
    }
}
