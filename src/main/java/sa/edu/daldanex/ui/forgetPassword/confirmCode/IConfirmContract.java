/*
 * Declares the three roles of the code-confirmation screen: the model issues the server calls and
 * answers through IServerResponse, the presenter takes the raw user input, and the view receives
 * the outcome.
 */
package sa.edu.daldanex.ui.forgetPassword.confirmCode;

import sa.edu.daldanex.ui.common.interfaces.IBaseView;
import sa.edu.daldanex.ui.common.interfaces.IServerResponse;

public interface IConfirmContract {

    interface Model {
        void sendSMSOrMailStepOne(String mobile, Boolean isSms, String email, String id, final IServerResponse iServerResponse);

        void isValidSmsOrMailCode(String mobile, Boolean isSms, String email, String id, String code, final IServerResponse iServerResponse);
        void resetPasswordStepOne(String mobile, String altEmail, String id, final IServerResponse iServerResponse);
        void resetPasswordStepTwo(String newPw,String mobile, String altEmail, String id, String code, final IServerResponse iServerResponse);
    }

    interface View extends IBaseView {
       void success();
       void failed(String message);
       /**
        * Called when the first reset step has been requested again from this screen, kept apart
        * from success.
        */
       void sended();
    }

    /**
     * Lists only the two code actions; the two reset steps exist only on ConfirmPresenter itself.
     */
    interface Presenter {
        void sendSMSOrMailStepOne(String mobile, Boolean isSms, String email, String id);
        void isValidSmsOrMailCode(String mobile, Boolean isSms, String email, String id, String code);
    }

}
