/*
 * Declares the MVP roles for the schedule screen: the presenter takes a user name, the model
 * fetches days and reports through IServerStringResponse, and the view renders day tabs, lectures
 * or an alert.
 */
package sa.edu.daldanex.ui.schedule;

import java.util.List;

import sa.edu.daldanex.ui.common.dataModel.DaySchedule;
import sa.edu.daldanex.ui.common.dataModel.WeekScheduleLst;
import sa.edu.daldanex.ui.common.interfaces.IBaseView;
import sa.edu.daldanex.ui.common.interfaces.IServerStringResponse;

/**
 * This class represents the implementation of MVP, and the contract of its elements
 */

public interface ScheduleContract {

    interface View extends IBaseView {
        void showDays(List<DaySchedule> data);
        void showDaySchedule(List<WeekScheduleLst> data);
        void Alertview(String data);
    }

    interface Presenter {
        void getDays(String userName);
    }

    interface Model {
        /**
         * Replies arrive asynchronously through the callback.
         */
        void getDays(String userName, IServerStringResponse response);
    }

}
