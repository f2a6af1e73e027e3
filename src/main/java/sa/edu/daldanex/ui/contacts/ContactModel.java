/*
 * Fetches the contacts list from the server with a Volley JSON GET request and reports the outcome
 * through an IServerStringResponse callback. Any cached entry for the URL is evicted first, so the
 * request goes to the network. A response whose Status equals Const.SUCCEEDED passes the string
 * under Body.vn to success. Other status values are turned into a message by FailResponseHandler,
 * and transport errors reach the error listener. Each branch shown ends in a call to success or
 * failed.
 */
package sa.edu.daldanex.ui.contacts;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;
import com.android.volley.request.JsonObjectRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import sa.edu.daldanex.application.AppController;
import sa.edu.daldanex.ui.common.dataModel.ResponseData;
import sa.edu.daldanex.ui.common.interfaces.IServerStringResponse;
import sa.edu.daldanex.utils.Const;
import sa.edu.daldanex.utils.FailResponseHandler;
import sa.edu.daldanex.utils.RequestManager;
import sa.edu.daldanex.utils.ServerManager;
import sa.edu.daldanex.utils.ServerUri;

public class ContactModel implements UniContactsContract.Model {
    private String TAG = "Model";
    @Override
    public void getContacts(final IServerStringResponse iServerResponse) {
        String url = ServerUri.getContactsURL();
        JSONObject params = ServerManager.getPublicHeader();
        // Removing the cached entry makes the queue fetch a fresh list instead of serving the
        // previous response for the same URL.
        RequestManager.getRequestQueue().getCache().remove(url);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, url, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A null response, or one without a Status field, counts as a failure and
                        // is reported with the generic "Error" message in the else branch below.
                        if (response != null && response.has("Status")) {
                            Log.i(TAG, response.toString());
                            try {
                                if (response.getInt("Status") == Const.SUCCEEDED) {
                                    // A success status alone is not enough: the payload must sit
                                    // under Body.vn. It is handed on as a raw string for the
                                    // caller to deserialize.
                                    if (response.has("Body") && response.getJSONObject("Body").has("vn"))
                                        iServerResponse.success(response.getJSONObject("Body").getString("vn"));
                                    else
                                        iServerResponse.failed("Error");
                                } else {
                                    // For a non-success status, the whole response is re-parsed
                                    // into ResponseData so FailResponseHandler can build the
                                    // message passed to failed.
                                    ResponseData responseData = ServerManager.deSerializeStringToObject(response.toString(), ResponseData.class);
                                    String errorMessage = FailResponseHandler.handle(responseData);
                                    Log.i(TAG, "Account Not Exists " + errorMessage);
                                    iServerResponse.failed(errorMessage);
                                }
                            } catch (JSONException e) {
                                // This is reached when Status is not an int or Body is not a JSON
                                // object. The caller then gets the generic failure instead of the
                                // exception escaping the listener.
                                e.printStackTrace();
                                iServerResponse.failed("Error");
                            }
                        } else {
                            iServerResponse.failed("Error");
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // HTTP and network failures end here, and the user-facing message is derived from
                // the VolleyError using the application context.
                Log.i(TAG, "Volley Error " + error);
                iServerResponse.failed(FailResponseHandler.handle(error, AppController.getContext()));
            }
        }) {

            /**
             * Passing some request headers
             * */


            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Headers come from ServerManager's public header map instead of Volley's empty
                // default.
                return ServerManager.getpublicHeaderMap();
            }

        };

        // Adding request to request queue
        RequestManager.getRequestQueue().add(jsObjRequest);
    }
}
