/*
 * Checks connectivity, shows loading, asks ContactModel for the raw contacts string, deserializes
 * it into Contact objects and hands them to the view. A failure passes its message to showError.
 * When offline, a blocking error is shown and no request is sent. Loading is reference-counted, so
 * the indicator hides only after the last pending request settles.
 */
package sa.edu.daldanex.ui.contacts;

import java.util.Arrays;

import sa.edu.daldanex.R;
import sa.edu.daldanex.application.AppController;
import sa.edu.daldanex.ui.common.dataModel.Contact;
import sa.edu.daldanex.ui.common.interfaces.IServerStringResponse;
import sa.edu.daldanex.utils.ConnectivityManager;
import sa.edu.daldanex.utils.ServerManager;

public class ContactsPresenter implements UniContactsContract.Presenter {


    UniContactsContract.View mView;
    UniContactsContract.Model mModel;
    /**
     * This counts the requests currently holding the loading indicator.
     */
    private int loadingCount = 0;

    public ContactsPresenter(UniContactsContract.View mView) {
        this.mView = mView;
        mModel = new ContactModel();
    }

    /**
     * For example, two quick refreshes raise the count to 2. The first to finish lowers it to 1
     * and leaves the spinner showing; the second lowers it to 0 and hides it.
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
                public void success(String data) {
                    mView.hideError();
                    showLoading(false);
                    // The string from the model's Body.vn is parsed as an array of Contact and
                    // wrapped as a list for the view.
                    Contact[] contacts = ServerManager.deSerializeStringToObject(data, Contact[].class);
                    mView.showContacts(Arrays.asList(contacts));
                }

                @Override
                public void failed(String string) {
                    showLoading(false);
                    mView.showError(string);
                }

                @Override
                public void successstatus(String statusCode) {
                }
            });
        } else {
            // When offline, no request is made and loadingCount is left unchanged.
            mView.showStopperError(AppController.getContext().getString(R.string.connection_error));
        }
    }

}
