/*
 * Same view-presenter-model split as the about screen, here for the university text; the model
 * answers through an asynchronous string callback.
 */
package sa.edu.daldanex.ui.aboutUni;

import sa.edu.daldanex.ui.common.interfaces.IBaseView;
import sa.edu.daldanex.ui.common.interfaces.IServerStringResponse;

public interface AboutUniContract {
    interface View extends IBaseView {
        void showAbout(String string);
    }

    interface Presenter {
        void getAboutuni();
    }
    interface Model {
        void getAboutuni(IServerStringResponse iServerResponse);

    }
}
