package sa.edu.daldanex.ui.user;

import sa.edu.daldanex.ui.common.dataModel.StdInfo;
import sa.edu.daldanex.ui.common.interfaces.IBaseView;
import sa.edu.daldanex.ui.common.interfaces.IServerStringResponse;

/**
 * Groups the view, presenter and model roles of the user details and update screen.
 */
public interface UserContract {

    interface View extends IBaseView {
        void showUserDetails(StdInfo stdInfo);

        /**
         * isMobile tells whether the pending confirmation is for the mobile number or the email.
         */
        void showCodeConfirmation(boolean isMobile, String message);

        void updateEmail(String email);

        void updateMobile(String message);

        void isUpdateSuccess(boolean isSuccess);

        void Alertview(String message);
    }

    interface Presenter {

        void getUserDetails(String userName);

        void updateMobile(String userName, String email, String mobile);

        void updateEmail(String userName, String mobile, String code);

        void confirmMobile(String userName, String email, String mobile, String code);

        void confirmEmail(String userName, String mobile, String email, String code);

        void updateStaffInfo(String staffID, String bankName, String iBANNumber);

    }

    /**
     * Model calls return nothing; each answer arrives later through the IServerStringResponse
     * callback.
     */
    interface Model {
        void getUserDetails(String id, IServerStringResponse response);

        void updateMobile(String userName, String email, String mobile, IServerStringResponse response);

        void updateEmail(String userName, String mobile, String code, IServerStringResponse response);

        /**
         * UserDetailsModel sends this third string to the server as the confirmation code.
         */
        void confirmMobile(String userName, String email, String mobile, IServerStringResponse response);

        void confirmEmail(String userName, String mobile, String email, IServerStringResponse response);

        /**
         * The staff ID, bank name and IBAN all end up in the request URL.
         */
        void updateStaffInfo(String staffID, String bankName, String iBANNumber, IServerStringResponse response);
    }
}
