/*
 * Defines the view, presenter and model roles of the about screen, where the presenter asks the
 * model for the about text and passes it to the view.
 */
package sa.edu.daldanex.ui.about_start;

import sa.edu.daldanex.ui.common.interfaces.IBaseView;
import sa.edu.daldanex.ui.common.interfaces.IServerStringResponse;

public interface AboutContract {
    interface View extends IBaseView {
        void showAbout(String about);
    }

    interface Presenter {
        void getAbout();

    }

    interface Model {
        void getAbout(IServerStringResponse iServerResponse);
    }

}
