/*
 * Sits between the vacations view and VacationModel: each request checks connectivity, shows the
 * loading indicator and asks the model. Its callback then hides loading and either deserializes
 * the returned JSON text into model objects for the view or shows an error. A shared counter keeps
 * the indicator visible while any request is still pending.
 */
package sa.edu.daldanex.ui.vacations;

import java.util.Arrays;

import sa.edu.daldanex.R;
import sa.edu.daldanex.application.AppController;
import sa.edu.daldanex.ui.common.dataModel.Vacation;
import sa.edu.daldanex.ui.common.dataModel.VacationType;
import sa.edu.daldanex.ui.common.interfaces.IServerStringResponse;
import sa.edu.daldanex.utils.ConnectivityManager;
import sa.edu.daldanex.utils.ServerManager;

public class VacationPresenter implements VacationContract.Presenter {

    VacationContract.View mView;
    VacationContract.Model mModel;

    public VacationPresenter(VacationContract.View view) {
        mView = view;
        mModel = new VacationModel();
    }

    /**
     * Number of requests that have shown loading and not yet reported back; shared by both request
     * methods.
     */
    private int loadingCount = 0;

    /**
     * Each true call increments the count and shows; each false call decrements and hides only at
     * zero or below. Example: two requests start (count 2), the first returns (1, indicator
     * stays), the second returns (0, indicator hidden).
     */
    private void showLoading(boolean showloading) {
        if (showloading) {
            loadingCount++;
            mView.showLoading(showloading);
        } else
            loadingCount--;
        if (!showloading && loadingCount <= 0) {
            mView.showLoading(showloading);
        }
    }

    @Override
    public void getVacationTypes() {
        // When offline no request is made and loading is never shown, so the counter is untouched
        // and the view gets a blocking connection error.
        if (ConnectivityManager.isOnline(AppController.getContext())) {
            showLoading(true);
            mModel.getVacationTypes(new IServerStringResponse() {
                @Override
                public void success(String data) {
                    mView.hideError();
                    showLoading(false);
                    // The text is read as a JSON array and wrapped in a fixed-size list for the
                    // view.
                    VacationType[] items = ServerManager.deSerializeStringToObject(data, VacationType[].class);
                    mView.showVacationTypes(Arrays.asList(items));
                }

                @Override
                public void successstatus(String msg){
                    showLoading(false);
                    mView.Alertview(msg);
                }

                @Override
                public void failed(String errorMessage) {
                    showLoading(false);
                    mView.showError(errorMessage);
                }
            });
        } else {
            mView.showStopperError(AppController.getContext().getString(R.string.connection_error));
        }
    }

    @Override
    public void getVacations(String userName, String vacationType, String fromDate, String toDate) {
        if (ConnectivityManager.isOnline(AppController.getContext())) {
            showLoading(true);
            mModel.getVacations(userName, vacationType, fromDate, toDate, new IServerStringResponse() {
                @Override
                public void success(String data) {
                    mView.hideError();
                    showLoading(false);
                    Vacation[] items = ServerManager.deSerializeStringToObject(data, Vacation[].class);
                    mView.showVacations(Arrays.asList(items));
                }

                @Override
                public void failed(String errorMessage) {
                    showLoading(false);
                    // Search failures go to the search-result error area, not to the general error
                    // used for vacation types.
                    mView.showSearchResultError(true, errorMessage);
                }

                @Override
                public void successstatus(String msg) {
                    // The model's getVacations never calls successstatus, so this empty handler is
                    // not reached from the model shown.
                    return;
                }
            });
        } else {
            mView.showStopperError(AppController.getContext().getString(R.string.connection_error));
        }
    }
}
