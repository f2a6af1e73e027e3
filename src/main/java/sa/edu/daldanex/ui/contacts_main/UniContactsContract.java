package sa.edu.daldanex.ui.contacts_main;

import java.util.List;

import sa.edu.daldanex.ui.common.dataModel.Contact;
import sa.edu.daldanex.ui.common.interfaces.IBaseView;
import sa.edu.daldanex.ui.common.interfaces.IServerStringResponse;

/**
 * Contract For Contacts Implementation
 */
public interface UniContactsContract {
    /**
     * To Connect Fragment Layout With Presenter In MVP Design Paradgim
     */
    interface View extends IBaseView {
        /**
         * Receives the parsed list. Null or empty lists may be ignored by the view.
         */
        void showContacts(List<Contact> contacts);
    }

    /**
     * To Connect Presenter With View Layout In MVP Design Paradgim
     *
     */
    interface Presenter {
        /**
         * Asynchronous: the result comes back later through showContacts or showError.
         */
        void getContacts();
    }

    /**
     * interface To Connect Model With View Layout In MVP Design Paradgim
     * <p>
     */
    interface Model {
        /**
         * Implementations report exactly through iServerResponse once the network reply arrives.
         */
        void getContacts(IServerStringResponse iServerResponse);
    }

}
