/*
 * Runs one transaction lookup: when online it raises the loading indicator, asks EnquiryModel1 for
 * the record and maps each of the three callback outcomes onto the view. Success shows the parsed
 * EnquireData, a status reply shows an alert with the server message, and failure shows an error.
 * Offline, it shows a stopper error without sending a request. loadingCount is shared by every
 * call, so overlapping lookups keep the indicator up until the last one ends.
 */
package sa.edu.daldanex.ui.Enquiry;

import sa.edu.daldanex.R;
import sa.edu.daldanex.application.AppController;
import sa.edu.daldanex.ui.common.dataModel.EnquireData;
import sa.edu.daldanex.ui.common.interfaces.IServerStringResponse;
import sa.edu.daldanex.utils.ConnectivityManager;
import sa.edu.daldanex.utils.ServerManager;

/**
 * Presenter for one transaction's enquiry. It looks the transaction up by operationNumber and
 * year and shows the parsed EnquireData.
 */
class EnquiryPresenter1 implements IEnquiryContract1.Presenter {


    @Override
    public void showEnquiry(String operationNumber,String year) {
        if (ConnectivityManager.isOnline(AppController.getContext())) {
            showLoading(true);

            mModel.getEnquiry(operationNumber,year, new IServerStringResponse() {
                @Override
                public void success(String body) {
                    // Clears any error left by an earlier failed lookup before the result is
                    // drawn.
                    mView.hideError();
                    showLoading(false);

                    // The Body string is parsed as JSON into EnquireData.
                    EnquireData enquiry = ServerManager.deSerializeStringToObject(body, EnquireData.class);

                    mView.showEnquiry(enquiry);

                }
                @Override
                public void successstatus(String errorMessage) {
                    showLoading(false);
                    mView.Alertview(errorMessage);
                }
                @Override
                public void failed(String error) {
                    showLoading(false);
                    mView.showError(error);

                }



            });
        } else {
            mView.showStopperError(AppController.getContext().getString(R.string.connection_error));
        }
    }

    IEnquiryContract1.View mView;
    IEnquiryContract1.Model mModel;

    /**
     * The activity serves as the view, so EnquiryActivity must implement IEnquiryContract1.View.
     */
    public EnquiryPresenter1(EnquiryActivity view) {
        this.mView = view;
        mModel = new EnquiryModel1();

    }

    /**
     * Example: two lookups raise it to 2; the first reply lowers it to 1 and the indicator stays,
     * and the second lowers it to 0 and hides it.
     */
    private int loadingCount = 0;

    // Hides the loading indicator only once all pending requests have finished.
    private void showLoading(boolean show) {
        if (show) {
            loadingCount++;
            mView.showLoading(show);
        } else loadingCount--;

        if (show) return;
        else {
            if (loadingCount <= 0) mView.showLoading(show);
        }
    }


}
