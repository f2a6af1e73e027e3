/*
 * Checks connectivity, then runs the model's password change while a loading dialog is up, and
 * maps each model callback to the matching View method. When offline, it shows a stopper error and
 * sends nothing.
 */
package sa.edu.daldanex.ui.changePassword;

import sa.edu.daldanex.R;
import sa.edu.daldanex.application.AppController;
import sa.edu.daldanex.ui.common.interfaces.IServerStringResponse;
import sa.edu.daldanex.utils.ConnectivityManager;

public class ChangePWPresenter implements ChangePWContract.Presenter {

    //Fields
    ChangePWContract.View mView;
    ChangePWContract.Model mModel;

    // Constructor
    public ChangePWPresenter(ChangePWContract.View mView) {
        this.mView = mView;
        this.mModel = new ChangePWModel();
    }

    @Override
    public void changePassword(String userId, String currentPw, String newPw) {
        if (ConnectivityManager.isOnline(AppController.getContext())) {
            mView.showLoadingDialog(true, AppController.getContext().getString(R.string.waiting));
            // Every callback dismisses the loading dialog before telling the view, so success,
            // inactive-service and failure replies all end with the dialog closed.
            mModel.changePassword(userId, currentPw, newPw, new IServerStringResponse() {
                @Override
                public void success(String body) {
                    mView.showLoadingDialog(false, "");
                    mView.success();

                }

                @Override
                public void successstatus(String error) {
                    mView.showLoadingDialog(false, "");
                    // The inactive-service message goes to Alertview rather than failed, so the
                    // user sees a dialog that leads to the main screen.
                    mView.Alertview(error);
                }


                @Override
                public void failed(String error) {
                    mView.showLoadingDialog(false, "");
                    mView.failed(error);

                }
            });
        } else {
            mView.showStopperError(AppController.getContext().getString(R.string.connection_error));
        }
    }
}
