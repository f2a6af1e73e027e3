/*
 * Ties the contact screen's layers together: the view asks the presenter, the presenter asks the
 * model, and the model answers through an IServerStringResponse callback.
 */
package sa.edu.daldanex.ui.ContactUs;

import sa.edu.daldanex.ui.common.interfaces.IBaseView;
import sa.edu.daldanex.ui.common.interfaces.IServerStringResponse;

public interface ContactUsContract {
    interface Model {
        void getAbout(IServerStringResponse iServerResponse);
    }

    interface Presenter {
        void getAbout();
    }

    interface View extends IBaseView {
        void showAbout(String aboutData);
    }
}
