/*
 * Sits between the contact view and ContactUsModel: getAbout checks connectivity, raises the
 * loading state and asks the model for the content. When the device is offline, no request is made
 * and a stopper error with the connection_error string is shown instead. loadingCount lets several
 * requests overlap and hides the loading indicator only after the last one has answered.
 */
package sa.edu.daldanex.ui.ContactUs;

import sa.edu.daldanex.R;
import sa.edu.daldanex.application.AppController;
import sa.edu.daldanex.ui.common.interfaces.IServerStringResponse;
import sa.edu.daldanex.utils.ConnectivityManager;

public class ContactUsPresenter implements ContactUsContract.Presenter {
    private int loadingCount=0;
    ContactUsContract.View mView;
    ContactUsContract.Model mModel;

    public ContactUsPresenter(ContactUsContract.View view){
        this.mView = view;
        mModel = new ContactUsModel();
    }


    /**
     * Example: two getAbout calls before any reply give a count of 2 and two show calls. The first
     * reply drops the count to 1 and leaves the indicator on; the second drops it to 0 and hides
     * it.
     */
    private void showLoading(boolean isLoad) {
        if(isLoad){
            loadingCount++;
            mView.showLoading(isLoad);
        }
        else
            loadingCount--;

        if(!isLoad&&loadingCount<=0)
            mView.showLoading(isLoad);

    }


    @Override
    public void getAbout() {
        if (ConnectivityManager.isOnline(AppController.getContext())) {
            showLoading(true);
            mModel.getAbout(new IServerStringResponse() {
                @Override
                public void success(String data) {
                    mView.hideError();
                    showLoading(false);
                    mView.showAbout(data);

                }

                @Override
                public void failed(String msg) {

                    showLoading(false);
                    mView.showError(msg);

                }

                @Override
                public void successstatus(String msg) {

                }
            });


        }
        else
            mView.showStopperError(AppController.getContext().getString(R.string.connection_error));



    }
}
