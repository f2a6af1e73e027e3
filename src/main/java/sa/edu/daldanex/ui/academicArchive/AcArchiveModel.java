/*
 * Sends the two GET requests behind the screen through the shared Volley queue: one for the stages
 * of an id, one for the archive items of a stage and term. Both methods build the URL with
 * ServerUri, remove any cached entry under it, attach headers from ServerManager and report only
 * through the IServerStringResponse they are given. A reply counts as success only when its Status
 * equals Const.SUCCEEDED and Body holds "academic"; that value goes to success as a string. Other
 * replies end in failed, with a message built by FailResponseHandler or the plain text "Error".
 */
package sa.edu.daldanex.ui.academicArchive;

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

public class AcArchiveModel implements AcArchiveContract.Model {
    private String TAG = "Model";

    @Override
    public void getStages(String linkedId, final IServerStringResponse iResponse) {
        String stagesURL = ServerUri.getStagesURL(linkedId);
        JSONObject jsonObject = ServerManager.getHeader();
        // Removes any reply cached under this URL, so a stored copy is not reused for this
        // request.
        RequestManager.getRequestQueue().getCache().remove(stagesURL);

        // The JSON object from ServerManager.getHeader is passed as the request body, while the
        // HTTP headers come from getHeaders below.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                stagesURL, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A null reply or one without Status skips the block and ends in
                        // failed("Error").
                        if (response != null && response.has("Status")) {
                            Log.i(TAG, response.toString());
                            try {
                                if (response.has("Status")) {
                                    // For a non-success status the whole reply is parsed into
                                    // ResponseData and FailResponseHandler turns it into the
                                    // message; the return stops the generic failed("Error") below
                                    // from also running.
                                    if (response.getInt("Status") != Const.SUCCEEDED) {
                                        ResponseData data = ServerManager.deSerializeStringToObject(response.toString(), ResponseData.class);
                                        String message = FailResponseHandler.handle(data);
                                        Log.i(TAG, "Account Not Exists " + message);
                                        iResponse.failed(message);
                                        return;
                                    } else {
                                        // A success status without Body or Body.academic falls
                                        // through to failed("Error").
                                        if (response.has("Body") &&
                                                response.getJSONObject("Body").has("academic")) {
                                            // The academic value goes to the presenter as text,
                                            // which parses it into a Lookup array.
                                            iResponse.success(response.getJSONObject("Body").getString("academic"));
                                            return;
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                // A JSONException, for example a Status that is not an int or a
                                // Body that is not an object, is only printed, and the code goes
                                // on to failed("Error").
                                e.printStackTrace();
                            }
                        }
                        iResponse.failed("Error");
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures come here instead of onResponse; FailResponseHandler
                // maps the VolleyError to a message using the application context.
                Log.i(TAG, "Volley Error " + error);
                iResponse.failed(FailResponseHandler.handle(error, AppController.getContext()));
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Headers are read from ServerManager when Volley sends the request, not when it
                // is built.
                return ServerManager.getHeaderMap();
            }
        };
        // Queuing returns at once; the listeners above run later, each calling the callback once.
        RequestManager.getRequestQueue().add(jsonObjReq);
    }

    @Override
    public void getAcArchive(String linkedId, String stage, String term, final IServerStringResponse iResponse) {
        // Same flow as getStages, with the URL built from the id, stage and term; the success
        // value is parsed by the presenter as AcArchiveItem objects.
        String academicArchiveURL = ServerUri.getAcademicArchiveURL(linkedId, stage, term);
        JSONObject jsonObject = ServerManager.getHeader();
        RequestManager.getRequestQueue().getCache().remove(academicArchiveURL);

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                academicArchiveURL, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null && response.has("Status")) {
                            Log.i(TAG, response.toString());
                            try {
                                if (response.has("Status")) {
                                    if (response.getInt("Status") != Const.SUCCEEDED) {
                                        ResponseData data = ServerManager.deSerializeStringToObject(response.toString(), ResponseData.class);
                                        String message = FailResponseHandler.handle(data);
                                        Log.i(TAG, "Account Not Exists " + message);
                                        iResponse.failed(message);
                                        return;
                                    } else {
                                        if (response.has("Body") &&
                                                response.getJSONObject("Body").has("academic")) {
                                            iResponse.success(response.getJSONObject("Body").getString("academic"));
                                            return;
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        iResponse.failed("Error");
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i(TAG, "Volley Error " + error);
                // Same error mapping as for the stages request.
                iResponse.failed(FailResponseHandler.handle(error, AppController.getContext()));
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return ServerManager.getHeaderMap();
            }
        };
        RequestManager.getRequestQueue().add(jsonObjReq);
    }
}
