/*
 * Runs a university-text fetch: it checks connectivity, shows loading, calls the model and routes
 * the callback to the view. A counter keeps the loading indicator up until every fetch that was
 * started has returned.
 */
package sa.edu.daldanex.ui.aboutUni;

import sa.edu.daldanex.R;
import sa.edu.daldanex.application.AppController;
import sa.edu.daldanex.ui.common.interfaces.IServerStringResponse;
import sa.edu.daldanex.utils.ConnectivityManager;

public class AboutUniPresenter implements AboutUniContract.Presenter{

    AboutUniContract.View mView;
    AboutUniContract.Model mModel;

    private int loadingCount = 0;

    public AboutUniPresenter(AboutUniContract.View view){
        mView = view;
        mModel = new AboutUniModel();
    }

    /**
     * Each show adds one to the count and each hide takes one away, and the view is hidden only at
     * zero or below; for example, two overlapping refreshes give 2, then 1 (still shown), then 0
     * (hidden).
     */
    private void showLoading(boolean show) {

        if (show) {
            loadingCount++;
            mView.showLoading(show);
        } else
            loadingCount--;

        //hide loading
        if (!show && loadingCount <= 0)
            mView.showLoading(show);
    }

    @Override
    public void getAboutuni() {
        if (!(ConnectivityManager.isOnline(AppController.getContext()))) {

            // When offline, no request is sent and the loading counter is left unchanged; the view
            // gets a stopper error instead.
            mView.showStopperError(AppController.getContext().getString(R.string.connection_error));

        } else {
            showLoading(true);
            mModel.getAboutuni(new IServerStringResponse() {
                @Override
                public void success(String data) {
                    mView.hideError();
                    showLoading(false);
                    mView.showAbout(data);
                }

                @Override
                public void failed(String message) {
                    showLoading(false);
                    mView.showError(message);

                }

                @Override
                public void successstatus(String message) {

                }
            });
        }
    }
}
