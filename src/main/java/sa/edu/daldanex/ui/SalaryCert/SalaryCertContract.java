/*
 * Declares the roles of the salary-certificate screen. Each Presenter request has a Model method
 * of the same name that adds an IServerStringResponse callback. The View receives results through
 * setters for categories, sub-categories and employee data, plus downloadCert for a file URL and
 * Alertview for a server message. The nested interfaces are package-private, so only classes in
 * this package can implement them.
 */
package sa.edu.daldanex.ui.SalaryCert;

import java.util.List;

import sa.edu.daldanex.ui.common.dataModel.EmpCertData;
import sa.edu.daldanex.ui.common.dataModel.OrgCategory;
import sa.edu.daldanex.ui.common.dataModel.OrgSubCategory;
import sa.edu.daldanex.ui.common.interfaces.IBaseView;
import sa.edu.daldanex.ui.common.interfaces.IServerStringResponse;

public class SalaryCertContract {

    interface Presenter{
        /**
         * orgCode is a category code in string form; the fragment passes either the selected
         * item's id or the first key.
         */
        void getSubCategories(String orgCode);
        void getCertData(String userName);
        void getCategories();
        /**
         * The fragment always passes "4" as certificateType. organization is either the chosen
         * sub-category or free text.
         */
        void verifyCert(String userName, String certificateType, String organization);
    }

    interface Model{
        void getSubCategories(String orgCode,IServerStringResponse iServerResponse);
        void getCertData(String userName, IServerStringResponse iServerResponse);
        void verifyCert(String userName, String certificateType,String organization, IServerStringResponse iServerResponse);
        void getCategories(IServerStringResponse iServerResponse);
    }

    interface View extends IBaseView{
        void setOrgCategories(List<OrgCategory> orgCategoryList);
        void setOrgSubCategories(List<OrgSubCategory> orgSubCategoriesLista);
        void showCertData(EmpCertData empCertData);
        /**
         * The fragment checks storage permission before downloading from this URL.
         */
        void downloadCert(String url);
        void Alertview(String errorMessage);
    }

}
