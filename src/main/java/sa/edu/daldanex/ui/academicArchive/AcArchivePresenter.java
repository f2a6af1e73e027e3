/*
 * Sits between the fragment and the model. Each request first checks connectivity; when offline,
 * nothing is sent and the view gets a stopper error with the connection message. When online it
 * shows the loading indicator, calls the model and, on reply, hides the indicator, parses the
 * academic JSON text and passes a typed list to the view. A count of pending requests keeps the
 * indicator up while any of them is still running.
 */
package sa.edu.daldanex.ui.academicArchive;

import java.util.ArrayList;
import java.util.Arrays;

import sa.edu.daldanex.R;
import sa.edu.daldanex.application.AppController;
import sa.edu.daldanex.ui.common.dataModel.AcArchiveItem;
import sa.edu.daldanex.ui.common.dataModel.Lookup;
import sa.edu.daldanex.ui.common.interfaces.IServerStringResponse;
import sa.edu.daldanex.utils.ConnectivityManager;
import sa.edu.daldanex.utils.ServerManager;

public class AcArchivePresenter implements AcArchiveContract.Presenter {
    /**
     * Number of requests started and not yet answered; the indicator is hidden only when it falls
     * to zero or below.
     */
    private int loadingCount = 0;
    AcArchiveContract.View mView;
    AcArchiveContract.Model mModel;

    public AcArchivePresenter(AcArchiveContract.View mainView) {
        this.mView = mainView;
        mModel = new AcArchiveModel();
    }

    /**
     * Example: getStages raises the count to 1; its reply lowers it to 0 and hides the indicator,
     * then showStages calls getAcArchive, which raises it to 1 and shows it again. With two
     * archive requests pending, the first reply leaves 1 and the indicator stays.
     */
    private void showLoading(boolean isLoading) {
        if (isLoading) {
            loadingCount++;
            mView.showLoading(isLoading);
        } else
            loadingCount--;
        if (!isLoading && loadingCount <= 0) {
            mView.showLoading(isLoading);
        }
    }

    @Override
    public void getStages(String linkedId) {
        if (ConnectivityManager.isOnline(AppController.getContext())) {
            showLoading(true);
            mModel.getStages(linkedId, new IServerStringResponse() {
                @Override
                public void success(String response) {
                    // Clears any earlier error before the new data is shown.
                    mView.hideError();
                    showLoading(false);
                    // The response is the Body.academic text from the model, parsed here as a
                    // Lookup array.
                    Lookup[] stages = ServerManager.deSerializeStringToObject(response, Lookup[].class);
                    mView.showStages(Arrays.asList(stages));
                }

                @Override
                public void failed(String error) {
                    showLoading(false);
                    mView.showError(error);
                }

                @Override
                public void successstatus(String response) {

                }
            });
        } else {
            mView.showStopperError(AppController.getContext().getString(R.string.connection_error));
        }
    }

    @Override
    public void getAcArchive(String linkedId, String stageTerm, String year) {
        if (ConnectivityManager.isOnline(AppController.getContext())) {
            showLoading(true);
            // The third parameter goes to the model as its term argument.
            mModel.getAcArchive(linkedId, stageTerm, year, new IServerStringResponse() {
                @Override
                public void success(String response) {
                    mView.hideError();
                    showLoading(false);
                    AcArchiveItem[] acArchiveData = ServerManager.deSerializeStringToObject(response, AcArchiveItem[].class);
                    // Copied into an ArrayList because showAcArchive takes one, while
                    // Arrays.asList gives a fixed-size list.
                    ArrayList<AcArchiveItem> acArchiveItems = new ArrayList<>(Arrays.asList(acArchiveData));
                    mView.showAcArchive(acArchiveItems);
                }

                @Override
                public void failed(String error) {
                    showLoading(false);
                    mView.showError(error);
                }

                @Override
                public void successstatus(String response) {

                }
            });
        } else {
            // No request is made and the loading count is left unchanged.
            mView.showStopperError(AppController.getContext().getString(R.string.connection_error));
        }
    }
}
