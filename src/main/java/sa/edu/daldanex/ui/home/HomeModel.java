/*
 * Fetches one user's details with a Volley GET and reports the result through the IServerResponse
 * passed in. The server's JSON Status decides the callback: an invalid token goes to
 * successstatus, success with Body.Items goes to success as text, and anything else goes to failed
 * with a message. Transport errors go through FailResponseHandler. The request goes onto the
 * shared RequestManager queue, and its headers come from ServerManager.
 */
package sa.edu.daldanex.ui.home;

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
import sa.edu.daldanex.ui.common.interfaces.IServerResponse;
import sa.edu.daldanex.utils.Const;
import sa.edu.daldanex.utils.FailResponseHandler;
import sa.edu.daldanex.utils.RequestManager;
import sa.edu.daldanex.utils.ServerManager;
import sa.edu.daldanex.utils.ServerUri;

public class HomeModel implements HomeContract.Model {

    private String TAG = "UserDetailsModel";

    @Override
    public void getUserDetails(String userId, final IServerResponse iServerResponse) {
        String URL = ServerUri.getUserDetailsURL(userId);
        Log.i(TAG, "URL: " + URL);
        JSONObject mHeaders = ServerManager.getHeader();
        // Evicts any cache entry stored under this URL, so the request does not get a stale copy
        // of earlier details.
        RequestManager.getRequestQueue().getCache().remove(URL);

        // The third argument is the JSON request body, not the HTTP headers; the headers sent are
        // whatever getHeaders below returns.
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.GET, URL, mHeaders,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null && response.has("Status")) {
                            Log.i(TAG, response.toString());

                            try {
                                if (response.has("Status")) {
                                    // An invalid token is reported through successstatus with an
                                    // empty string, and HomePresenter treats that as a logout.
                                    if (response.getInt("Status") == Const.INVALID_TOKEN) {
                                        iServerResponse.successstatus("");
                                    } else if (response.getInt("Status") == Const.SUCCEEDED) {


                                        if (response.has("Body")) {
                                            if (response.getJSONObject("Body").has("Items")) {
                                                // getString returns the Items value as text; for a
                                                // JSON object or array this is its serialized JSON,
                                                // which the presenter deserializes into EmpDetails.
                                                iServerResponse.success(response.getJSONObject("Body").getString("Items"));
                                            } else
                                                iServerResponse.failed("Error");
                                        } else
                                            iServerResponse.failed("Error");
                                    } else {
                                        // Any other status is mapped to ResponseData so
                                        // FailResponseHandler can choose the message shown to the
                                        // user.
                                        ResponseData responseData = ServerManager.deSerializeStringToObject(response.toString(), ResponseData.class);
                                        String failMessage = FailResponseHandler.handle(responseData);
                                        Log.i(TAG, "Account Not Exists " + failMessage);
                                        iServerResponse.failed(failMessage);

                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // This covers a non-integer Status or a Body that is not an
                                // object; both end in the generic "Error" failure.
                                iServerResponse.failed("Error");
                            }

                        } else {
                            // This branch runs for a null response or one with no Status field.
                            iServerResponse.failed("Error");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i(TAG, "Volley Error " + error);
                // Volley errors such as timeouts or HTTP error codes are turned into a message
                // using the application context.
                iServerResponse.failed(FailResponseHandler.handle(error, AppController.getContext()));

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return ServerManager.getHeaderMap();
            }
        };
        // Adding request to request queue
        RequestManager.getRequestQueue().add(request);

    }
}
