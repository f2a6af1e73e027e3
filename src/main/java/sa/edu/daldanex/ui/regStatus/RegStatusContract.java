/*
 * Declares the three roles of the registration-status screen: the presenter asks the model for an
 * employee's status through a string callback, then passes the parsed list to the view.
 */
package sa.edu.daldanex.ui.regStatus;

import java.util.List;

import sa.edu.daldanex.ui.common.interfaces.IBaseView;
import sa.edu.daldanex.ui.common.interfaces.IServerStringResponse;

public interface RegStatusContract {

    interface Model {

        void getRegStatus(String employeeCode, IServerStringResponse iServerResponse);

    }

    interface View extends IBaseView {

        void showRegStatus(List<sa.edu.daldanex.ui.common.dataModel.RegStatusModel> regStatusModels);

    }

    interface Presenter {

        void getRegStatus(String employeeCode);
    }
}
