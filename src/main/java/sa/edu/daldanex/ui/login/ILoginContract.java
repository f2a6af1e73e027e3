/*
 * Declares the three roles of the login feature: the screen, the presenter that holds the flow,
 * and the model that makes the server calls. Model results come back through callback interfaces
 * rather than return values.
 */
package sa.edu.daldanex.ui.login;

import org.json.JSONException;

import sa.edu.daldanex.ui.common.dataModel.FirstLogininfo;
import sa.edu.daldanex.ui.common.interfaces.IBaseView;
import sa.edu.daldanex.ui.common.interfaces.IServerResponse;
import sa.edu.daldanex.ui.common.interfaces.IServerStringResponse;

public interface ILoginContract {

    interface View extends IBaseView {
        void loginSuccess();
        void forgetPW();
        /**
         * Receives the server's first-login information after a successful login, so the view can
         * choose the next screen.
         */
        void getfirst(FirstLogininfo s);
        /**
         * Used to prompt the user when the server asks for an app update.
         */
        void alert(String msg);
    }
    interface Presenter {
        void login(String userName, String password);
        void firstlogin(String userName);
    }
    interface Model {
        void login(String userName, String password, IServerResponse iServerResponse) throws JSONException;
        void encData(String key, IServerResponse iServerResponse) ;
        void getFirstLogin(String userName, IServerStringResponse iServerResponse) ;
    }
}
