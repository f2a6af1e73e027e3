/*
 * Defines the three roles behind the user details screen. View shows details, code prompts and
 * results. Presenter takes the user's actions. Model sends the requests and reports back through
 * IServerStringResponse callbacks. The Presenter's confirm methods take the new value as well as
 * the code, while the Model's confirm methods take only the old mobile, the old mail and the code.
 */
package sa.edu.daldanex.ui.user;

import sa.edu.daldanex.ui.common.dataModel.StdInfo;
import sa.edu.daldanex.ui.common.interfaces.IBaseView;
import sa.edu.daldanex.ui.common.interfaces.IServerStringResponse;

public interface UserContract {

    interface View extends IBaseView {
        void showUserDetails(StdInfo stdInfo);

        /**
         * isMobile tells the view whether the code was sent for a mobile change or for a mail
         * change.
         */
        void showCodeConfirmation(boolean isMobile, String message);

        void updateEmail(String email);

        void updateMobile(String message);

        void isUpdateSuccess(boolean isSuccess);

        void Alertview(String message);
    }

    interface Presenter {

        void getUserDetails(String userName);

        void updateMobile(String oldMobile, String oldMail, String newMobile);

        void updateEmail(String oldMobile, String oldMail, String newMail);

        /**
         * Expected after updateMobile; code is the value the user received.
         */
        void confirmMobile(String oldMobile, String oldMail, String newMobile, String code);

        void confirmEmail(String oldMobile, String oldMail, String newMail, String code);

        /**
         * Saves the final mobile and mail for the given user name.
         */
        void updateStaffInfo(String userName, String mobile, String mail);

    }

    interface Model {
        void getUserDetails(String userName, IServerStringResponse response);

        void updateMobile(String oldMobile, String oldMail, String newMobile, IServerStringResponse response);

        void updateEmail(String oldMobile, String oldMail, String newMail, IServerStringResponse response);

        /**
         * Unlike the Presenter method, no new mobile is passed; choosing this method instead of
         * confirmEmail is what marks the mobile case.
         */
        void confirmMobile(String oldMobile, String oldMail, String code, IServerStringResponse response);

        void confirmEmail(String oldMobile, String oldMail, String code, IServerStringResponse response);

        /**
         * The user name, mobile and mail all end up in the request URL.
         */
        void updateStaffInfo(String userName, String mobile, String mail, IServerStringResponse response);
    }
}
