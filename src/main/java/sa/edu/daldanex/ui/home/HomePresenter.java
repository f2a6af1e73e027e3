/*
 * Drives the home screen's user-details load. It checks connectivity, shows a loading indicator
 * and asks HomeModel for the details. It then turns the model's callback into a view action:
 * EmpDetails to display, a logout, or an error. When offline it shows a blocking connection error
 * and does not call the model.
 */
package sa.edu.daldanex.ui.home;

import sa.edu.daldanex.R;
import sa.edu.daldanex.application.AppController;
import sa.edu.daldanex.ui.common.dataModel.EmpDetails;
import sa.edu.daldanex.ui.common.interfaces.IServerResponse;
import sa.edu.daldanex.utils.ConnectivityManager;
import sa.edu.daldanex.utils.ServerManager;

class HomePresenter implements HomeContract.Presenter {
    private HomeContract.View mView;
    private HomeContract.Model mModel;
    /**
     * Counts requests still in flight so the indicator stays visible until all of them finish.
     */
    private int loadingCount = 0;
    HomePresenter(HomeContract.View view) {
        mView = view;
        mModel = new HomeModel();

    }
    /**
     * Reference-counted: two calls with true raise the count to 2; the first false lowers it to 1
     * and keeps the indicator; the second lowers it to 0 and hides it.
     */
    private void showLoading(boolean flag) {
        if (flag) {
            loadingCount++;
            mView.showLoading(true);
        } else
            loadingCount--;
        if (!flag && loadingCount <= 0)
            mView.showLoading(false);
    }

    @Override
    public void getUserDetails(String userId) {
        if (ConnectivityManager.isOnline(AppController.getContext())) {
            showLoading(true);
            mModel.getUserDetails(userId, new IServerResponse() {
                @Override
                public void success(Object response) {
                    showLoading(false);
                    // response is the Items text from HomeModel, parsed here as JSON.
                    EmpDetails userDetails = ServerManager.deSerializeStringToObject(response.toString(), EmpDetails.class);
                    mView.showUserDetails(userDetails);

                }
                @Override
                public void successstatus(String response) {
                    // Reached when the server reports an invalid token.
                    mView.logout();
                }
                @Override
                public void failed(String response) {
                    showLoading(false);
                    mView.showError(response);
                }
            });
        } else {
            mView.showStopperError(AppController.getContext().getString(R.string.connection_error));
        }
    }
}
