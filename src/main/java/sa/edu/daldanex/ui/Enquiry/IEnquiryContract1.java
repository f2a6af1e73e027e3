/*
 * Links EnquiryModel1, EnquiryPresenter1 and the enquiry screen: the presenter calls getEnquiry
 * and turns its three callback outcomes into showEnquiry, Alertview or the error methods inherited
 * from IBaseView.
 */
package sa.edu.daldanex.ui.Enquiry;

import sa.edu.daldanex.ui.common.dataModel.EnquireData;
import sa.edu.daldanex.ui.common.interfaces.IBaseView;
import sa.edu.daldanex.ui.common.interfaces.IServerStringResponse;

/**
 * Contract for the transaction enquiry lookup, keyed by operationNumber and year.
 */
public interface IEnquiryContract1 {
    interface Model{
        void getEnquiry(String operationNumber,String  year, IServerStringResponse iServerResponse);
    }

    interface View extends IBaseView {
        void showEnquiry(EnquireData enquiry);
        void Alertview(String errorMessage);
    }

    interface Presenter{
        void showEnquiry(String operationNumber,String  year);
    }
}
