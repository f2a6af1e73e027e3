/*
 * Connects RequestsFragment to RequestsModel: it checks connectivity, shows loading, starts the
 * fetch, and turns the model's text reply into a StdRequest list for the view. A counter keeps the
 * loading indicator up until every fetch started through this presenter has answered.
 */
package sa.edu.daldanex.ui.requests;

import java.util.Arrays;

import sa.edu.daldanex.R;
import sa.edu.daldanex.application.AppController;
import sa.edu.daldanex.ui.common.dataModel.StdRequest;
import sa.edu.daldanex.ui.common.interfaces.IServerStringResponse;
import sa.edu.daldanex.utils.ConnectivityManager;
import sa.edu.daldanex.utils.ServerManager;

public class RequestsPresenter implements RequestContract.Presenter {

    /**
     * Fetches still waiting for an answer. With two refreshes in flight the count goes 1, 2, then
     * 1 after the first reply, and loading is hidden only when it reaches 0.
     */
    private int loadingCount = 0;
    RequestContract.View mView;
    RequestContract.Model mModel;

    public RequestsPresenter(RequestContract.View activityView) {
        mView = activityView;
        mModel = new RequestsModel();
    }

    private void showLoading(boolean status) {

        if (status) {
            loadingCount++;
            mView.showLoading(status);
        } else {
            loadingCount--;
        }

        // hide the loading only when no request is pending
        if (status == false && loadingCount <= 0) {
            mView.showLoading(status);
        }
    }


    @Override
    public void getRequests(String userName, Boolean isCompleted) {
        // When offline, no fetch starts and loading is left unchanged; a blocking connection error
        // is shown instead.
        if (ConnectivityManager.isOnline(AppController.getContext())) {

            showLoading(true);
            mModel.getRequests(userName, isCompleted, new IServerStringResponse() {
                @Override
                public void success(String response) {
                    mView.hideError(); // hide any error shown earlier

                    showLoading(false);

                    // The targetRequest text must be a JSON array of StdRequest; an empty array
                    // gives an empty list, which showRequests ignores.
                    StdRequest[] requestsArray = ServerManager.deSerializeStringToObject(response, StdRequest[].class);

                    mView.showRequests(Arrays.asList(requestsArray));
                }

                @Override
                public void failed(String message) {
                    showLoading(false);
                    mView.showError(message);
                }

                @Override
                public void successstatus(String message) {
                    showLoading(false);
                    // Alertview shows the server message and then sends the user to MainActivity.
                    mView.Alertview(message);
                }
            });

        } else {
            mView.showStopperError(AppController.getContext().getString(R.string.connection_error));
        }
    }

}
