package sa.edu.daldanex.ui.myInfo.personalInfo;

import sa.edu.daldanex.ui.common.dataModel.EmpDetails;
import sa.edu.daldanex.ui.common.interfaces.IBaseView;
import sa.edu.daldanex.ui.common.interfaces.IServerStringResponse;

/**
 * MVP contract for the personal-info screen: the model fetches the employee's details, the
 * presenter parses them, and the view shows them.
 */
public interface PersonalInfoContract {
    interface View extends IBaseView {
        void showPersonalInfo(EmpDetails empDetails);
    }

    interface Presenter {
        void getPersonalInfo(String username);
    }

    interface Model {
        /**
         * The result arrives through the callback: success carries the JSON text of Body.Items.
         */
        void getPersonalInfo(String username, IServerStringResponse iServerResponse);
    }
}
