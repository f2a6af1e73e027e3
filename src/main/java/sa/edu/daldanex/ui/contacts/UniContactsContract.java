/*
 * Groups the contacts screen's view, presenter and model interfaces. The presenter sits between a
 * view that renders Contact lists and a model that fetches them as a raw string.
 */
package sa.edu.daldanex.ui.contacts;

import java.util.List;

import sa.edu.daldanex.ui.common.dataModel.Contact;
import sa.edu.daldanex.ui.common.interfaces.IBaseView;
import sa.edu.daldanex.ui.common.interfaces.IServerStringResponse;

public interface UniContactsContract {
    interface View extends IBaseView {
        void showContacts(List<Contact> contactsList);
    }

    interface Presenter {
        void getContacts();
    }

    interface Model {
        void getContacts(IServerStringResponse iServerResponse);
    }
}
