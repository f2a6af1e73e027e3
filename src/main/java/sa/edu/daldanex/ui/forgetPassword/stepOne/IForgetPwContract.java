/*
 * Declares the model, view and presenter of the first reset screen: the model answers through
 * IServerResponse, the presenter takes the raw field values, and the view only hears about success
 * or a failure message.
 */
package sa.edu.daldanex.ui.forgetPassword.stepOne;

import sa.edu.daldanex.ui.common.interfaces.IBaseView;
import sa.edu.daldanex.ui.common.interfaces.IServerResponse;

public interface IForgetPwContract {
    interface Model {
        void resetPasswordStepOne(String mobileNo, String altEmail, String id, final IServerResponse iServerResponse);

        void sendSMSOrMailStepOne(String mobile, Boolean isSms, String email, String id,final IServerResponse iServerResponse);

    }

    interface View extends IBaseView {
       void success();
       void failed(String message);
    }

    interface Presenter {
        void resetPasswordStepOne(String mobileNo, String altEmail, String id);
        void sendSMSOrMailStepOne(String mobile, Boolean isSms, String email, String id);
    }
}
