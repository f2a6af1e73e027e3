/*
 * Fetches the registration status for one employee code from the server with a Volley GET and
 * reports the outcome through an IServerStringResponse. The response listener unwraps a JSON
 * envelope: a success Status passes the "Body" string on, any other Status is turned into a
 * message by FailResponseHandler, and transport errors take the error listener. Each branch shown
 * ends in a success or failed call.
 */
package sa.edu.daldanex.ui.regStatus;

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

public class RegStatusModel implements RegStatusContract.Model {

    /**
     * Log tag for the response and error lines below.
     */
    private String TAG = "Model";

    @Override
    public void getRegStatus(String employeeCode, final IServerStringResponse iServerResponse) {
      String url =  ServerUri.getRegStatusURL(employeeCode);
        // ServerManager's header JSON becomes the request's JSON body argument.
        JSONObject params = ServerManager.getHeader();

        // Dropping any cached entry for this URL makes each call reach the server instead of
        // returning a stored status.
        RequestManager.getRequestQueue().getCache().remove(url);
        JsonObjectRequest jsonObjectRequest =
                new JsonObjectRequest(
                        Request.Method.GET,
                        url,
                        params,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jsonObjectResponse) {

                                // A null response, or one lacking "Status", is reported as the
                                // generic failure "Error" in the else branch.
                                if (jsonObjectResponse != null && jsonObjectResponse.has("Status")) {

                                    Log.i(TAG, jsonObjectResponse.toString());
                                    try {
                                        if (jsonObjectResponse.has("Status")) {
                                            // Const.SUCCEEDED is the only Status value treated as
                                            // success; any other integer goes to the failure
                                            // branch.
                                            if (jsonObjectResponse.getInt("Status") == Const.SUCCEEDED) {
                                                // A 200 response without "Body" is reported as
                                                // the generic failure "Error".
                                                if (jsonObjectResponse.has("Body")) {
                                                    iServerResponse.success(jsonObjectResponse.getString("Body"));
                                                } else {
                                                    iServerResponse.failed("Error");
                                                }
                                            } else {
                                                // For a non-success Status, the whole envelope is
                                                // deserialized into ResponseData and
                                                // FailResponseHandler derives the message passed to
                                                // failed.
                                                String errorMessage = FailResponseHandler.handle(ServerManager.deSerializeStringToObject(jsonObjectResponse.toString(), ResponseData.class));
                                                Log.i(TAG, "Account Not Exists " + errorMessage);
                                                iServerResponse.failed(errorMessage);
                                            }
                                        }
                                    } catch (JSONException e) {
                                        // A JSONException, such as a non-integer Status, is
                                        // printed and reported as the generic failure "Error".
                                        e.printStackTrace();
                                        iServerResponse.failed("Error");
                                    }
                                } else {
                                    iServerResponse.failed("Error");
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Network and HTTP errors land here; FailResponseHandler turns the
                                // VolleyError into a message using the application context.
                                Log.i(TAG, "Volley Error " + error);
                                String errorMessage = FailResponseHandler.handle(error, AppController.getContext());
                                iServerResponse.failed(errorMessage);
                            }
                        }
                ) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        // Request headers are taken from ServerManager.getHeaderMap whenever
                        // Volley asks for them.
                        return ServerManager.getHeaderMap();
                    }

                };


        // The request runs asynchronously; this method returns before either listener fires.
        RequestManager.getRequestQueue().add(jsonObjectRequest);
    }
}
