/*
 * Fetches a user's schedule days with a Volley GET request and turns the JSON reply into one
 * IServerStringResponse callback. The Status field picks the outcome: the Body.terms string on
 * success, the Message when the service is not active, or a handled failure message otherwise.
 * Network errors also end in failed.
 */
package sa.edu.daldanex.ui.schedule;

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
 * This class represents the Model which will manipulate the API and fetch the data using Volley
 */

public class ScheduleModel implements ScheduleContract.Model {

    /**
     * Class members
     */
    private String TAG = "Model";


    /**
     * Will make a JSONObject request by getting the response and confirm by volley delegate ,
     * and sending to the Server using ServerURI utils.
     * @param user_name
     * @param iResponse
     */
    @Override
    public void getDays(String user_name, final IServerStringResponse iResponse) {
        // The URL carries the user name, and the object from ServerManager.getHeader() is passed
        // as the request body.
        String api_url = ServerUri.getDaysURL(user_name);
        JSONObject params = ServerManager.getHeader();
        // Dropping the cache entry for this URL makes a refresh get a network reply rather than a
        // stored one.
        RequestManager.getRequestQueue().getCache().remove(api_url); // Remove response from cache
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.GET, api_url, params, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null && response.has("Status")) {
                            Log.i(TAG, response.toString());
                            try {
                                if (response.has("Status")) {
                                    // A success Status without Body.terms is not passed on here;
                                    // it falls through to the later checks.
                                    if (response.getInt("Status") == Const.SUCCEEDED && response.has("Body") && response.getJSONObject("Body").has("terms")) {
                                        iResponse.success(response.getJSONObject("Body").getString("terms"));
                                    }else if(response.getInt("Status") == Const.SERVICE_NOT_ACTIVE) {
                                        iResponse.successstatus(response.getString("Message"));
                                    }else{
                                        // The whole reply is mapped to ResponseData so
                                        // FailResponseHandler can derive the message shown to the
                                        // user.
                                        String message = FailResponseHandler.handle(ServerManager.deSerializeStringToObject(response.toString(), ResponseData.class));
                                        Log.i(TAG, "Account Not Exists "+ message);
                                        iResponse.failed(message);
                                    }
                                }
                            } catch (JSONException e) {
                                // When a field is malformed, no callback reaches iResponse, so the
                                // caller gets neither success nor failed for this request.
                                e.printStackTrace();
                            }
                        }else {
                            // A null reply, or one without Status, reports the fixed text Error.
                            iResponse.failed("Error");
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.i(TAG, "Volley Error " + error);
                        // Timeouts, HTTP errors and connection failures arrive here and are turned
                        // into a readable message using the app context.
                        iResponse.failed(FailResponseHandler.handle(error, AppController.getContext()));
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Every attempt of this request sends the shared header map from ServerManager.
                return ServerManager.getHeaderMap();
            }
        };
        // Add the request to the RequestQueue.
        RequestManager.getRequestQueue().add(jsonObjectRequest);
    }
}
