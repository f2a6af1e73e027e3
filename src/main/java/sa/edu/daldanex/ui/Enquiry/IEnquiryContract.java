package sa.edu.daldanex.ui.Enquiry;

import sa.edu.daldanex.ui.common.interfaces.IBaseView;
import sa.edu.daldanex.ui.common.interfaces.IServerStringResponse;

/**
 * Contract for the enquiry years list. The model fetches, the presenter coordinates and the view
 * renders.
 */
public interface IEnquiryContract {
    interface Model{
        void getYears(IServerStringResponse iServerResponse);


    }
    interface View extends IBaseView {

        void showYears(String [] years);
        void Alertview(String errorMessage);

    }

    interface Presenter{
        void showYears();
    }
}
