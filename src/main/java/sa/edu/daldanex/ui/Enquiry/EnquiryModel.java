/*
 * Loads the year list for the enquiry screen with a Volley GET and reports it through the
 * IServerStringResponse callback. It sends ServerManager.getHeader as the body and getHeaderMap as
 * the headers, where the contact model uses the public set. A success Status passes the Body value
 * on as a string. A service-not-active Status passes the server's Message to successstatus, and
 * any other Status goes to failed with a message built by FailResponseHandler.
 */
package sa.edu.daldanex.ui.Enquiry;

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

public class EnquiryModel implements IEnquiryContract.Model {
    private String TAG = "Model";


    @Override
    public void getYears(final IServerStringResponse iServerResponse) {
        String URL = ServerUri.getYearsEnquiry();
        JSONObject header = ServerManager.getHeader();
        // Removing the cached entry first makes each call fetch the list from the server.
        RequestManager.getRequestQueue().getCache().remove(URL);

        JsonObjectRequest yearsRequest = new JsonObjectRequest
                (Request.Method.GET, URL, header, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Without a Status field the response cannot be classified, so the call
                        // fails with the literal error text.
                        if (response == null || !response.has("Status")) {
                            iServerResponse.failed("error");
                            return;
                        }
                        Log.i(TAG, response.toString());
                        try {
                            if (response.getInt("Status") == Const.SUCCEEDED) {
                                if (response.has("Body")) {
                                    // getString returns Body as text even when it is a JSON array
                                    // or object, which leaves the parsing to the caller.
                                    iServerResponse.success(response.getString("Body"));
                                }
                            } else if (response.getInt("Status") == Const.SERVICE_NOT_ACTIVE) {
                                String message = response.getString("Message");
                                iServerResponse.successstatus(message);
                            }
                            else {
                                String errorMessage = FailResponseHandler.handle(ServerManager.deSerializeStringToObject(response.toString(), ResponseData.class));
                                Log.i(TAG, "Account Not Exists " + errorMessage);
                                iServerResponse.failed(errorMessage);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.i(TAG, "Volley Error " + error);
                        // Volley errors, such as timeouts or HTTP error codes, become a
                        // user-facing message through FailResponseHandler and the application
                        // context.
                        iServerResponse.failed(FailResponseHandler.handle(error, AppController.getContext()));

                    }
                }) {
            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // These HTTP headers come from getHeaderMap, sent alongside the getHeader object
                // that travels as the body.
                return ServerManager.getHeaderMap();
            }
        };
        RequestManager.getRequestQueue().add(yearsRequest);

    }

}
