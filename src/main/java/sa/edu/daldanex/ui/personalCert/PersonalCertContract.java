package sa.edu.daldanex.ui.personalCert;

import java.util.List;

import sa.edu.daldanex.ui.common.dataModel.EmpCertData;
import sa.edu.daldanex.ui.common.dataModel.OrgCategory;
import sa.edu.daldanex.ui.common.dataModel.OrgSubCategory;
import sa.edu.daldanex.ui.common.interfaces.IBaseView;
import sa.edu.daldanex.ui.common.interfaces.IServerStringResponse;

/**
 * Contract for the personal certificate screen. Each Presenter call has a matching Model call that
 * takes an IServerStringResponse. The Model hands back the raw server string, and the Presenter
 * turns it into the View calls below.
 */
interface PersonalCertContract {

    interface View extends IBaseView {
        /**
         * Show personal Certification data
         *
         * @param empCertData Employee data object
         */
        void showCertData(EmpCertData empCertData);
        /**
         * Download Certification from its URL
         *
         * @param certURL certificate URL
         */
        void downloadCert(String certURL);
        /**
         * set Organization Categories
         *
         * @param orgCategoryList List
         */
        void setOrgCategories(List<OrgCategory> orgCategoryList);
        /**
         * set Organization Sub Categories
         *
         * @param orgSubCategories List
         */
        void setOrgSubCategories(List<OrgSubCategory> orgSubCategories);

        /**
         * Show an alert with the given message
         *
         * @param response message
         */
        void Alertview(String response);
    }

    /**
     * Requests started by the View. Results come back through the View's setters and alerts, not
     * as return values.
     */
    interface Presenter {
        /**
         * Get employee data by user-name
         *
         * @param username username
         */
        void getCertData(String username);
        /**
         * Get Organization Categories
         */
        void getCategories();
        /**
         * Get Organization Sub Categories
         */
        void getSubCategories(String OrgCatCode);
        /**
         * Verify Certification
         */
        void verifyCert(String userName,String certificateType, String organization);

    }

    /**
     * Server access for the certificate screen. Every method reports through callBack instead of
     * returning a value.
     */
    interface Model {
        /**
         * Get employee data by user-name
         *
         * @param username username
         * @param callBack call back
         */
        void getCertData(String username,IServerStringResponse callBack);
        /**
         * Get Organization Categories
         *
         * @param callBack call back
         */
        void getCategories(IServerStringResponse callBack);
        /**
         * Get Organization Sub Categories
         *
         * @param callBack call back
         */
        void getSubCategories(String OrgCatCode,IServerStringResponse callBack);
        /**
         * Verify Certification
         */
        void verifyCert(String userName,String certificateType, String organization,IServerStringResponse callBack);

    }
}
