package sa.edu.daldanex.ui.Enquiry;

import sa.edu.daldanex.ui.common.interfaces.IBaseView;
import sa.edu.daldanex.ui.common.interfaces.IServerStringResponse;

/**
 * Contract for the enquiry service list. The model fetches, the presenter coordinates and the view
 * renders.
 */
public interface IEnquiryContract {
    interface Model{
        void getServices(IServerStringResponse iServerResponse);


    }
    interface View extends IBaseView {

        void showServices(String [] servicetype);
        void Alertview(String errorMessage);

    }

    interface Presenter{
        void showServices();
    }
}
