/*
 * Sends the user screen's server calls through Volley and turns each JSON reply into one callback
 * on the IServerStringResponse passed in. Each public method builds a GET URL with ServerUri,
 * removes any cache entry under that URL, adds the header map from ServerManager, and queues the
 * request on the shared RequestManager queue. Each call therefore returns at once, and the
 * callback runs later. A reply whose "Status" is 200 yields its "Body" string, and any other
 * status is turned into a message by FailResponseHandler. The update pair and the confirm pair
 * each share one helper, told apart by the isMobile flag.
 */
package sa.edu.daldanex.ui.user;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;
import com.android.volley.request.JsonObjectRequest;

import java.net.HttpURLConnection;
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
 * Package-private, so it can only be created from within sa.edu.daldanex.ui.user.
 */
class UserDetailsModel implements UserContract.Model {
    /**
     * Log tag used by every response and error listener below.
     */
    private String TAG = "UserDetailsModel";

    @Override
    public void getUserDetails(String userName, final IServerStringResponse iServerResponse) {

        // The user name is placed in the URL, and ServerUri decides its exact form.
        String url = ServerUri.getStaffInfoURL(userName);
        // This header JSON is given as the request-body argument of JsonObjectRequest, while the
        // HTTP headers come from getHeaders below.
        final JSONObject jsonObject = ServerManager.getHeader();
        // Removing the entry before queuing means an earlier reply stored under this URL is not
        // reused for a repeated call with the same user name.
        RequestManager.getRequestQueue().getCache().remove(url);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.GET, url, jsonObject, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // The key check is case-sensitive: only a non-null reply that has "Status"
                        // with a capital S takes this path, and everything else goes to the else
                        // branch.
                        if (response != null && response.has("Status")) {
                            Log.i(TAG, response.toString());
                            try {
                                // HTTP_OK is 200, so a reply of {"Status":200,"Body":"x"} calls
                                // success("x").
                                if (response.getInt("Status") == HttpURLConnection.HTTP_OK) {
                                    // When a 200 reply has no Body, neither success nor failed is
                                    // called.
                                    if (response.has("Body")) {
                                        String result = response.getString("Body");
                                        iServerResponse.success(result);
                                    }
                                } else {
                                    // The whole reply is read back as ResponseData, and
                                    // FailResponseHandler turns it into the text given to failed;
                                    // a Status of 404, for example, ends here.
                                    String message = FailResponseHandler.handle(ServerManager.deSerializeStringToObject(response.toString(), ResponseData.class));
                                    Log.i(TAG, "Account Not Exists " + message);
                                    iServerResponse.failed(message);
                                }

                            } catch (JSONException e) {
                                // A JSONException, such as from a non-integer Status, is only
                                // printed, and no callback is made.
                                e.printStackTrace();
                            }

                        } else {
                            // Reached when "Status" is absent; this branch reads the lowercase
                            // "status" and "message" keys instead.
                            try {
                                // A status equal to Const.SERVICE_NOT_ACTIVE passes the server
                                // message on through successstatus, a callback only this method
                                // uses. Any other integer gives failed("Error"), and a missing
                                // "status" throws JSONException and ends with no callback.
                                if (response.getInt("status") == Const.SERVICE_NOT_ACTIVE) {
                                    String message = response.getString("message");
                                    iServerResponse.successstatus(message);
                                } else
                                    iServerResponse.failed("Error");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.i(TAG, "Volley Error " + error);
                        // Network, timeout and HTTP errors reported by Volley arrive here, and
                        // FailResponseHandler builds the message using the application context.
                        String message = FailResponseHandler.handle(error, AppController.getContext());
                        iServerResponse.failed(message);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Each request in this class sends the header map from ServerManager with its
                // call.
                return ServerManager.getHeaderMap();
            }

        };

        // Queuing returns immediately, and the listeners above run once Volley delivers a reply or
        // an error.
        RequestManager.getRequestQueue().add(jsObjRequest);
    }

    /**
     * The helper's parameter order is isMobile, oldMobile, newMobile, oldMail, newMail, so
     * newMobile goes in the third slot here.
     */
    @Override
    public void updateMobile(String oldMobile, String oldMail, String newMobile, IServerStringResponse response) {
        // Asks for an SMS code with isMobile true and an empty new mail.
        getSmsOrMailConfCode(true, oldMobile, newMobile, oldMail, "", response);
    }


    /**
     * Here the new value goes last, after oldMail, and the empty string takes the newMobile slot.
     */
    @Override
    public void updateEmail(String oldMobile, String oldMail, String newMail, IServerStringResponse response) {
        // Asks for a mail code with isMobile false and an empty new mobile.
        getSmsOrMailConfCode(false, oldMobile, "", oldMail, newMail, response);
    }

    @Override
    public void confirmMobile(String oldMobile, String oldMail, String code, IServerStringResponse response) {
        // true selects the SMS code; confirmEmail below passes false with the same other
        // arguments.
        confirmSmsOrMailConfCode(true, oldMobile, oldMail, code, response);
    }

