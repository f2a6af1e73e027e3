/*
 * Drives the about screen. getAbout checks connectivity, raises the loading state and asks
 * AboutModel for the text. It then forwards success or failure to the view.
 */
package sa.edu.daldanex.ui.about_start;

import sa.edu.daldanex.R;
import sa.edu.daldanex.application.AppController;
import sa.edu.daldanex.ui.common.interfaces.IServerStringResponse;
import sa.edu.daldanex.utils.ConnectivityManager;

public class AboutPresenter implements AboutContract.Presenter {
    AboutContract.View mView;

    private int loadingCount = 0;
    AboutContract.Model mModel;

    public AboutPresenter(AboutContract.View mView) {
        this.mView = mView;

        mModel = new AboutModel();

    }

    /**
     * Counts pending loads so the view's loader hides only after the last reply. For example, two
     * quick refreshes raise the count to 2, and the first reply lowers it to 1 without hiding.
     */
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
    public void getAbout() {

        // When offline, no request is sent and the loading count is not touched; the view gets a
        // stopper error instead.
        if (ConnectivityManager.isOnline(AppController.getContext())) {
            showLoading(true);
            mModel.getAbout(new IServerStringResponse() {
                @Override
                public void success(String response) {

                    // Any earlier error is cleared before the loader is lowered and the text is
                    // shown.
                    mView.hideError();
                    showLoading(false);
                    mView.showAbout(response);

                }

                @Override
                public void failed(String error) {
                    showLoading(false);
                    mView.showError(error);
                }

                @Override
                public void successstatus(String status) {

                }
            });
        } else {
            mView.showStopperError(AppController.getContext().getString(R.string.connection_error));
        }


    }
}
