/*
 * Connects SupportFragment to SupportModel. Each action first checks connectivity; when offline it
 * shows a stopper error and sends nothing, otherwise it raises the loading indicator and calls the
 * model. Callbacks lower the indicator and forward the result to the view, and a successful
 * upload's URL goes to setFileURL, which is how the fragment chains the upload and the save.
 * loadingCount is shared by all three calls.
 */
package sa.edu.daldanex.ui.techSupport;

import java.io.File;

import org.json.JSONException;

import sa.edu.daldanex.R;
import sa.edu.daldanex.application.AppController;
import sa.edu.daldanex.ui.common.interfaces.IServerStringResponse;
import sa.edu.daldanex.utils.ConnectivityManager;
import sa.edu.daldanex.utils.ServerManager;

public class SupportPresenter implements SupportContract.Presenter {
    SupportContract.View mView;
    SupportContract.Model mModel;
    /**
     * Number of requests started and not yet answered.
     */
    private int loadingCount = 0;

    public SupportPresenter(SupportContract.View mView) {
        this.mView = mView;
        mModel = new SupportModel();
    }

    // Counts pending requests so the loading indicator hides only after the last one finishes
    private void showLoading(boolean loading) {
        if (loading)
            loadingCount++;
        else
            loadingCount--;

        if (loading)
            mView.showLoading(loading);

        // Example: two calls in flight raise the count to 2; the first reply brings it to 1 and
        // the indicator stays, and the second brings it to 0 and hides it. The <= 0 check also
        // hides it when the count falls below zero.
        if (!loading && loadingCount <= 0)
            mView.showLoading(loading);
    }


    @Override
    public void showServices(String userType) {

        if (ConnectivityManager.isOnline(AppController.getContext())) {
            showLoading(true);

            mModel.getServices(userType, new IServerStringResponse() {
                @Override
                public void success(String response) {
                    mView.hideError();
                    showLoading(false);

                    // Body is deserialized as a JSON array of strings, one per service name, in
                    // the order the spinner shows them.
                    String[] services = ServerManager.deSerializeStringToObject(response, String[].class);
                    mView.showServices(services);
                }
                @Override
                public void successstatus(String message) {
                    // A SERVICE_NOT_ACTIVE status arrives here; its Message is shown in Alertview,
                    // which then leads back to MainActivity.
                    showLoading(false);
                    mView.Alertview(message);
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

    @Override
    public void attachFile(File file) {
        if (ConnectivityManager.isOnline(AppController.getContext())) {
            showLoading(true);

            mModel.uploadFile(file, new IServerStringResponse() {
                @Override
                public void success(String response) {
                    mView.hideError();
                    showLoading(false);

                    // The upload's Body goes to setFileURL, which calls save with it.
                    mView.setFileURL(response);
                }

                @Override
                public void failed(String error) {
                    showLoading(false);

                    mView.showError(error);
                }

                // uploadFile never calls successstatus, so this is left empty.
                @Override
                public void successstatus(String message) {

                }
            });
        } else {
            mView.showStopperError(AppController.getContext().getString(R.string.connection_error));
        }
    }

    @Override
    public void save(String userName, String message, String attachments, String selectedService) {
        if (ConnectivityManager.isOnline(AppController.getContext())) {
            showLoading(true);

            try {
                mModel.save(userName, message, attachments, selectedService, new IServerStringResponse() {
                    @Override
                    public void success(String response) {
                        showLoading(false);

                        mView.isSuccess(response);
                    }

                    @Override
                    public void failed(String error) {
                        showLoading(false);

                        mView.showError(error);
                    }

                    // save in SupportModel never calls successstatus either.
                    @Override
                    public void successstatus(String message) {

                    }


                });


            } catch (JSONException e) {
                // Reached when the model cannot build the JSON body, before any request is queued.
                mView.showError(e.getMessage());
            }

        } else {
            mView.showStopperError(AppController.getContext().getString(R.string.connection_error));
        }
    }




}
