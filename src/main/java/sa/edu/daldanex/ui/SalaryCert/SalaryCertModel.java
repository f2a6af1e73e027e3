/*
 * Sends four GET requests through the shared Volley queue from RequestManager and reports each
 * outcome only through the IServerStringResponse passed in; every method returns right after
 * queuing. Each request first evicts any cached entry stored under its URL, sends the header map
 * from ServerManager, and reads a JSON envelope with a numeric "Status" and a "Body". A Status
 * equal to Const.SUCCEEDED hands a piece of Body to success as a string for the caller to
 * deserialize. Other statuses are deserialized into ResponseData and turned into a message by
 * FailResponseHandler for failed, and transport errors go through FailResponseHandler with the
 * application context.
 */
package sa.edu.daldanex.ui.SalaryCert;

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

public class SalaryCertModel implements SalaryCertContract.Model {
    /**
     * Shared log tag for every request and response line written by this model.
     */
    private String TAG = "Model";
    @Override
    public void getCategories(final IServerStringResponse iServerResponse) {

        // The categories endpoint takes no parameters, so the URL and its cache key are the same
        // on every call.
        String requestURL = ServerUri.getCategoriesURL();
        // This object is passed as the request's JSON body argument; the HTTP headers themselves
        // come from the getHeaders override below.
        JSONObject jsonObject = ServerManager.getHeader();
        //noinspection deprecation
        RequestManager.getRequestQueue().getCache().remove(requestURL);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, requestURL, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A null reply or one without "Status" cannot be classified, so it is
                        // reported as the generic "Error" failure.
                        if (response != null && response.has("Status")) {

                            Log.i(TAG, response.toString());
                            try {
                                // getInt throws a JSONException when Status is missing or not a
                                // number, which lands in the catch below.
                                if (response.getInt("Status") == Const.SUCCEEDED) {
                                    if (response.has("Body") && response.getJSONObject("Body").has("Categories")) {
                                        // getString turns whatever Categories holds, such as a
                                        // JSON array, into its text, which the presenter later
                                        // deserializes into an array of categories.
                                        iServerResponse.success(response.getJSONObject("Body").getString("Categories"));
                                    }
                                } else {
                                    // The whole reply, not just Body, is deserialized so that
                                    // FailResponseHandler can build the message from the server's
                                    // status fields.
                                    ResponseData responseData = ServerManager.deSerializeStringToObject(response.toString(), ResponseData.class);
                                    String errorMsg = FailResponseHandler.handle(responseData);
                                    Log.i(TAG, "Account Not Exists " + errorMsg);
                                    iServerResponse.failed(errorMsg);

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A reply whose fields have the wrong JSON types still ends the
                                // request, with the generic "Error" message.
                                iServerResponse.failed("Error");
                            }

                        } else {
                            iServerResponse.failed("Error");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i(TAG, "Volley Error " + error);
                // Volley errors (timeouts, no connection, HTTP error codes) are turned into a
                // displayable message using the application context, not an activity.
                iServerResponse.failed(FailResponseHandler.handle(error, AppController.getContext()));

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Headers are fetched when Volley sends the request, so they reflect the header
                // values ServerManager holds at that time.
                return ServerManager.getHeaderMap();
            }
        };
        // Queuing makes the request asynchronous; the listeners above are the only way results
        // reach the caller.
        RequestManager.getRequestQueue().add(jsonObjectRequest);
    }

    @Override
    public void getSubCategories(String categoryId, final IServerStringResponse iServerResponse) {

        // The category id is embedded in the URL, so each category gets its own cache entry and
        // its own eviction below.
        String requestURL = ServerUri.getSubCategoriesURL(categoryId);
        JSONObject jsonObject = ServerManager.getHeader();
        //noinspection deprecation
        RequestManager.getRequestQueue().getCache().remove(requestURL);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, requestURL, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null && response.has("Status")) {

                            Log.i(TAG, response.toString());
                            try {
                                if (response.getInt("Status") == Const.SUCCEEDED) {
                                    if (response.has("Body") && response.getJSONObject("Body").has("CategoriesName")) {
                                        // Sub-categories arrive under the key "CategoriesName",
                                        // not "Categories", and are passed on as text for
                                        // deserialization into an array.
                                        iServerResponse.success(response.getJSONObject("Body").getString("CategoriesName"));
                                    }
                                } else {
                                    ResponseData responseData = ServerManager.deSerializeStringToObject(response.toString(), ResponseData.class);
                                    String errorMsg = FailResponseHandler.handle(responseData);
                                    Log.i(TAG, "Account Not Exists " + errorMsg);
                                    iServerResponse.failed(errorMsg);

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            iServerResponse.failed("Error");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i(TAG, "Volley Error " + error);
                iServerResponse.failed(FailResponseHandler.handle(error, AppController.getContext()));

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return ServerManager.getHeaderMap();
            }
        };
        RequestManager.getRequestQueue().add(jsonObjectRequest);
    }

