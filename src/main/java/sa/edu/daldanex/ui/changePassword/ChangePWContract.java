/*
 * Groups the three roles of the password-change screen. The View shows results, the Presenter
 * takes the user's input, and the Model sends the request and answers through an
 * IServerStringResponse callback.
 */
package sa.edu.daldanex.ui.changePassword;

import sa.edu.daldanex.ui.common.interfaces.IBaseView;
import sa.edu.daldanex.ui.common.interfaces.IServerStringResponse;

public interface ChangePWContract {

  interface View extends IBaseView {
        void success();
        void Alertview( String error);
        void failed(String error);
    }

  interface Presenter {
        void changePassword(String userId, String currentPw,
                            String newPw);
    }

  interface Model{
      void changePassword(String userId, String currentPw,
                          String newPw, IServerStringResponse serverStringResponse);
    }
}
