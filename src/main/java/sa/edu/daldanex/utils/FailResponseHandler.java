/*
 * Turns failures into user-facing text taken from the app's string resources. The VolleyError
 * overload maps transport failures by HTTP status and error class, using the Context passed in.
 * The two reply overloads read a numeric code from a server reply and map known codes to localized
 * messages. Unknown codes keep the reply's own message, or fall back to a generic error string
 * when that message is empty. On the invalid-token code they also start a re-login with the stored
 * credentials through renewAccessToken, and they return without waiting for it.
 */
package sa.edu.daldanex.utils;

import android.content.Context;
import android.util.Log;

import com.android.volley.error.AuthFailureError;
import com.android.volley.error.NetworkError;
import com.android.volley.error.NoConnectionError;
import com.android.volley.error.ParseError;
import com.android.volley.error.ServerError;
import com.android.volley.error.TimeoutError;
import com.android.volley.error.VolleyError;

import org.json.JSONException;

import sa.edu.daldanex.R;
import sa.edu.daldanex.application.AppController;
import sa.edu.daldanex.ui.common.dataModel.ResponseData;
import sa.edu.daldanex.ui.common.dataModel.ResponseStringData;
import sa.edu.daldanex.ui.common.interfaces.IServerResponse;
import sa.edu.daldanex.ui.login.LoginModel;

public class FailResponseHandler {


    /**
     * Returns an empty string when error is null; otherwise context must be non-null. The branches
     * are tested in order, so the first match decides the message.
     */
    public static String handle(VolleyError error, Context context) {
        String message = "";

        // Errors with no network response (no connection, timeout) are mapped too
        if (error != null) {
            // The status check comes first, so a response carrying Const.UN_AUTHORIZED gets the
            // auth message even when the error's class would match a later branch.
            if (error.networkResponse != null && error.networkResponse.statusCode == Const.UN_AUTHORIZED) {
                message = context.getString(R.string.AuthFailureError);
            } else if (error instanceof NoConnectionError) {
                message = context.getString(R.string.NoConnectionError);
            } else if (error instanceof NetworkError) {
                message = context.getString(R.string.NetworkError);
            } else if (error instanceof ServerError) {
                message = context.getString(R.string.ServerError);
            } else if (error instanceof AuthFailureError) {
                message = context.getString(R.string.AuthFailureError);
            } else if (error instanceof ParseError) {
                message = context.getString(R.string.ParseError);
            } else if (error instanceof TimeoutError) {
                message = context.getString(R.string.TimeoutError);
            } else
                message = context.getString(R.string.error);
        }

        return message;
    }

    /**
     * The reply's message is the starting text and a recognized status replaces it. For example,
     * an unlisted status with message "X" returns "X", and the same status with an empty message
     * returns R.string.error.
     */
    public static String handle(ResponseData response) {
        int faultCode = 0;
        String faultString = "";
        if (response.getMessage() != null && !response.getMessage().isEmpty()) {
            faultString = response.getMessage();
        }

        try {
            faultCode = response.getStatus();
            switch (faultCode) {

                // The invalid-token text is returned at once; the re-login runs through
                // LoginModel's callback and its outcome does not affect this result.
                case Const.INVALID_TOKEN:
                    faultString = AppController.getContext().getResources().getString(R.string.invalid_tocken);
                    renewAccessToken();
                    break;
                case Const.PW_EXPIRED:
                    faultString = AppController.getContext().getResources().getString(R.string.exp_pw);
                    break;
                case Const.LOCKED:
                    faultString = AppController.getContext().getResources().getString(R.string.locked);
                    break;
                case Const.INVALID_DATA:
                    faultString = AppController.getContext().getResources().getString(R.string.invalid_data);
                    break;
                case Const.EXCEPTION:
                    faultString = AppController.getContext().getResources().getString(R.string.exception);
                    break;
                case Const.SEND_FAIL:
                    faultString = AppController.getContext().getResources().getString(R.string.send_fail);
                    break;
                case Const.INVALID_IMIE:
                    faultString = AppController.getContext().getResources().getString(R.string.invalid_imie);
                    break;
                case Const.SERVICE_NOT_ACTIVE:
                    faultString = AppController.getContext().getResources().getString(R.string.service_not_active);
                    break;

                // Only here does the server's own message survive, and only if it is non-null and
                // non-empty.
                default:
                    if (faultString.isEmpty()) {
                        faultString = AppController.getContext().getResources().getString(R.string.error);
                    }
                    break;
            }

            return faultString;
        } catch (Exception ex) {

            // An exception thrown by the lookup or by the re-login call is returned as its message
            // text, which can be null.
            return ex.getMessage();
        } catch (Throwable t) {

            // Any other Throwable returns whatever faultString held when it was thrown: the server
            // message or an empty string.
            return faultString;
        }
    }

    /**
     * Same mapping as the ResponseData overload, but the code comes from getCode() instead of
     * getStatus(), so the case lists must be kept in step by hand.
     */
    public static String handle(ResponseStringData response) {
        int faultCode = 0;
        String faultString = "";
        if (response.getMessage() != null && !response.getMessage().isEmpty()) {
            faultString = response.getMessage();
        }

        try {
            faultCode = response.getCode();
            switch (faultCode) {

                case Const.INVALID_TOKEN:
                    faultString = AppController.getContext().getResources().getString(R.string.invalid_tocken);
                    renewAccessToken();

                    break;
                case Const.PW_EXPIRED:
                    faultString = AppController.getContext().getResources().getString(R.string.exp_pw);
                    break;
                case Const.LOCKED:
                    faultString = AppController.getContext().getResources().getString(R.string.locked);
                    break;
                case Const.INVALID_DATA:
                    faultString = AppController.getContext().getResources().getString(R.string.invalid_data);
                    break;
                case Const.EXCEPTION:
                    faultString = AppController.getContext().getResources().getString(R.string.exception);
                    break;
                case Const.SEND_FAIL:
                    faultString = AppController.getContext().getResources().getString(R.string.send_fail);
                    break;
                case Const.INVALID_IMIE:
                    faultString = AppController.getContext().getResources().getString(R.string.invalid_imie);
                    break;
                case Const.SERVICE_NOT_ACTIVE:
                    faultString = AppController.getContext().getResources().getString(R.string.service_not_active);
                    break;

                default:
                    if (faultString.isEmpty()) {
                        faultString = AppController.getContext().getResources().getString(R.string.error);
                    }
                    break;
            }

            return faultString;
        } catch (Exception ex) {

            return ex.getMessage();
        } catch (Throwable t) {

            return faultString;
        }
    }

    /**
     * Logs in again with the user name and password held by PrefManager. All three callbacks are
     * empty, so nothing here observes success or failure, and a JSONException from building the
     * request is only logged.
     */
    static void renewAccessToken() {

        LoginModel loginModel = new LoginModel();
        try {
            loginModel.login(PrefManager.newInstance().getUserName(), PrefManager.newInstance().getUserPw(), new IServerResponse() {
                @Override
                public void success(Object value) {

                }

                @Override
                public void failed(String errorMessage) {

                }

                @Override
                public void successstatus(String value) {

                }


            });
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }


    }

}
