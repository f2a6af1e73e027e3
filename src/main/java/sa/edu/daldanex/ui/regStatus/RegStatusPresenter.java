/*
 * Mediates between the registration-status view and RegStatusModel: it checks connectivity, shows
 * loading, requests the data, then hides loading and either deserializes the body into Terms for
 * the view or shows the error.
 */
package sa.edu.daldanex.ui.regStatus;

import sa.edu.daldanex.R;
import sa.edu.daldanex.application.AppController;
import sa.edu.daldanex.ui.common.dataModel.Terms;
import sa.edu.daldanex.ui.common.interfaces.IServerStringResponse;
import sa.edu.daldanex.utils.ConnectivityManager;
import sa.edu.daldanex.utils.ServerManager;

public class RegStatusPresenter implements RegStatusContract.Presenter {
    /**
     * Counts requests in flight; the indicator is hidden only when the count falls to zero.
     * Example: two refreshes raise it to 2, the first reply brings it to 1 and the indicator
     * stays, the second brings it to 0 and hides it.
     */
    private int loadingCount = 0;
    RegStatusContract.Model mModel;
    RegStatusContract.View mView;

    public RegStatusPresenter(RegStatusContract.View mView) {
        this.mView = mView;
        this.mModel = new RegStatusModel();
    }

    private void showLoading(boolean show) {
        if (show) {
            loadingCount++;
            mView.showLoading(show);
        } else {
            loadingCount--;
        }
        if (!show && loadingCount <= 0) {
            mView.showLoading(show);
        }
    }

    @Override
    public void getRegStatus(String userName) {
        if (ConnectivityManager.isOnline(AppController.getContext())) {

            showLoading(true);
            mModel.getRegStatus(userName, new IServerStringResponse() {
                @Override
                public void success(String body) {
                    mView.hideError();
                    showLoading(false);
                    Terms terms = ServerManager.deSerializeStringToObject(body, Terms.class);
                    mView.showRegStatus(terms.getRegStatusModelList());
                }

                @Override
                public void successstatus(String body) {

                }

                @Override
                public void failed(String errorMessage) {
                    showLoading(false);
                    mView.showError(errorMessage);
                }
            });

        } else {
            // Offline, no request is made and the loading count is left unchanged.
            mView.showStopperError(AppController.getContext().getString(R.string.connection_error));
        }
    }
}
