package sa.edu.daldanex.ui.registeredList;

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
 *  Facilitate connection to server and handling server result
 *
 */
public class RegisteredModel implements RegisteredContract.Model {

    /**
     * Shared log tag for all three requests and their error paths.
     */
    private String TAG = "Model";

    /**
     * From server get list of Semesters
     *
     * @param userName   user name
     * @param iResponse  Request Listener
     */
    @Override
    public void getSemester(String userName, final IServerStringResponse iResponse) {

        // The same url string is the cache key removed below, so removal and request must use one
        // value or a cached reply could be returned instead of fresh data.
        String url = ServerUri.getSemestersURL(userName); //URL
        // This header object is sent as the body of the GET; the HTTP headers themselves come from
        // getHeaders below.
        JSONObject jsonObject = ServerManager.getHeader();  //Header

        // Clear cache to ensure all the updates from server come
        RequestManager.getRequestQueue().getCache().remove(url);

        // Prepare request
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, jsonObject,
                // On Success
                new Response.Listener<JSONObject>() {
                    // A reply with Status 200 and Body.termsList goes to success, 430 goes to
                    // successstatus, any other status goes to failed, and a reply without Status,
                    // a 200 without Body.termsList or an unreadable reply goes to failed("Error").
                    @Override
                    public void onResponse(JSONObject response) {
                        // Check if response not equals null
                        if (response != null && response.has("Status")) {
                            // Logs the whole reply, body included.
                            Log.i(TAG, response.toString());
                            // getInt, getJSONObject and getString throw JSONException when a key
                            // is missing or has the wrong type; that is caught below and failed.
                            try {

                                // Check if the status exists
                                if (response.has("Status")) {

                                    // Check the status
                                    if (response.getInt("Status") == Const.SUCCEEDED) {

                                        // Get semester list
                                        if (response.has("Body") && response.getJSONObject("Body").has("termsList")) {
                                            // termsList is passed on as JSON text, not parsed
                                            // here; the presenter turns it into TermLookup[].
                                            iResponse.success(response.getJSONObject("Body").getString("termsList"));
                                        } else {
                                            iResponse.failed("Error");
                                        }

                                    } else if (response.getInt("Status") == Const.SERVICE_NOT_ACTIVE) {
                                        // Status 430 is reported as a success that carries the
                                        // server's Message, not as an error; the presenter shows
                                        // it as an alert.
                                        iResponse.successstatus(response.getString("Message"));
                                    } else {

                                        // Handle error status
                                        String error = FailResponseHandler.handle(ServerManager.deSerializeStringToObject(response.toString(), ResponseData.class));
                                        // The error text is built from the whole reply re-read as
                                        // ResponseData, not from the Message field alone.
                                        Log.i(TAG, "Error " + error);
                                        iResponse.failed(error);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                iResponse.failed("Error");
                            }
                        } else {

                            // Error
                            iResponse.failed("Error");
                        }
                    }
                },
                // On Error
                error -> {
                    // Volley calls this, not onResponse, when no usable reply arrives, such as a
                    // timeout, no connection or an HTTP error code.
                    Log.i(TAG, "Volley Error " + error);

                    // Handle Error
                    String message = FailResponseHandler.handle(error, AppController.getContext());
                    // Uses the application context because the listener holds no context of its
                    // own.
                    iResponse.failed(message);
                }) {
            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Volley calls this while sending, so header values are read at that moment, not
                // when the request is built.
                return ServerManager.getHeaderMap();
            }

        };


        // Returns at once; the listeners run later, after the queue has handled the request.
        RequestManager.getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * From server get list of Courses
     *
     * @param userName   user name
     * @param termCode   term code
     * @param iResponse  Request Listener
     */
    @Override
    public void getCourses(String userName, String termCode, final IServerStringResponse iResponse) {

        // Both arguments go into the URL, so each user and term pair has its own cache entry
        // to clear.
        String url = ServerUri.getCoursesURL(userName, termCode); //URL
        JSONObject jsonObject = ServerManager.getHeader();  //Header

        // Clear cache to ensure all the updates from server come
        RequestManager.getRequestQueue().getCache().remove(url);

        // Prepare request
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, jsonObject,
                // On Success
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Check if response not equals null
                        if (response != null && response.has("Status")) {
                            Log.i(TAG, response.toString());
                            // A JSONException, or a 200 reply without Body.CrsList, falls through
                            // to failed("Error") below, so every reply ends in exactly one
                            // callback.
                            try {

                                // Check if the status exists
                                if (response.has("Status")) {

                                    // Check the status
                                    if (response.getInt("Status") == Const.SUCCEEDED) {

                                        // Get Courses list
                                        if (response.has("Body") && response.getJSONObject("Body").has("CrsList")) {
                                            // success receives CrsList as JSON text; the presenter
                                            // turns it into CourseLookup[].
                                            iResponse.success(response.getJSONObject("Body").getString("CrsList"));
                                            // Return so the generic failed("Error") at the end is
                                            // not also called.
                                            return;
                                        }

                                    } else {
                                        // Handle error status
                                        String error = FailResponseHandler.handle(ServerManager.deSerializeStringToObject(response.toString(), ResponseData.class));
                                        Log.i(TAG, "Account Not Exists " + error);
                                        iResponse.failed(error);
                                        // Return so the caller gets only this specific error and
                                        // not the generic one as well.
                                        return;
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Error
                        iResponse.failed("Error");
                    }
                },
                // On Error
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.i(TAG, "Volley Error " + error);
                        // Handle Error
                        String message = FailResponseHandler.handle(error, AppController.getContext());
                        iResponse.failed(message);
                    }
                }) {
            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return ServerManager.getHeaderMap();
            }

        };


        RequestManager.getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * From server get student registered status details
     *
     * @param userName   user name
     * @param crn        course reference number
     * @param iResponse  Request Listener
     */
    @Override
    public void getStdList(String userName, String crn, final IServerStringResponse iResponse) {

        String url = ServerUri.getStdListURL(userName, crn); //URL
        JSONObject jsonObject = ServerManager.getHeader();  //Header

        // Clear cache to ensure all the updates from server come
        RequestManager.getRequestQueue().getCache().remove(url);

        // Prepare request
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, jsonObject,
                // On Success
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Check if response not equals null
                        if (response != null && response.has("Status")) {
                            Log.i(TAG, response.toString());
                            try {

                                // Check if the status exists
                                if (response.has("Status")) {

                                    // Check the status
                                    if (response.getInt("Status") == Const.SUCCEEDED) {

                                        // Get Students list
                                        if (response.has("Body") && response.getJSONObject("Body").has("studList")) {
                                            // studList is passed on as JSON text and the
                                            // fall-through rules of getCourses apply here too.
                                            iResponse.success(response.getJSONObject("Body").getString("studList"));
                                            // Return so the generic failed("Error") at the end is
                                            // not also called.
                                            return;
                                        }

                                    } else {
                                        // Handle error status
                                        String error = FailResponseHandler.handle(ServerManager.deSerializeStringToObject(response.toString(), ResponseData.class));
                                        Log.i(TAG, "Account Not Exists " + error);
                                        iResponse.failed(error);
                                        return;
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Error
                        iResponse.failed("Error");
                    }
                },
                // On Error
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.i(TAG, "Volley Error " + error);
                        // Handle Error
                        String message = FailResponseHandler.handle(error, AppController.getContext());
                        iResponse.failed(message);
                    }
                }) {
            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return ServerManager.getHeaderMap();
            }

        };


        RequestManager.getRequestQueue().add(jsonObjectRequest);
    }
}
