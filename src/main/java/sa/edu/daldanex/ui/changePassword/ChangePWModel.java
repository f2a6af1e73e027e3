/*
 * Sends a password change as a Volley GET request and turns the JSON reply into one of three
 * callbacks. Both passwords are padded with random text, Base64-encoded and placed in the URL
 * built by ServerUri, with headers from ServerManager. The reply's Status picks the callback:
 * success with the Body, successstatus with the server Message when the service is inactive, or
 * failed with a message from FailResponseHandler. Network errors also go to failed.
 */
package sa.edu.daldanex.ui.changePassword;

import android.util.Base64;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import sa.edu.daldanex.application.AppController;
import sa.edu.daldanex.ui.common.dataModel.ResponseData;
import sa.edu.daldanex.ui.common.interfaces.IServerStringResponse;
import sa.edu.daldanex.utils.Const;
import sa.edu.daldanex.utils.CustomJsonObjectRequest;
import sa.edu.daldanex.utils.FailResponseHandler;
import sa.edu.daldanex.utils.RequestManager;
import sa.edu.daldanex.utils.ServerManager;
import sa.edu.daldanex.utils.ServerUri;
import sa.edu.daldanex.utils.Utils;

public class ChangePWModel implements ChangePWContract.Model {

    //TAG
    private String TAG = "Model";

    @Override
    public void changePassword(String userId, String currentPw, String newPw, final IServerStringResponse iServerResponse) {
        // Each password is wrapped between Utils.getRandomString(2) and Utils.getRandomString(4)
        // before encoding. NO_WRAP keeps the Base64 text on one line, so no newline ends up in the
        // URL.
        String currentPwEncoded = Base64.encodeToString((Utils.getRandomString(2) + currentPw
                        + Utils.getRandomString(4)).getBytes(),
                Base64.NO_WRAP);
        String newPwEncoded = Base64.encodeToString((Utils.getRandomString(2) + newPw
                        + Utils.getRandomString(4)).getBytes(),
                Base64.NO_WRAP);
        String url = ServerUri.changePasswordURL(userId, currentPwEncoded, newPwEncoded);
        // Headers
        JSONObject headers = ServerManager.getHeader();
        // Dropping any cached entry for this URL makes Volley fetch a fresh reply instead of
        // serving a stored one.
        RequestManager.getRequestQueue().getCache().remove(url);
        // Create request
        CustomJsonObjectRequest jsonObjReq= new CustomJsonObjectRequest(Request.Method.GET, url,
                headers, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A null reply, or one without Status, reports the plain text "error" through
                    // failed.
                    if(response != null && response.has("Status")) {
                        if(response.getInt("Status") == Const.SUCCEEDED) {
                            // A success status without a Body calls no callback.
                            if(response.has("Body")) {
                                iServerResponse.success(response.getString("Body"));
                            }
                        } else {
                            try {
                                // An inactive service is passed on through successstatus with the
                                // server's own Message, which the presenter shows as an alert.
                                if (response.getInt("Status")==Const.SERVICE_NOT_ACTIVE) {
                                        String errorMessage =   response.getString("Message");
                                        iServerResponse.successstatus(errorMessage);
                                            } else {
                                // Any other status is parsed into ResponseData and turned into a
                                // message by FailResponseHandler.
                                String errorMessage = FailResponseHandler.handle(
                                        ServerManager.deSerializeStringToObject(response.toString(), ResponseData.class));
                                Log.i(TAG, "Account Not Exists " + errorMessage);
                                iServerResponse.failed(errorMessage);
                            }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        iServerResponse.failed("error");
                    }
                } catch (JSONException e) {
                    // A JSON error while reading the reply is only logged, so no callback runs for
                    // that reply.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i(TAG, "Volley Error " + error);
                // Transport failures, such as a timeout or an HTTP error status, are turned into
                // text by FailResponseHandler using the app context.
                iServerResponse.failed(FailResponseHandler.handle(error, AppController.getContext()));

            }
        });

        // Adding request to volley request queue
        RequestManager.getRequestQueue().add(jsonObjReq);
    }
}
