/*
 * Fetches vacation data from the server for the vacations screen: each public method builds a
 * Volley GET request to a URL from ServerUri, clears any cached response for that URL, and queues
 * it on the shared RequestManager queue. The listener reads the reply's Status field and reports
 * the outcome through one IServerStringResponse callback: success with a JSON fragment taken from
 * Body, successstatus when the service is not active, or failed with an error text. Network-level
 * errors go through FailResponseHandler before reaching failed. Headers from ServerManager are
 * passed as the JSONObject argument and also returned by an overridden getHeaders.
 */
package sa.edu.daldanex.ui.vacations;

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

public class VacationModel implements VacationContract.Model{
    /**
     * Log tag for every response and error line written by both requests.
     */
    private String TAG = "Model";
    @Override
    public void getVacationTypes(final IServerStringResponse iResponse) {
        // The same URL string both clears the cache and builds the request, so the entry removed
        // is the one this request would otherwise be served from.
        String url = ServerUri.getVacationTypesURL();
        JSONObject headers = ServerManager.getHeader();

        // remove in case the request has been executed with the same url before
        RequestManager.getRequestQueue().getCache().remove(url);

        // The headers JSONObject fills the jsonRequest slot of the constructor, while the
        // anonymous subclass below supplies the HTTP header map each time the request is sent.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(
                Request.Method.GET, url, headers,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null && response.has("Status")) {
                            Log.i(TAG, response.toString());
                            try {
                                if (response.has("Status")) {
                                    // A Status of Const.SUCCEEDED (200) counts as success only
                                    // when Body carries a VacationType entry; otherwise control
                                    // leaves the try and the caller gets failed("Error").
                                    if (response.getInt("Status") == Const.SUCCEEDED) {
                                        if (response.has("Body") && response.getJSONObject("Body").has("VacationType")) {
                                            // The VacationType value is passed on as text, not
                                            // parsed here; the presenter deserializes it into a
                                            // VacationType array.
                                            iResponse.success(response.getJSONObject("Body").getString("VacationType"));
                                            return;
                                        }
                                    } else if (response.getInt("Status") == Const.SERVICE_NOT_ACTIVE) {
                                        // A Const.SERVICE_NOT_ACTIVE (430) reply goes to
                                        // successstatus with the server's Message, which the
                                        // presenter shows as an alert; a missing Message throws
                                        // and ends in failed("Error").
                                        String errorDesc = response.getString("Message");
                                        iResponse.successstatus(errorDesc);
                                        return;
                                    }else {
                                        // Any other status is turned into a readable message by
                                        // FailResponseHandler from the whole reply deserialized as
                                        // ResponseData.
                                        String errorDesc = FailResponseHandler.handle(ServerManager.deSerializeStringToObject(response.toString(), ResponseData.class));
                                        Log.i(TAG, "Account Not Exists " + errorDesc);
                                        iResponse.failed(errorDesc);
                                        return;
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Reached for a null reply, a reply without Status, a success lacking the
                        // expected Body entry, or a JSONException from any get call.
                        iResponse.failed("Error");
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i(TAG, "Volley Error " + error);
                // Volley sends transport failures here instead of to onResponse;
                // FailResponseHandler maps the VolleyError to a message using the application
                // context.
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

    @Override
    public void getVacations(String userName, String vacationType, String fromDate, String toDate, final IServerStringResponse iResponse) {
        // ServerUri builds the URL from the user name, type and date range, so different filters
        // give different URLs and cache keys.
        String url = ServerUri.getVacationsURL(userName, vacationType, fromDate, toDate);
        JSONObject headers = ServerManager.getHeader();

        // remove in case the request has been executed with the same url before
        RequestManager.getRequestQueue().getCache().remove(url);

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(
                Request.Method.GET, url, headers,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null && response.has("Status")) {
                            Log.i(TAG, response.toString());
                            try {
                                if (response.has("Status")) {
                                    if (response.getInt("Status") == Const.SUCCEEDED) {
                                        // On success the Body's query entry is passed on as text;
                                        // the presenter deserializes it into a Vacation array.
                                        if (response.has("Body") && response.getJSONObject("Body").has("query")) {
                                            iResponse.success(response.getJSONObject("Body").getString("query"));
                                            return;
                                        }
                                    } else {
                                        // There is no SERVICE_NOT_ACTIVE branch here, so a 430
                                        // reply is handled like any other non-success status and
                                        // ends in failed.
                                        String errorDesc = FailResponseHandler.handle(ServerManager.deSerializeStringToObject(response.toString(), ResponseData.class));
                                        Log.i(TAG, "Account Not Exists " + errorDesc);
                                        iResponse.failed(errorDesc);
                                        return;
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
