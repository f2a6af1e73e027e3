/*
 * Sits between AcademicCalModel and the View. getEvents checks connectivity, shows loading and
 * maps the model's three callbacks to showing the events, showing an alert or showing an error.
 */
package sa.edu.daldanex.ui.academicCal;

import java.util.Arrays;

import sa.edu.daldanex.R;
import sa.edu.daldanex.application.AppController;
import sa.edu.daldanex.ui.common.dataModel.CalEvent;
import sa.edu.daldanex.ui.common.interfaces.IServerStringResponse;
import sa.edu.daldanex.utils.ConnectivityManager;
import sa.edu.daldanex.utils.ServerManager;

public class AcademicCalPresenter implements AcademicCalContract.Presenter {

    AcademicCalContract.Model mModel;
    AcademicCalContract.View mView;
    /**
     * Counts fetches still in flight. The spinner is shown when each fetch starts and hidden only
     * when the count falls to zero or below. With two overlapping refreshes the count goes 1, 2,
     * 1, 0, and the spinner hides only at 0.
     */
    private int loadingCount = 0;

    public AcademicCalPresenter(AcademicCalContract.View view) {
        mView = view;
        mModel = new AcademicCalModel();
    }

    private void showLoading(boolean isLoading) {
        if (isLoading) {
            loadingCount++;
            mView.showLoading(isLoading);
        } else {
            loadingCount--;
        }
        if (!isLoading && loadingCount <= 0) {
            mView.showLoading(isLoading);
        }
    }

    @Override
    public void getEvents() {
        if (ConnectivityManager.isOnline(AppController.getContext())) {
            showLoading(true);
            mModel.getEvents(new IServerStringResponse() {
                @Override
                public void success(String events) {
                    mView.hideError();
                    showLoading(false);
                    // events is the JSON array string from Body.cal, deserialized directly into
                    // CalEvent[].
                    CalEvent[] calEvents = ServerManager.deSerializeStringToObject(events, CalEvent[].class);
                    // Arrays.asList wraps the array in a fixed-size list, so items cannot be added
                    // to or removed from the list the adapter receives.
                    mView.showEvents(Arrays.asList(calEvents));

                }

                @Override
                public void successstatus(String message) {
                    showLoading(false);
                    mView.Alertview(message);

                }

                @Override
                public void failed(String errorMsg) {
                    showLoading(false);
                    mView.showError(errorMsg);
                }
            });
        } else {
            // When the device is offline no request is made, the loading count is left as it is,
            // and a stopper error is shown.
            mView.showStopperError(AppController.getContext().getString(R.string.connection_error));
        }
    }
}
