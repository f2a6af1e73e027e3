/*
 * Connects the personal certificate view with PersonalCertModel. Each public method checks
 * connectivity, starts a model request and turns the string that comes back into view calls,
 * deserializing it into EmpCertData or category arrays where needed. When the device is offline no
 * request is made, and the view gets a stopper error with the connection_error text. A shared
 * count of requests in flight decides when the loading indicator may be hidden, so overlapping
 * requests keep it visible until the last one ends.
 */
package sa.edu.daldanex.ui.personalCert;

import java.util.Arrays;

import sa.edu.daldanex.R;
import sa.edu.daldanex.application.AppController;
import sa.edu.daldanex.ui.common.dataModel.EmpCertData;
import sa.edu.daldanex.ui.common.dataModel.OrgCategory;
import sa.edu.daldanex.ui.common.dataModel.OrgSubCategory;
import sa.edu.daldanex.ui.common.interfaces.IServerStringResponse;
import sa.edu.daldanex.utils.ConnectivityManager;
import sa.edu.daldanex.utils.ServerManager;

/*
 *
 * Presenter - handler & UI controller to the personal certificate view.
 */
class PersonalCertPresenter implements PersonalCertContract.Presenter {

    private PersonalCertContract.View mView;
    private PersonalCertContract.Model mModel;

    /**
     * Number of requests started but not yet answered; showLoading(true) raises it and
     * showLoading(false) lowers it.
     */
    private int loadingCount = 0;

    PersonalCertPresenter(PersonalCertContract.View view) {
        mView = view;
        mModel = new PersonalCertModel();
    }

    // handling loading
    private void showLoading(boolean status) {
        if (status) {
            loadingCount++;
            mView.showLoading(true);
        } else
            loadingCount--;

        // The indicator is hidden only when the count falls to zero or below. Example: with
        // categories and sub-categories both pending the count is 2; the first reply drops it to 1
        // and the indicator stays, and the second drops it to 0 and hides it.
        if (!status && loadingCount <= 0)
            mView.showLoading(false);
    }

    /*
     * Get personal certificate data */
    @Override
    public void getCertData(String empId) {
        if (ConnectivityManager.isOnline(AppController.getContext())) {

            // The callbacks below call showLoading(false), so the request is counted here too.
            showLoading(true);
            // Besides the counted indicator, this request also shows a dialog with the waiting
            // text.
            mView.showLoadingDialog(true,AppController.getContext().getString(R.string.waiting));

            mModel.getCertData(empId, new IServerStringResponse() {

                @Override
                public void success(String response) {
                    showLoading(false);
                    // The model hands over either Body.info or the whole Body as text, and both
                    // are parsed as EmpCertData.
                    EmpCertData certData = ServerManager.deSerializeStringToObject(response, EmpCertData.class);
                    mView.showCertData(certData);
                }
                @Override
                public void successstatus(String response) {
                    showLoading(false);
                    // This path carries the server message for the SERVICE_NOT_ACTIVE status and
                    // is shown as an alert, not as an error.
                    mView.Alertview(response);
                }

                @Override
                public void failed(String reason) {
                    showLoading(false);
                    mView.showError(reason);
                }
            });
        } else
            mView.showStopperError(AppController.getContext().getString(R.string.connection_error));
    }



    @Override
    public void verifyCert(String userName, String certificateType, String organization) {
        if (ConnectivityManager.isOnline(AppController.getContext())) {

            showLoading(true);
            mModel.verifyCert(userName, certificateType, organization, new IServerStringResponse() {
                @Override
                public void success(String response) {
                    showLoading(false);
                    // The response here is the download URL the model built from the verification
                    // code, or raw Body text when no code was present.
                    mView.downloadCert(response);
                }

                @Override
                public void successstatus(String response) {}
                @Override
                public void failed(String reason) {
                    showLoading(false);
                    mView.showError(reason);
                }
            });
        } else
            mView.showStopperError(AppController.getContext().getString(R.string.connection_error));
    }
    @Override
    public void getCategories() {
        if (ConnectivityManager.isOnline(AppController.getContext())) {

            showLoading(true);

            mModel.getCategories(new IServerStringResponse() {
                @Override
                public void success(String response) {
                    // A successful reply clears any earlier error before the list is shown.
                    mView.hideError();
                    showLoading(false);
                    // The string is the Categories entry of Body, parsed as a JSON array of
                    // OrgCategory.
                    OrgCategory[] categories = ServerManager.deSerializeStringToObject(response, OrgCategory[].class);
                    mView.setOrgCategories(Arrays.asList(categories));
                }

                @Override
                public void failed(String reason) {
                    showLoading(false);
                    mView.showError(reason);
                }
                @Override
                public void successstatus(String response) {}
            });
        } else
            mView.showStopperError(AppController.getContext().getString(R.string.connection_error));
    }
    @Override
    public void getSubCategories(String categoryId) {
        if (ConnectivityManager.isOnline(AppController.getContext())) {

            showLoading(true);

            mModel.getSubCategories(categoryId,new IServerStringResponse() {
                @Override
                public void success(String response) {
                    mView.hideError();
                    showLoading(false);
                    // The string is Body.CategoriesName, parsed as a JSON array of OrgSubCategory.
                    OrgSubCategory[] subCategories = ServerManager.deSerializeStringToObject(response, OrgSubCategory[].class);
                    mView.setOrgSubCategories(Arrays.asList(subCategories));
                }

                @Override
                public void failed(String reason) {
                    showLoading(false);
                    mView.showError(reason);
                }
                @Override
                public void successstatus(String response) {}
            });
        } else
            mView.showStopperError(AppController.getContext().getString(R.string.connection_error));
    }

}
