/*
 * Sends the support screen's three server calls through the shared Volley queue: it fetches the
 * service list for a user type, uploads one file as a multipart request, and posts the support
 * request. Each call reads the JSON reply's Status: Const.SUCCEEDED passes Body to success, and
 * other codes are turned into an error text by FailResponseHandler and passed to failed. Only
 * getServices handles Const.SERVICE_NOT_ACTIVE separately, handing its Message to successstatus.
 * Network errors reach failed through each ErrorListener, and the two JSON requests send the
 * header map from ServerManager.
 */
package sa.edu.daldanex.ui.techSupport;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;
import com.android.volley.request.JsonObjectRequest;

import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import sa.edu.daldanex.application.AppController;
import sa.edu.daldanex.ui.common.dataModel.ResponseData;
import sa.edu.daldanex.ui.common.interfaces.IServerStringResponse;
import sa.edu.daldanex.utils.Const;
import sa.edu.daldanex.utils.FailResponseHandler;
import sa.edu.daldanex.utils.MultiPartRequest;
import sa.edu.daldanex.utils.RequestManager;
import sa.edu.daldanex.utils.ServerManager;
import sa.edu.daldanex.utils.ServerUri;

public class SupportModel implements SupportContract.Model {

    private String TAG = "Model";

    @Override
    public void getServices(String userType, final IServerStringResponse iServerResponse) {
        String URL = ServerUri.getServicesURL(userType);

        JSONObject requestBody = ServerManager.getHeader();

        // Any cached reply for this URL is dropped first, so the list comes from the server rather
        // than from Volley's cache.
        RequestManager.getRequestQueue().getCache().remove(URL);

        JsonObjectRequest DataRequest = new JsonObjectRequest(Request.Method.GET, URL, requestBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        if (response.has("Status")) {
                            Log.i(TAG, response.toString());
                            try {
                                if (response.getInt("Status") == Const.SUCCEEDED) {
                                    // A succeeded reply without Body calls no callback.
                                    if (response.has("Body"))
                                        iServerResponse.success(response.getString("Body"));
                                } else if (response.getInt("Status") == Const.SERVICE_NOT_ACTIVE) {
                                    String message = response.getString("Message");
                                    iServerResponse.successstatus(message);

                                } else {
                                    // The whole reply is deserialized into ResponseData, and
                                    // FailResponseHandler turns it into the message passed to
                                    // failed.
                                    String error = FailResponseHandler.handle(ServerManager.deSerializeStringToObject(response.toString(), ResponseData.class));
                                    Log.i(TAG, "Account Not Exists " + error);
                                    iServerResponse.failed(error);
                                }


                            } catch (JSONException e) {
                                // A JSONException while reading Status, Body or Message is only
                                // printed, and no callback is made.
                                e.printStackTrace();
                            }

                        } else {
                            // A reply with no Status key is reported as failed with the text
                            // error.
                            iServerResponse.failed("error");
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i(TAG, "Volley Error " + error);
                iServerResponse.failed(FailResponseHandler.handle(error, AppController.getContext()));
            }
        }) {

            // Headers come from ServerManager.getHeaderMap in place of Volley's default empty map.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                return ServerManager.getHeaderMap();
            }

        };
        RequestManager.getRequestQueue().add(DataRequest);
    }

    @Override
    public void uploadFile(File file, final IServerStringResponse iServerResponse) {
        // MultiPartRequest takes the error listener first, then the success listener, then the
        // file.
        MultiPartRequest multiPartRequest = new MultiPartRequest(new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i(TAG, "Volley Error " + error);
                iServerResponse.failed(FailResponseHandler.handle(error, AppController.getContext()));

            }
        }, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Log.i("Upload", response.toString());

                try {
                    // The reply arrives as an untyped object and is parsed from its toString. On
                    // success, Body is handed on as the file's URL, which the fragment saves as
                    // Attachments.
                    JSONObject jsonObject = new JSONObject(response.toString());
                    if (jsonObject.getInt("Status") == Const.SUCCEEDED) {
                        if (jsonObject.has("Body")) {
                            iServerResponse.success(jsonObject.getString("Body"));
                        }
                    } else {
                        String error = FailResponseHandler.handle(ServerManager.deSerializeStringToObject(response.toString(), ResponseData.class));
                        Log.i(TAG, "Account Not Exists " + error);
                        iServerResponse.failed(error);
                    }
                } catch (JSONException e) {
                    // Unlike in the other two calls, a parse failure here also reaches failed,
                    // with the exception's message.
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage());
                    iServerResponse.failed(e.getMessage());
                }

            }
        }, file);

        multiPartRequest.setTag("MultiRequest");
        // The timeout is 100000 ms (100 s) with 0 retries, so a slow upload is not sent twice; the
        // backoff multiplier is Volley's default.
        multiPartRequest.setRetryPolicy(new DefaultRetryPolicy(100000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestManager.getRequestQueue().add(multiPartRequest);

    }

    @Override
    public void save(String userName, String message, String attachments, String selectedService, final IServerStringResponse iServerResponse) throws JSONException {
        String URL = ServerUri.getSupportSaveURL();



        // The body has the shape {AllRequest: {Username}, ProblemMessage, Attachments,
        // ServicesNotWorking}. Attachments is the uploaded URL or an empty string, and these put
        // calls are what can throw JSONException.
        JSONObject AllRequest = new JSONObject();
        AllRequest.put("Username", userName);

        JSONObject requestBody = new JSONObject();
        requestBody.put("AllRequest", AllRequest);
        requestBody.put("ProblemMessage", message);
        requestBody.put("Attachments", attachments);
        requestBody.put("ServicesNotWorking", selectedService);


        RequestManager.getRequestQueue().getCache().remove(URL);

        JsonObjectRequest DataRequest = new JsonObjectRequest(Request.Method.POST, URL, requestBody,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject jsonObject) {

                        // A null reply, or one without Status, is reported as failed with the text
                        // Error.
                        if (jsonObject != null && jsonObject.has("Status")) {
                            Log.i(TAG, jsonObject.toString());
                            try {
                                if (jsonObject.getInt("Status") == Const.SUCCEEDED) {
                                    if (jsonObject.has("Body"))
                                        iServerResponse.success(jsonObject.getString("Body"));
                                } else {
                                    String error = FailResponseHandler.handle(ServerManager.deSerializeStringToObject(jsonObject.toString(), ResponseData.class));
                                    Log.i(TAG, "Account Not Exists " + error);
                                    iServerResponse.failed(error);
                                }
                            } catch (JSONException e) {
                                // As in getServices, a JSONException here is only printed and no
                                // callback is made.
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
        RequestManager.getRequestQueue().add(DataRequest);


    }
}
