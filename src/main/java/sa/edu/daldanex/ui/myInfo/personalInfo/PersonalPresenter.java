/*
 * Loads an employee's personal details for the view. When the device is online it shows the loader
 * and asks the model. On success it turns the JSON reply into EmpDetails and hands it to the view,
 * and on failure it passes the message to showError. Offline, it sends no request and reports a
 * connection error through showStopperError.
 */
package sa.edu.daldanex.ui.myInfo.personalInfo;

import sa.edu.daldanex.R;
import sa.edu.daldanex.application.AppController;
import sa.edu.daldanex.ui.common.dataModel.EmpDetails;
import sa.edu.daldanex.ui.common.interfaces.IServerStringResponse;
import sa.edu.daldanex.utils.ConnectivityManager;
import sa.edu.daldanex.utils.ServerManager;

public class PersonalPresenter implements PersonalInfoContract.Presenter {

    PersonalInfoContract.View mView;
    PersonalInfoContract.Model mModel;
//    Loading Count
    private int loadingCount = 0;


    public PersonalPresenter(PersonalInfoContract.View mView) {
        this.mView = mView;
        mModel = new PersonalModel();
    }

    /**
     * Counts the requests in flight so the loader hides only when the last one ends. With two
     * requests the count reaches 2; the first reply drops it to 1 and the loader stays, and the
     * second reaches 0 and hides it.
     */
    private void showLoading(boolean visible) {
        if (visible) {
            loadingCount++;
            mView.showLoading(visible);
        } else {
            loadingCount--;
        }

        // ONLY WHEN 0
        if (!visible && loadingCount <= 0) {
            mView.showLoading(visible);
        }
    }

    @Override
    public void getPersonalInfo(String username) {
        if (ConnectivityManager.isOnline(AppController.getContext())) {
            showLoading(true);

            mModel.getPersonalInfo(username, new IServerStringResponse() {
                @Override
                public void successstatus(String status) {

                }

                @Override
                public void success(String json) {
                    showLoading(false);
                    EmpDetails empDetails = ServerManager.deSerializeStringToObject(json, EmpDetails.class);
                    mView.showPersonalInfo(empDetails);
                }
                @Override
                public void failed(String msg) {
                    showLoading(false);
                    mView.showError(msg);
                }
            });

        } else {
            mView.showStopperError(AppController.getContext().getString(R.string.connection_error));
        }
    }

}