    @Override
    public void getCertData(String employeeId, final IServerStringResponse iServerResponse) {
        // The employee id is part of the URL, so eviction below only affects the cached entry for
        // that employee.
        String requestURL = ServerUri.getsalaryCertURL(employeeId);
        JSONObject jsonObject = ServerManager.getHeader();
        //noinspection deprecation
        RequestManager.getRequestQueue().getCache().remove(requestURL);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, requestURL, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null && response.has("Status")) {
                            Log.i(TAG, response.toString());

                                try {
                                    // Status is read as an int in each branch; a SUCCEEDED reply
                                    // is handled first, then the service-inactive code, then every
                                    // other code as a failure.
                                    if (response.getInt("Status") == Const.SUCCEEDED) {
                                        if (response.has("Body")) {
                                            // getJSONObject("Body") throws when Body is not an
                                            // object, so for example
                                            // {"Status":S,"Body":{"info":{...}}} yields the info
                                            // text, {"Body":{"x":1}} yields "{\"x\":1}", and
                                            // {"Body":"text"} falls into the catch and fails with
                                            // "Error".
                                            if (response.getJSONObject("Body").has("info"))
                                                iServerResponse.success(response.getJSONObject("Body").getString("info"));
                                            else
                                                iServerResponse.success(response.getString("Body"));
                                        }
                                    } else if(response.getInt("Status") == Const.SERVICE_NOT_ACTIVE){
                                        // A service-not-active reply carries its explanation in
                                        // "Message" and is routed to successstatus rather than
                                        // failed, so the caller can present it separately from
                                        // errors.
                                        String errorMsg = response.getString("Message");
                                        iServerResponse.successstatus(errorMsg);

                                    } else {
                                        ResponseData responseData = ServerManager.deSerializeStringToObject(response.toString(), ResponseData.class);
                                        String errorMsg = FailResponseHandler.handle(responseData);
                                        Log.i(TAG, "Account Not Exists " + errorMsg);
                                        iServerResponse.failed(errorMsg);

                                    }
                                } catch (JSONException e) {
                                    // Any type mismatch in the envelope reports the generic
                                    // "Error" message.
                                    iServerResponse.failed("Error");
                            }
                        } else {
                            iServerResponse.failed("Error");
                        }
                    }
                }, (error) -> {
            // This lambda takes the ErrorListener role, handling transport errors the same way as
            // the other requests.
            Log.i(TAG, "Volley Error " + error);
            iServerResponse.failed(FailResponseHandler.handle(error, AppController.getContext()));

        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return ServerManager.getHeaderMap();
            }
        };
        RequestManager.getRequestQueue().add(jsonObjectRequest);
    }

    @Override
    public void verifyCert(final String userName, String certificateType, String organization, final IServerStringResponse iServerResponse) {
        // All three parameters go into the URL, so the cache entry evicted below is specific to
        // that user, certificate type and organization combination.
        String requestURL = ServerUri.getVerifyCertURL(userName, certificateType, organization);
        JSONObject jsonObject = ServerManager.getHeader();
        //noinspection deprecation
        RequestManager.getRequestQueue().getCache().remove(requestURL);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, requestURL, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null && response.has("Status")) {

                            Log.i(TAG, response.toString());
                            try {
                                if (response.getInt("Status") == Const.SUCCEEDED) {
                                    if (response.has("Body")) {
                                        if (response.getJSONObject("Body").has("verificationCode")) {
                                            // The server returns only a verification code; the
                                            // download link is built locally from it, so
                                            // {"Body":{"verificationCode":"c"}} yields
                                            // ServerUri.getCertDownloadURL("c") as the success
                                            // value.
                                            String downloadURL = ServerUri.getCertDownloadURL(response.getJSONObject("Body").getString("verificationCode"));
                                            Log.i(TAG, "Cert Download URL" + downloadURL);
                                            iServerResponse.success(downloadURL);
                                        } else {
                                            // Without a verification code the raw Body text is
                                            // passed to success, so the caller receives a string
                                            // that may not be a URL.
                                            iServerResponse.success(response.getString("Body"));
                                        }
                                    }
                                } else {
                                    ResponseData responseData = ServerManager.deSerializeStringToObject(response.toString(), ResponseData.class);
                                    String errorMsg = FailResponseHandler.handle(responseData);
                                    Log.i(TAG, "Account Not Exists " + errorMsg);
                                    iServerResponse.failed(errorMsg);

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            iServerResponse.failed("Error");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i(TAG, "Volley Error " + error);
                iServerResponse.failed(FailResponseHandler.handle(error, AppController.getContext()));

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return ServerManager.getHeaderMap();
            }
        };
        RequestManager.getRequestQueue().add(jsonObjectRequest);
    }
}
