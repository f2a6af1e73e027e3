/*
 * Declares the three roles for the request list: the presenter takes a user name and completed
 * flag, the model answers through a string callback, and the view shows the list or an alert.
 */
package sa.edu.daldanex.ui.requests;

import java.util.List;

import sa.edu.daldanex.ui.common.dataModel.StdRequest;
import sa.edu.daldanex.ui.common.interfaces.IBaseView;
import sa.edu.daldanex.ui.common.interfaces.IServerStringResponse;

public interface RequestContract {

    interface View extends IBaseView {
        void showRequests(List<StdRequest> applicationList);

        void Alertview(String message);

    }

    interface Presenter {
        void getRequests(String userName, Boolean isCompleted);

    }

    interface Model {
        /**
         * Exactly one callback method is expected per call, chosen by the server reply.
         */
        void getRequests(String userName, Boolean isCompleted, IServerStringResponse responseCallback);

    }
}
