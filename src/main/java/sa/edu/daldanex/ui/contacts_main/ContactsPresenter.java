/*
 * Sits between the contacts view and ContactModel. When online, it shows a loading state and asks
 * the model for the contacts JSON. It then parses that JSON into Contact objects for the view, or
 * passes the error message on. A counter keeps the loading indicator up while overlapping requests
 * are still pending.
 */
package sa.edu.daldanex.ui.contacts_main;

import java.util.Arrays;

import sa.edu.daldanex.R;
import sa.edu.daldanex.application.AppController;
import sa.edu.daldanex.ui.common.dataModel.Contact;
import sa.edu.daldanex.ui.common.interfaces.IServerStringResponse;
import sa.edu.daldanex.utils.ConnectivityManager;
import sa.edu.daldanex.utils.ServerManager;

/**
 * Presenter Class For Contacts Implementation
 */
public class ContactsPresenter implements UniContactsContract.Presenter {

    UniContactsContract.View mView;
    UniContactsContract.Model mModel;

    private int loadingCount = 0;

    public ContactsPresenter(UniContactsContract.View view) {
        mView = view;
        mModel = new ContactModel();
    }

    /**
     * Two refreshes in flight push the count to 2, and the indicator stays on. The first reply
     * drops it to 1 and only the second reply, at 0, hides it.
     */
    private void showLoading(boolean show) {
        if (show) {
            loadingCount++;
            mView.showLoading(show);
        } else {
            loadingCount--;
        }

        if (!show && loadingCount <= 0)
            mView.showLoading(show);
    }

    @Override
    public void getContacts() {
        if (ConnectivityManager.isOnline(AppController.getContext())) {
            showLoading(true);

            mModel.getContacts(new IServerStringResponse() {
                @Override
                public void success(String response) {
                    mView.hideError();
                    showLoading(false);
                    // The string from the model is parsed as a JSON array of Contact.
                    Contact[] contacts = ServerManager.deSerializeStringToObject(response, Contact[].class);
                    mView.showContacts(Arrays.asList(contacts));

                }

                @Override
                public void successstatus(String status) {


                }

                @Override
                public void failed(String error) {
                    showLoading(false);
                    mView.showError(error);
                }
            });
        } else {
            // When offline, no loading is shown and the view gets a stopper error with the
            // connection message.
            mView.showStopperError(AppController.getContext().getString(R.string.connection_error));
        }

    }
}
