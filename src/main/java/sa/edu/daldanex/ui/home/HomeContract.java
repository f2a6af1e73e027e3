/*
 * Declares the home screen's roles: the presenter loads an employee's details by user id, the
 * model fetches them through a server callback, and the view displays them or logs out.
 */
package sa.edu.daldanex.ui.home;

import sa.edu.daldanex.ui.common.dataModel.EmpDetails;
import sa.edu.daldanex.ui.common.interfaces.IBaseView;
import sa.edu.daldanex.ui.common.interfaces.IServerResponse;

public interface HomeContract {
    interface View extends IBaseView {
        void showUserDetails(EmpDetails details);
        void logout();
    }

    interface Presenter {
        void getUserDetails(String userId);
    }

    interface Model {
        void getUserDetails(String userId, IServerResponse response);
    }
}
