/*
 * Splits the vacation screen into three roles. The fragment, as View, shows results, types, alerts
 * and errors. The Presenter receives the user's search or a request for vacation types. The Model
 * takes the same requests but reports back through an IServerStringResponse callback instead of
 * returning a value.
 */
package sa.edu.daldanex.ui.vacations;

import java.util.List;

import sa.edu.daldanex.ui.common.dataModel.Vacation;
import sa.edu.daldanex.ui.common.dataModel.VacationType;
import sa.edu.daldanex.ui.common.interfaces.IBaseView;
import sa.edu.daldanex.ui.common.interfaces.IServerStringResponse;

public interface VacationContract {

    interface View extends IBaseView {
        void showVacations(List<Vacation> vacationList);
        void showVacationTypes(List<VacationType> vacationTypeList);
        void Alertview(String message);
        void showSearchResultError(Boolean show , String message);
    }

    interface Model{
        void getVacations(String userName, String vacationType, String fromDate, String toDate, IServerStringResponse iServerStringResponse);
        void getVacationTypes(IServerStringResponse iServerStringResponse);
    }

    interface Presenter{
        void getVacations(String userName, String vacationType, String fromDate, String toDate);
        void getVacationTypes();
    }

}
