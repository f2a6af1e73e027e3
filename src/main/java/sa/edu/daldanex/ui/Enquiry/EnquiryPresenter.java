/*
 * Loads the enquiry years when the device is online, deserializes the string body into a String[]
 * and hands it to the view's showYears. Offline, it shows the connection error as a stopper error
 * and sends no request. Failures and status replies only settle the pending count and show
 * nothing.
 */
package sa.edu.daldanex.ui.Enquiry;

import sa.edu.daldanex.R;
import sa.edu.daldanex.application.AppController;
import sa.edu.daldanex.ui.common.interfaces.IServerStringResponse;
import sa.edu.daldanex.utils.ConnectivityManager;
import sa.edu.daldanex.utils.ServerManager;

/**
 * Presenter for the list of enquiry years. It fetches them through EnquiryModel and passes
 * the array to the view.
 */
class EnquiryPresenter implements IEnquiryContract.Presenter {


    IEnquiryContract.View mView;
    IEnquiryContract.Model mModel;

    public EnquiryPresenter(IEnquiryContract.View view) {
        this.mView = view;
        mModel = new EnquiryModel();

    }

    /**
     * Raised before the request and lowered in success and failed; a successstatus reply leaves it
     * raised.
     */
    private int loadingCount = 0;

    // Only tracks the number of pending requests; the view is not notified here.
    private void showLoading(boolean show) {
        if(show) loadingCount++;
        else loadingCount--;
    }

    @Override
    public void showYears() {

        if(ConnectivityManager.isOnline(AppController.getContext())){
            showLoading(true);
            mModel.getYears(new IServerStringResponse() {
                @Override
                public void success(String body) {
                    showLoading(false);
                    // The body must be a JSON array of strings; for example ["x","y"] becomes a
                    // two-element array.
                    String [] years = ServerManager.deSerializeStringToObject(body,String [].class);

                    mView.showYears(years);

                }

                @Override
                public void failed(String error) {
                    showLoading(false);

                }

                @Override
                public void successstatus(String errorMessage) {

                }
            });

        }
        else{
            mView.showStopperError(AppController.getContext().getString(R.string.connection_error));
        }

    }
}
