/*
 * Fetches the contacts list from the server with a Volley GET and reports the outcome through an
 * IServerStringResponse callback. The cached copy for the URL is dropped before the request is
 * queued, so each call goes to the network. The public header map is sent as the HTTP headers
 * through an overridden getHeaders. A successful reply hands the raw string found under Body.vn to
 * success(). Every other path, including network and HTTP errors, ends in failed() with a message.
 */
package sa.edu.daldanex.ui.contacts_main;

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

/**
 * Model Class For Contacts Implementation
 */
public class ContactModel implements UniContactsContract.Model
{
    /**
     * Important TAG for Debugging
     */
    private String TAG = "Model";

    @Override
    public void getContacts(final IServerStringResponse iServerResponse) {
        String url = ServerUri.getContactsURL();

        JSONObject header = ServerManager.getPublicHeader();
        // Removing the cache entry first means a refresh never gets a stale copy back from the
        // shared request queue's cache.
        RequestManager.getRequestQueue().getCache().remove(url);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, header, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A reply without a Status key is handled like a null reply and reported as a
                // generic failure.
                if (response != null && response.has("Status")) { // when response is filled
                    Log.i(TAG, response.toString());

                    try {
                        // Only Status 200 with Body.vn reaches success(). If Body or vn is
                        // missing, or a JSONException is thrown, it fails.
                        if (response.getInt("Status") == Const.SUCCEEDED) {
                            if (response.has("Body")) {
                                JSONObject body = response.getJSONObject("Body");
                                if (body.has("vn")) {
                                    iServerResponse.success(body.getString("vn"));
                                } else
                                    iServerResponse.failed("Error");
                            } else
                                iServerResponse.failed("Error");
                        } else {
                            // A non-success Status is mapped onto ResponseData so
                            // FailResponseHandler can turn it into the message passed to failed().
                            ResponseData responseData = ServerManager.deSerializeStringToObject(response.toString(), ResponseData.class);
                            // in case of wrong credentials
                            String message = FailResponseHandler.handle(responseData);
                            Log.i(TAG, "Account Not Exists " + message);
                            iServerResponse.failed(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        iServerResponse.failed("Error");
                    }
                } else
                    iServerResponse.failed("Error");
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i(TAG, "Volley Error " + error);
                // Network and HTTP-level errors go through the VolleyError overload of
                // FailResponseHandler, which gets the application context to build its message.
                iServerResponse.failed(FailResponseHandler.handle(error, AppController.getContext()));
            }
        }) {
            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return ServerManager.getpublicHeaderMap();
            }
        };

        // The request runs asynchronously, so getContacts returns at once and the result reaches
        // the caller only through iServerResponse.
        RequestManager.getRequestQueue().add(request);

    }
}
