/*
 * Ties the about screen together: the presenter asks the model for the text and passes the result
 * or error to the view.
 */
package sa.edu.daldanex.ui.about;

import sa.edu.daldanex.ui.common.interfaces.IBaseView;
import sa.edu.daldanex.ui.common.interfaces.IServerStringResponse;

public interface AboutContract {
    interface View extends IBaseView {
        void showAbout(String string);
    }

    interface Presenter {
        void getAbout();
    }
    interface Model {
        void getAbout(IServerStringResponse iServerResponse);

    }
}
