/*
 * Declares the three roles of the support screen: the view shows services and results, the
 * presenter turns user actions into requests, and the model sends them and reports back through
 * IServerStringResponse callbacks.
 */
package sa.edu.daldanex.ui.techSupport;

import java.io.File;

import org.json.JSONException;

import sa.edu.daldanex.ui.common.interfaces.IBaseView;
import sa.edu.daldanex.ui.common.interfaces.IServerStringResponse;

interface SupportContract {
    interface View extends IBaseView {

        void showServices(String[] services);

        void isSuccess(String message);

        void attachFile();

        /**
         * Receives the uploaded attachment's URL, which the fragment then passes on to
         * Presenter.save.
         */
        void setFileURL(String fileUrl);
        void Alertview(String message);
    }

    interface Presenter {
        void showServices(String userType);

        void attachFile(File file);

        void save(String username, String problemMessage, String attachments, String servicesNotWorking);
    }

    interface Model {

        void getServices(String userType, IServerStringResponse iServerResponse);

        void uploadFile(File file, IServerStringResponse iServerResponse);

        /**
         * In SupportModel this exception comes from building the JSON body, before the request is
         * queued.
         */
        void save(String username, String problemMessage, String attachments, String servicesNotWorking, IServerStringResponse iServerStringResponse) throws JSONException;
    }
}
