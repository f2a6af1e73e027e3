/*
 * Sits between UserContract.View and UserDetailsModel. Each public method first checks
 * connectivity: offline, it shows a stopper error and starts no loading; online, it raises the
 * loading count and calls the model with a callback. The callback's success, successstatus and
 * failed branches map to view calls. A mobile or email change is a two-step exchange: an update
 * call that leads to code entry, then a confirm call whose success writes the new value into the
 * view and whose failure reopens code entry.
 */
package sa.edu.daldanex.ui.user;

import sa.edu.daldanex.R;
import sa.edu.daldanex.application.AppController;
import sa.edu.daldanex.ui.common.dataModel.StdInfo;
import sa.edu.daldanex.ui.common.interfaces.IServerStringResponse;
import sa.edu.daldanex.utils.ConnectivityManager;
import sa.edu.daldanex.utils.ServerManager;

public class UserPresenter implements UserContract.Presenter {
    UserContract.Model mModel;
    UserContract.View mView;
    /**
     * Count of requests started and not yet answered. For example, two fetches in flight give 2;
     * the first reply drops it to 1 with no hide, and the second drops it to 0 and hides the
     * view's loading.
     */
    private int loadingCount = 0;

    public UserPresenter(UserContract.View view) {
        mView = view;
        mModel = new UserDetailsModel();
    }

    private void showLoading(boolean isShow) {
        if (isShow) {
            loadingCount++;
            mView.showLoading(isShow);
        } else {
            loadingCount--;
        }
        // Uses <= 0 rather than == 0, so a hide with no matching show still reaches the view.
        if (!isShow && loadingCount <= 0) {
            mView.showLoading(isShow);
        }
    }

    @Override
    public void getUserDetails(String userName) {
        // The context comes from AppController, not the view, so the check works even if the
        // fragment has been detached.
        if (ConnectivityManager.isOnline(AppController.getContext())) {
            showLoading(true);
            mModel.getUserDetails(userName, new IServerStringResponse() {
                @Override
                public void success(String response) {
                    showLoading(false);
                    // The response string is turned into a StdInfo by ServerManager, and the view
                    // handles a null result by showing its no-data error.
                    StdInfo studentInfo = ServerManager.deSerializeStringToObject(response, StdInfo.class);
                    mView.showUserDetails(studentInfo);
                }

                @Override
                public void successstatus(String response) {
                    showLoading(false);
                    // A status reply is shown as a message through Alertview, which then moves on
                    // to MainActivity.
                    mView.Alertview(response);
                }

                @Override
                public void failed(String serverMessage) {
                    showLoading(false);
                    mView.showError(serverMessage);
                }
            });
        } else {
            mView.showStopperError(AppController.getContext().getString(R.string.connection_error));
        }
    }

    @Override
    public void updateMobile(String  oldMobile,String  oldMail,String  newMobile) {
        if (ConnectivityManager.isOnline(AppController.getContext())) {
            showLoading(true);
            // The response body is not read; success only opens code entry for newMobile.
            mModel.updateMobile(oldMobile,oldMail,newMobile, new IServerStringResponse() {
                @Override
                public void success(String response) {
                    showLoading(false);
                    mView.showCodeConfirmation(true, newMobile);
                }
                // successstatus does nothing here, so it neither lowers loadingCount nor hides the
                // view's loading.
                @Override
                public void successstatus(String response) {
                }

                @Override
                public void failed(String serverMessage) {
                    showLoading(false);
                    mView.showError(serverMessage);
                }
            });
        } else {
            mView.showStopperError(AppController.getContext().getString(R.string.connection_error));
        }
    }

    @Override
    public void updateEmail(String oldMobile, String oldMail,String newMail) {
        if (ConnectivityManager.isOnline(AppController.getContext())) {
            showLoading(true);
            // Mirrors updateMobile, but the view is told isMobile is false, so the entered code
            // goes to confirmEmail.
            mModel.updateEmail(oldMobile, oldMail, newMail, new IServerStringResponse() {
                @Override
                public void success(String response) {
                    showLoading(false);
                    mView.showCodeConfirmation(false, newMail);
                }

                @Override
                public void successstatus(String response) {

                }

                @Override
                public void failed(String serverMessage) {
                    showLoading(false);
                    mView.showError(serverMessage);
                }
            });
        } else {
            mView.showStopperError(AppController.getContext().getString(R.string.connection_error));
        }
    }

    @Override
    public void confirmMobile(String oldMobile, String oldMail, String newMobile, String code) {
        if (ConnectivityManager.isOnline(AppController.getContext())) {
            showLoading(true);
            // Only the current mobile, current mail and code are sent. newMobile is kept only to
            // update the field after success.
            mModel.confirmMobile(oldMobile,oldMail,code, new IServerStringResponse() {
                @Override
                public void success(String response) {
                    showLoading(false);
                    mView.updateMobile(newMobile);
                }

                @Override
                public void successstatus(String response) {
                }

                @Override
                public void failed(String serverMessage) {
                    showLoading(false);
                    mView.showError(serverMessage);
                    // After the error, code entry opens again for the same newMobile so the user
                    // can retry without a new send.
                    mView.showCodeConfirmation(true, newMobile);
                }
            });
        } else {
            mView.showStopperError(AppController.getContext().getString(R.string.connection_error));
        }    }

    @Override
    public void confirmEmail(String oldMobile, String oldMail,String newMail,String code) {
        if (ConnectivityManager.isOnline(AppController.getContext())) {
            showLoading(true);
            // As in confirmMobile, newMail is not sent to the model; it is kept only for
            // updateEmail on success and for reopening code entry on failure.
            mModel.confirmEmail(oldMobile, oldMail,code, new IServerStringResponse() {
                @Override
                public void success(String response) {
                    showLoading(false);
                    mView.updateEmail(newMail);
                }

                @Override
                public void successstatus(String response) {

                }

                @Override
                public void failed(String serverMessage) {
                    showLoading(false);
                    mView.showError(serverMessage);
                    mView.showCodeConfirmation(false, newMail);
                }
            });
        } else {
            mView.showStopperError(AppController.getContext().getString(R.string.connection_error));
        }    }

    @Override
    public void updateStaffInfo(String userName, String mobile, String mail) {
        if (ConnectivityManager.isOnline(AppController.getContext())) {
            showLoading(true);
            // Success makes the fragment show a toast and open MainActivity. A status reply goes
            // to Alertview like a fetch does.
            mModel.updateStaffInfo(userName, mobile, mail, new IServerStringResponse() {

                @Override
                public void success(String response) {
                    showLoading(false);
                    mView.isUpdateSuccess(true);
                }
                @Override
                public void successstatus(String response) {
                    showLoading(false);
                    mView.Alertview(response);

                }

                @Override
                public void failed(String serverMessage) {
                    showLoading(false);
                    mView.showError(serverMessage);
                    // The view does nothing on false, so on failure only the error from the line
                    // above is visible.
                    mView.isUpdateSuccess(false);
                }
            });
        } else {
            mView.showStopperError(AppController.getContext().getString(R.string.connection_error));
        }
    }
}
