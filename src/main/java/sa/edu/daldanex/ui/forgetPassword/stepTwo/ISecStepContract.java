/*
 * Declares the second password-reset step as three roles: the view reports success or a failure
 * message, the presenter receives the new password and user identifiers, and the model also takes
 * a server-response callback.
 */
package sa.edu.daldanex.ui.forgetPassword.stepTwo;

import sa.edu.daldanex.ui.common.interfaces.IBaseView;
import sa.edu.daldanex.ui.common.interfaces.IServerResponse;

public interface ISecStepContract {
    interface View extends IBaseView{
        void success();
        void failed(String msg);
    }

    interface Presenter{
        void resetPasswordStepTwo(String newPw, String email, String userId, String mobile);
    }

    interface Model{
        void resetPasswordStepTwo(String newPw, String email, String userId, String mobile, IServerResponse response);
    }
}
