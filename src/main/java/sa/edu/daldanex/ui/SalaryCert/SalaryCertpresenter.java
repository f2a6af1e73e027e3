/*
 * Links the salary certificate view to SalaryCertModel. Each public method checks connectivity
 * first; offline, it shows a blocking connection error and sends nothing. Online, it shows
 * loading, calls the model, deserializes successful string results into data objects for the view,
 * and passes failures to showError. The loadingCount field is shared by all requests so that the
 * loading indicator stays up until every outstanding request has answered.
 */
package sa.edu.daldanex.ui.SalaryCert;

import java.util.Arrays;

import sa.edu.daldanex.R;
import sa.edu.daldanex.application.AppController;
import sa.edu.daldanex.ui.common.dataModel.EmpCertData;
import sa.edu.daldanex.ui.common.dataModel.OrgCategory;
import sa.edu.daldanex.ui.common.dataModel.OrgSubCategory;
import sa.edu.daldanex.ui.common.interfaces.IServerStringResponse;
import sa.edu.daldanex.utils.ConnectivityManager;
import sa.edu.daldanex.utils.ServerManager;

public class SalaryCertpresenter implements SalaryCertContract.Presenter {
    private SalaryCertContract.View mView;
    private SalaryCertContract.Model mModel;


    /**
     * Number of requests started but not yet answered; for example, with getCategories and
     * getCertData in flight it is 2, the first answer drops it to 1 and keeps the indicator shown,
     * and the second drops it to 0 and hides it.
     */
    private int loadingCount = 0;

    SalaryCertpresenter(SalaryCertContract.View v) {
        mView = v;
        mModel = new SalaryCertModel();
    }

    /**
     * Starting a request always increments and shows the indicator; finishing one decrements and
     * hides it only when nothing remains outstanding.
     */
    private void showLoading(boolean isLoading) {
        if (isLoading) {
            loadingCount++;
            mView.showLoading(true);
        } else {
            loadingCount--;
        }

        // Testing <= 0 rather than == 0 still hides the indicator if the count is decremented more
        // times than it was incremented.
        if (!isLoading && loadingCount <= 0) {
            mView.showLoading(false);
        }

    }

    @Override
    public void getCertData(String employeeId) {
        if (ConnectivityManager.isOnline(AppController.getContext())) {
            showLoading(true);
            mModel.getCertData(employeeId, new IServerStringResponse() {
                @Override
                public void success(String employeeData) {
                    showLoading(false);
                    // The string is either Body.info or the whole Body from the model,
                    // deserialized into EmpCertData for display.
                    EmpCertData data = ServerManager.deSerializeStringToObject(employeeData, EmpCertData.class);
                    mView.showCertData(data);
                }

                @Override
                public void successstatus(String message) {
                    showLoading(false);
                        // Called when the model sees the service-not-active status; the server's
                        // message is shown as an alert instead of an error.
                        mView.Alertview(message);

                }

                @Override
                public void failed(String errorMsg) {
                    showLoading(false);
                    mView.showError(errorMsg);
                }
            });
        } else {
            mView.showStopperError(AppController.getContext().getString(R.string.connection_error));
        }
    }

    @Override
    public void verifyCert(String userName, String certificateType, String organization) {
        if (ConnectivityManager.isOnline(AppController.getContext())) {
            showLoading(true);
            mModel.verifyCert(userName, certificateType, organization, new IServerStringResponse() {
                @Override
                public void success(String downloadURL) {
                    showLoading(false);
                    // The value is the URL built from the verification code, or the raw Body text
                    // when no code was returned.
                    mView.downloadCert(downloadURL);
                }

                @Override
                public void failed(String errorMsg) {
                    showLoading(false);
                    mView.showError(errorMsg);
                }

                // The model's verifyCert never calls successstatus, so nothing needs to happen
                // here; the same holds for the two category requests below.
                @Override
                public void successstatus(String employeeData) {

                }
            });
        } else {
            mView.showStopperError(AppController.getContext().getString(R.string.connection_error));
        }
    }

    @Override
    public void getCategories() {

        if (ConnectivityManager.isOnline(AppController.getContext())) {
            showLoading(true);
            mModel.getCategories(new IServerStringResponse() {
                @Override
                public void success(String categories) {
                    // Clearing any earlier error before filling the list lets a successful retry
                    // replace an error shown by a previous attempt.
                    mView.hideError();
                    showLoading(false);
                    // The Categories text is a JSON array, deserialized into OrgCategory[] and
                    // wrapped by Arrays.asList as a fixed-size list backed by that array.
                    OrgCategory[] orgCategories = ServerManager.deSerializeStringToObject(categories, OrgCategory[].class);
                    mView.setOrgCategories(Arrays.asList(orgCategories));
                }

                @Override
                public void failed(String errorMsg) {
                    showLoading(false);
                    mView.showError(errorMsg);
                }

                @Override
                public void successstatus(String employeeData) {

                }
            });
        } else {
            mView.showStopperError(AppController.getContext().getString(R.string.connection_error));
        }
    }

    @Override
    public void getSubCategories(String categoryId) {
        if (ConnectivityManager.isOnline(AppController.getContext())) {
            showLoading(true);
            mModel.getSubCategories(categoryId, new IServerStringResponse() {
                @Override
                public void success(String subCategories) {
                    mView.hideError();
                    showLoading(false);
                    OrgSubCategory[] orgSubCategories = ServerManager.deSerializeStringToObject(subCategories, OrgSubCategory[].class);
                    // Sub-categories for the chosen category id replace whatever list the view
                    // shows, after the same array-to-list wrapping as categories.
                    mView.setOrgSubCategories(Arrays.asList(orgSubCategories));
                }

                @Override
                public void failed(String errorMsg) {
                    showLoading(false);
                    mView.showError(errorMsg);
                }

                @Override
                public void successstatus(String employeeData) {

                }
            });
        } else {
            // Offline calls skip showLoading, so loadingCount is unchanged and no request is sent.
            mView.showStopperError(AppController.getContext().getString(R.string.connection_error));
        }
    }


}
