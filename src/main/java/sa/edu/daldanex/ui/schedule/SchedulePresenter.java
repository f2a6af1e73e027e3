/*
 * Connects the schedule view to ScheduleModel. getDays checks connectivity, shows a waiting dialog
 * and asks the model for the user's days. Each of the three callbacks dismisses the dialog and
 * then calls one view method. Successful data is deserialized into DaySchedule objects before it
 * reaches the view.
 */
package sa.edu.daldanex.ui.schedule;

import java.util.Arrays;

import sa.edu.daldanex.R;
import sa.edu.daldanex.application.AppController;
import sa.edu.daldanex.ui.common.dataModel.DaySchedule;
import sa.edu.daldanex.ui.common.interfaces.IServerStringResponse;
import sa.edu.daldanex.utils.ConnectivityManager;
import sa.edu.daldanex.utils.ServerManager;

/**
 * This class represents the presenter to link the Model with the View class
 */

public class SchedulePresenter implements ScheduleContract.Presenter {

        ScheduleContract.View mView;
        ScheduleContract.Model mModel;
        /**
         * Counts open loading requests; the dialog is dismissed only when the count is zero or
         * below.
         */
        private int loadingCount = 0;

        public SchedulePresenter(ScheduleContract.View mView) {
        this.mView = mView;
        mModel = new ScheduleModel();
    }

        private void showLoading(boolean showLoad) {
        if (showLoad){
            loadingCount = loadingCount+1;
            mView.showLoading(showLoad);
        }else {
            loadingCount = loadingCount-1;
        }
            // getDays opens the dialog through showLoadingDialog, not showLoading(true), so only
            // false reaches here. The count goes 0, -1, -2, and every call dismisses the dialog.
            if (!showLoad && loadingCount <= 0){
                mView.showLoading(showLoad);
            }
    }

    @Override
    public void getDays(String userName) {
        if (ConnectivityManager.isOnline(AppController.getContext())) {
            mView.showLoadingDialog(true, AppController.getContext().getString(R.string.waiting));
            mModel.getDays(userName, new IServerStringResponse() {
                @Override
                public void success(String data) {
                        mView.hideError();
                        showLoading(false);
                        // The terms string is a JSON array parsed into DaySchedule[], and
                        // Arrays.asList wraps it as a fixed-size list.
                        DaySchedule[] days = ServerManager.deSerializeStringToObject(data, DaySchedule[].class);
                        mView.showDays(Arrays.asList(days));

                }

                @Override
                public void successstatus(String status) { // status message from the server
                        showLoading(false);
                        mView.Alertview(status);


                }

                @Override
                public void failed(String errorMessage) {

                        showLoading(false);
                        mView.showError(errorMessage);

                }
            });
        }else {
            // When offline, no request is sent and no dialog is opened.
            mView.showStopperError(AppController.getContext().getString(R.string.connection_error));
        }
    }
}
