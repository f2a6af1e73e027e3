/*
 * Links the academic-calendar screen: the Model fetches raw events, the Presenter turns the
 * replies into View calls, and the View shows events, errors or a service-inactive alert.
 */
package sa.edu.daldanex.ui.academicCal;

import java.util.List;

import sa.edu.daldanex.ui.common.dataModel.CalEvent;
import sa.edu.daldanex.ui.common.interfaces.IBaseView;
import sa.edu.daldanex.ui.common.interfaces.IServerStringResponse;

public interface AcademicCalContract {

    interface Model {
        void getEvents(IServerStringResponse response);
    }

    interface View extends IBaseView {
        void showEvents(List<CalEvent> calEvents);

        void Alertview(String msg);
    }

    interface Presenter {
        void getEvents();
    }
}
