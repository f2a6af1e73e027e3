package sa.edu.daldanex.ui.Enquiry;

import sa.edu.daldanex.ui.common.dataModel.EnquireData;
import sa.edu.daldanex.ui.common.interfaces.IBaseView;
import sa.edu.daldanex.ui.common.interfaces.IServerStringResponse;

/**
 * Contract for the transaction enquiry lookup, keyed by operationNumber and year.
 */
public interface IEnquiryContract1 {
    interface Model{
        void getServices1(String operationNumber,String  year, IServerStringResponse iServerResponse);
    }

    interface View extends IBaseView {
        void showServices1(EnquireData servicetype);
        /**
         * Receives the server message sent with statuses 430 and 405.
         */
        void Alertview(String errorMessage);
    }

    interface Presenter{
        void showServices1(String operationNumber,String  year);
    }
}
