/*
 * Connects LoginActivity to LoginModel. Each action is refused with a connection error when
 * offline. login shows the loading dialog and sends the model's three outcomes to the view:
 * success, error, or the update alert. After the view gets a login success it calls firstlogin,
 * whose JSON is deserialized into FirstLogininfo and handed back to choose the next screen.
 */
package sa.edu.daldanex.ui.login;

import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sa.edu.daldanex.R;
import sa.edu.daldanex.application.AppController;
import sa.edu.daldanex.ui.common.dataModel.FirstLogininfo;
import sa.edu.daldanex.ui.common.interfaces.IServerResponse;
import sa.edu.daldanex.ui.common.interfaces.IServerStringResponse;
import sa.edu.daldanex.utils.ConnectivityManager;
import sa.edu.daldanex.utils.ServerManager;

public class LoginPresenter implements ILoginContract.Presenter {
    private ILoginContract.Model mModel;
    private ILoginContract.View mView;

    public LoginPresenter(ILoginContract.View view) {
        mView = view;
        mModel = new LoginModel();
    }

    @Override
    public void login(final String userName, String password) {
        if (ConnectivityManager.isOnline(AppController.getContext())) {
            // The model's login declares JSONException; any exception thrown while building or
            // queueing the request is shown as an error.
            try {
                mView.showLoading(true);
                mModel.login(userName, password, new IServerResponse() {
                    @Override
                    public void success(Object response) {
                        mView.showLoading(false);
                        // The view's loginSuccess goes on to call firstlogin on this presenter.
                        mView.loginSuccess();
                    }

                    @Override
                    public void failed(String response) {
                        mView.showLoading(false);
                        mView.showError(response);
                    }
                    @Override
                    public void successstatus(String response) {
                        mView.showLoading(false);
                        mView.alert(response);
                    }
                });

            } catch (Exception e) {
                Log.e("Login", e.getMessage());
                mView.showError(e.getMessage());
            }
        } else {
            mView.showStopperError(AppController.getContext().getString(R.string.connection_error));
        }


    }

    @Override
    public void firstlogin(String userName)
    {
        if (ConnectivityManager.isOnline(AppController.getContext())) {
            // No loading indicator is shown for this lookup.
            mModel.getFirstLogin(userName, new IServerStringResponse() {
                @Override
                public void success(String response) {
                    mView.hideError();
                    // response is the Body text from getFirstLogin, expected to hold the IsFirst
                    // field.
                    FirstLogininfo info=ServerManager.deSerializeStringToObject(response, FirstLogininfo.class);
                    mView.getfirst(info);
                }
                @Override
                public void successstatus(String response) {  }
                @Override
                public void failed(String response) {
                    mView.showError(response);
                }
            });
        } else {
            mView.showStopperError(AppController.getContext().getString(R.string.connection_error));
        }


    }





    /**
     * Gson-mapped holder for a single JSON field named "x", exposed through a getter and setter.
     */
    class Enc_PW {
        @SerializedName("x")
        @Expose
        private String x;

        public String getX() {
            return x;
        }

        public void setX(String x) {
            this.x = x;
        }

    }
}
