package sa.edu.daldanex.ui.registeredList;

import java.util.Arrays;

import sa.edu.daldanex.R;
import sa.edu.daldanex.application.AppController;
import sa.edu.daldanex.ui.common.dataModel.CourseLookup;
import sa.edu.daldanex.ui.common.dataModel.StdItem;
import sa.edu.daldanex.ui.common.dataModel.TermLookup;
import sa.edu.daldanex.ui.common.interfaces.IServerStringResponse;
import sa.edu.daldanex.utils.ConnectivityManager;
import sa.edu.daldanex.utils.ServerManager;

/**
 * Central point between data(model) and view.
 * Query data from the model, and then display the data on the view
 */

public class RegisteredPresenter implements RegisteredContract.Presenter {

    RegisteredContract.View mView;
    RegisteredContract.Model mModel;
    /**
     * Number of requests still in flight; the loading dialog is hidden only when this reaches
     * zero.
     */
    private int loadingCount = 0;

    public RegisteredPresenter(RegisteredContract.View mView) {
        this.mView = mView;
        mModel = new RegisteredModel();
    }

    /**
     * Show Loading Dialog State (Progress Bar)
     *
     * @param show to ensure hiding dialog once all async operations completed
     */
    private void showLoading(boolean show) {

        // Each request adds one here before it is sent and removes one in its callback. For
        // example, two requests give 2, the first reply gives 1 and the dialog stays, the second
        // gives 0 and the dialog hides.
        if (show) {
            loadingCount++;
            mView.showLoading(show);
        } else {
            loadingCount--;
        }

        // Using <= 0 rather than == 0 means an extra decrement still hides the dialog instead of
        // leaving it shown.
        if (!show && loadingCount <= 0) {
            mView.showLoading(show);
        }
    }

    /**
     * Offline means no request is sent and the loading count is not changed, so there is nothing
     * to balance.
     */
    @Override
    public void getSemester(String userName) {
        // Check if Network Connected
        if (ConnectivityManager.isOnline(AppController.getContext())) {
            // Show loading Dialog
            showLoading(true);
            // Start Requesting the data from the model
            mModel.getSemester(userName, new IServerStringResponse() {
                /**
                 * After getting successful response will perform some operation
                 *
                 * @param response result from server
                 */
                @Override
                public void success(String response) {
                    // Hide Error Message From UI
                    mView.hideError();
                    // Stop Loading Dialog
                    showLoading(false);
                    // Deserialize the string received from server to type object to be easy to process
                    TermLookup[] array = ServerManager.deSerializeStringToObject(response, TermLookup[].class);
                    // Set the response to the view
                    mView.setSemester(Arrays.asList(array));

                }

                // Must call showLoading(false) like the other callbacks, otherwise the count never
                // returns to zero and the dialog stays on screen.
                @Override
                public void successstatus(String status) {
                    showLoading(false);
                    mView.Alertview(status);
                }


                /**
                 * Handle Failed Request && set the error on the view
                 *
                 * @param message erros message
                 */
                @Override
                public void failed(String message) {
                    showLoading(false);
                    mView.showError(message);
                }
            });
        } else { // Not Connected
            // showLoading was never called on this path, so no decrement is needed.
            mView.showStopperError(AppController.getContext().getString(R.string.connection_error));
        }
    }

    /**
     * successstatus is empty here because the model's getCourses never calls it; success and
     * failed keep the loading count balanced.
     */
    @Override
    public void getCourses(String userName, String termCode) {
        // Check if Network Connected
        if (ConnectivityManager.isOnline(AppController.getContext())) {
            // Show loading Dialog
            showLoading(true);
            // Start Requesting the data from the model
            mModel.getCourses(userName, termCode, new IServerStringResponse() {
                /**
                 * After getting successful response will perform some operation
                 *
                 * @param response result from server
                 */
                @Override
                public void success(String response) {
                    // Hide Error Message From UI
                    mView.hideError();
                    // Stop Loading Dialog
                    showLoading(false);
                    // Deserialize the string received from server to type object to be easy to process
                    CourseLookup[] array = ServerManager.deSerializeStringToObject(response, CourseLookup[].class);
                    // Set the response to the view
                    mView.setCourses(Arrays.asList(array));
                }

                /**
                 * Handle Failed Request && set the error on the view
                 *
                 * @param message erros message
                 */
                @Override
                public void failed(String message) {
                    showLoading(false);
                    mView.showError(message);
                }

                /**
                 *For Success Request With Status Message
                 *
                 * @param message success message
                 */
                @Override
                public void successstatus(String message) {

                }


            });
        } else { // Not Connected
            mView.showStopperError(AppController.getContext().getString(R.string.connection_error));
        }
    }


    /**
     * From server get student registered status details
     *
     * @param userName   user name
     * @param crn        course reference number
     */
    @Override
    public void getStdList(String userName, String crn) {
        // Check if Network Connected
        if (ConnectivityManager.isOnline(AppController.getContext())) {
            // Show loading Dialog
            showLoading(true);
            // Start Requesting the data from the model
            mModel.getStdList(userName, crn, new IServerStringResponse() {
                /**
                 * After getting successful response will perform some operation
                 *
                 * @param response result from server
                 */
                @Override
                public void success(String response) {
                    // Hide Error Message From UI
                    mView.hideError();
                    // Stop Loading Dialog
                    showLoading(false);
                    // Deserialize the string received from server to type object to be easy to process
                    StdItem[] array = ServerManager.deSerializeStringToObject(response, StdItem[].class);
                    // Set the response to the view
                    mView.setStdList(Arrays.asList(array));
                }

                /**
                 * Handle Failed Request && set the error on the view
                 *
                 * @param message erros message
                 */
                @Override
                public void failed(String message) {
                    showLoading(false);
                    mView.showError(message);
                }

                /**
                 *For Success Request With Status Message
                 *
                 * @param message success message
                 */
                @Override
                public void successstatus(String message) {

                }
            });
        } else {  // Not Connected
            mView.showStopperError(AppController.getContext().getString(R.string.connection_error));
        }
    }

}
