/*
 * Connects the confirmation screen's view to ConfirmModel. Each method first checks connectivity,
 * shows the waiting dialog, calls the model and, when the callback returns, closes the dialog and
 * tells the view the outcome. Offline, no request is made and the view shows a stopper error with
 * the connection message. The view method that signals success depends on the action: checking a
 * code or saving the password calls success, asking again for the first step calls sended, and
 * sending a code only closes the dialog.
 */
package sa.edu.daldanex.ui.forgetPassword.confirmCode;

import sa.edu.daldanex.R;
import sa.edu.daldanex.application.AppController;
import sa.edu.daldanex.ui.common.interfaces.IServerResponse;
import sa.edu.daldanex.utils.ConnectivityManager;

class ConfirmPresenter implements IConfirmContract.Presenter {
    private IConfirmContract.View mView;
    private IConfirmContract.Model mModel;


    /**
     * The view is kept for the presenter's whole life and the model is created here, so every
     * request this presenter makes goes through one ConfirmModel.
     */
    ConfirmPresenter(IConfirmContract.View view) {
        this.mView = view;
        this.mModel = new ConfirmModel();
    }

    @Override
    public void sendSMSOrMailStepOne(String mobile, Boolean isSms, String email, String id) {
        if (ConnectivityManager.isOnline(AppController.getContext())) {
            mView.showLoadingDialog(true,AppController.getContext().getString(R.string.waiting));
            mModel.sendSMSOrMailStepOne(mobile, isSms, email, id, new IServerResponse() {
                @Override
                public void success(Object object) {
                    // A code sent successfully only closes the dialog; the view gets no further
                    // call, so the screen stays as it is while the user waits for the code.
                    mView.showLoadingDialog(false,"");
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
    public void isValidSmsOrMailCode(String mobile, Boolean isSms, String email, String id, String code) {
        if (ConnectivityManager.isOnline(AppController.getContext())) {
            mView.showLoadingDialog(true,AppController.getContext().getString(R.string.waiting));
            mModel.isValidSmsOrMailCode(mobile, isSms, email, id, code, new IServerResponse() {
                @Override
                public void success(Object object) {
                    mView.showLoadingDialog(false,"");
                    // Here success means the server accepted the entered code.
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

    /**
     * Not declared in IConfirmContract.Presenter, so it can only be called through a
     * ConfirmPresenter reference; a successful reply reports sended rather than success.
     */
    public void resetPasswordStepOne(String mobile, String altEmail, String id) {
        if (ConnectivityManager.isOnline(AppController.getContext())) {
            mView.showLoadingDialog(true,AppController.getContext().getString(R.string.waiting));
            mModel.resetPasswordStepOne(mobile, altEmail, id, new IServerResponse() {
                @Override
                public void success(Object object) {
                    mView.showLoadingDialog(false, "");
                    mView.sended();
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

    /**
     * Also outside the Presenter interface; the password is passed on exactly as entered, and the
     * padding and encoding happen only in ConfirmModel.
     */
    public void resetPasswordStepTwo(String newPw,String mobile, String altEmail, String id, String code) {
        if (ConnectivityManager.isOnline(AppController.getContext())) {
            mView.showLoadingDialog(true,AppController.getContext().getString(R.string.waiting));
            mModel.resetPasswordStepTwo(newPw, mobile, altEmail, id, code, new IServerResponse() {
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

}