    @Override
    public void confirmEmail(String oldMobile, String oldMail, String code, IServerStringResponse response) {
        confirmSmsOrMailConfCode(false, oldMobile, oldMail, code, response);
    }

    @Override
    public void updateStaffInfo(String userName, String mobile, String mail, final IServerStringResponse iServerResponse) {
        // Mobile and mail are built into the GET URL by ServerUri rather than sent in a body.
        String url = ServerUri.getUpdateStaffInfoURL(userName, mobile, mail);
        final JSONObject jsonObject = ServerManager.getHeader();
        RequestManager.getRequestQueue().getCache().remove(url);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.GET, url, jsonObject, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // Unlike in getUserDetails, any reply without "Status", a null one
                        // included, ends in failed("Error").
                        if (response != null && response.has("Status")) {
                            Log.i(TAG, response.toString());
                            try {
                                if (response.getInt("Status") == HttpURLConnection.HTTP_OK) {
                                    if (response.has("Body")) {
                                        String result = response.getString("Body");
                                        // The Body string is passed to the caller unchanged.
                                        iServerResponse.success(result);
                                    }
                                } else {
                                    String message = FailResponseHandler.handle(ServerManager.deSerializeStringToObject(response.toString(), ResponseData.class));
                                    Log.i(TAG, "Account Not Exists " + message);
                                    iServerResponse.failed(message);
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
                        String message = FailResponseHandler.handle(error, AppController.getContext());
                        iServerResponse.failed(message);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return ServerManager.getHeaderMap();
            }

        };

        // Asynchronous like the others: the callback fires after this method has returned.
        RequestManager.getRequestQueue().add(jsObjRequest);
    }

    //getting sms or mail Confirmation code
    void getSmsOrMailConfCode(boolean isMobile, String oldMobile, String newMobile, String oldMail, String newMail, final IServerStringResponse iServerResponse) {
        // The URL carries both old values and both new ones. For a mobile change newMail is the
        // empty string, and for a mail change newMobile is.
        String url = ServerUri.getSmsOrMailConfCodeURL(isMobile, oldMobile, newMobile, oldMail, newMail);
        final JSONObject jsonObject = ServerManager.getHeader();
        // A repeated request for a code with the same values is not answered from a reply already
        // stored under this URL.
        RequestManager.getRequestQueue().getCache().remove(url);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.GET, url, jsonObject, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null && response.has("Status")) {
                            Log.i(TAG, response.toString());
                            try {
                                // For example, Status 200 with a Body calls success with it, and
                                // Status 400 goes through FailResponseHandler to failed.
                                if (response.getInt("Status") == HttpURLConnection.HTTP_OK) {
                                    if (response.has("Body")) {
                                        String result = response.getString("Body");
                                        iServerResponse.success(result);
                                    }
                                } else {
                                    String message = FailResponseHandler.handle(ServerManager.deSerializeStringToObject(response.toString(), ResponseData.class));
                                    Log.i(TAG, "Account Not Exists " + message);
                                    iServerResponse.failed(message);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            // A null reply or one without "Status" yields failed("Error").
                            iServerResponse.failed("Error");
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.i(TAG, "Volley Error " + error);
                        String message = FailResponseHandler.handle(error, AppController.getContext());
                        iServerResponse.failed(message);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return ServerManager.getHeaderMap();
            }

        };

        RequestManager.getRequestQueue().add(jsObjRequest);
    }


    //Confirming phone number or email code
    public void confirmSmsOrMailConfCode(boolean isMobile, String oldMobile, String oldMail, String code, final IServerStringResponse iServerResponse) {
        // isMobile tells the server whether the SMS or the mail code is confirmed.
        String url = ServerUri.confirmSmsOrMailConfCodeURL(isMobile, oldMobile, oldMail, code);
        // Only the old mobile, the old mail and the code reach this URL, so the server is left to
        // match the code to the earlier request.
        final JSONObject jsonObject = ServerManager.getHeader();
        RequestManager.getRequestQueue().getCache().remove(url);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.GET, url, jsonObject, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null && response.has("Status")) {
                            Log.i(TAG, response.toString());
                            try {
                                // A 200 reply hands its Body to success, any other status ends in
                                // failed, and a 200 reply without a Body makes no callback.
                                if (response.getInt("Status") == HttpURLConnection.HTTP_OK) {
                                    if (response.has("Body")) {
                                        String result = response.getString("Body");
                                        iServerResponse.success(result);
                                    }
                                } else {
                                    String message = FailResponseHandler.handle(ServerManager.deSerializeStringToObject(response.toString(), ResponseData.class));
                                    Log.i(TAG, "Account Not Exists " + message);
                                    iServerResponse.failed(message);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            // A null reply or one without "Status" yields failed("Error").
                            iServerResponse.failed("Error");
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.i(TAG, "Volley Error " + error);
                        String message = FailResponseHandler.handle(error, AppController.getContext());
                        iServerResponse.failed(message);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return ServerManager.getHeaderMap();
            }

        };

        // The caller learns the result only through the callback, after this returns.
        RequestManager.getRequestQueue().add(jsObjRequest);
    }

}
