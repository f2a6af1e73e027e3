/*
 * Declares the registered-list screen's roles: the model fetches semesters, the courses of a term
 * and the student list for a course reference number, each through a string callback, and the view
 * receives the parsed lists plus result-area and alert updates.
 */
package sa.edu.daldanex.ui.registeredList;

import java.util.List;

import sa.edu.daldanex.ui.common.dataModel.CourseLookup;
import sa.edu.daldanex.ui.common.dataModel.StdItem;
import sa.edu.daldanex.ui.common.dataModel.TermLookup;
import sa.edu.daldanex.ui.common.interfaces.IBaseView;
import sa.edu.daldanex.ui.common.interfaces.IServerStringResponse;

public interface RegisteredContract {


    interface Model {

        void getCourses(String userName, String termCode, IServerStringResponse iServerResponse);

        void getSemester(String userName, IServerStringResponse iServerResponse);

        void getStdList(String userName, String crn, IServerStringResponse iServerResponse);
    }


    interface Presenter {

        void getCourses(String userName, String semesterCode);

        void getSemester(String userName);

        void getStdList(String userName, String crn);
    }


    interface View extends IBaseView {

        /**
         * isError true shows the message in place of the course details; false shows the details
         * instead.
         */
        void showSearchResultError(Boolean isError, String errorMessage);

        void setCourses(List<CourseLookup> coursesList);

        void setSemester(List<TermLookup> semestersList);

        void Alertview(String message);

        void setStdList(List<StdItem> stdList);

    }
}
