/*
 * Sits between SecStepFragment and SecStepModel for the second password-reset step. It checks
 * connectivity, opens the view's loading dialog, and forwards the request to the model. Through an
 * IServerResponse callback it then closes the dialog and reports success or the failure message
 * back to the view.
 */
package sa.edu.daldanex.ui.forgetPassword.stepTwo;

import sa.edu.daldanex.R;
import sa.edu.daldanex.application.AppController;
import sa.edu.daldanex.ui.common.interfaces.IServerResponse;
import sa.edu.daldanex.utils.ConnectivityManager;

public class SecStepPresenter implements ISecStepContract.Presenter {
    /**
     * The view is passed in by the fragment; the model is built in the constructor.
     */
    ISecStepContract.View mView;
    ISecStepContract.Model mModel;
    private int loadingCount = 0;

    public SecStepPresenter(ISecStepContract.View mView){
        this.mView = mView;
        mModel = new SecStepModel();
    }

    private void showLoading(boolean show){
        if (show) {
            loadingCount++;
            mView.showLoading(show);
        }else
            loadingCount--;
        if (!show && loadingCount <= 0)
            mView.showLoading(show);
    }

    @Override
    public void resetPasswordStepTwo(String newPw, String email, String userId, String mobile) {
        // Offline, no request is made and the view instead gets a blocking connection error from
        // the app context's strings.
        if (ConnectivityManager.isOnline(AppController.getContext())){
            mView.showLoadingDialog(true, AppController.getContext().getString(R.string.waiting));
            mModel.resetPasswordStepTwo(newPw, email, userId, mobile, new IServerResponse() {
                @Override
                public void success(Object o) {
                    // Both outcomes close the dialog before reporting, so the dialog never stays
                    // open after a response.
                    mView.showLoadingDialog(false, "");
                    mView.success();
                }

                @Override
                public void failed(String msg) {
                    mView.showLoadingDialog(false, "");
                    mView.failed(msg);
                }

                @Override
                public void successstatus(String code) {

                }
            });
        }else
            mView.showStopperError(AppController.getContext().getString(R.string.connection_error));
    }
}
