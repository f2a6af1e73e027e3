/*
 * Fetches the academic-calendar events with one Volley GET and reports the result through
 * IServerStringResponse. The cached entry for the events URL is removed first, so the queue cannot
 * answer with an earlier stored copy. Replies are sorted by their Status field. On success the
 * Body.cal string is passed on unchanged, and a service-not-active status sends the server message
 * to successstatus. Every other outcome, including transport errors, ends in failed with a
 * message.
 */
package sa.edu.daldanex.ui.academicCal;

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

public class AcademicCalModel implements AcademicCalContract.Model {
    private String TAG = "Model";


    @Override
    public void getEvents(IServerStringResponse iServerResponse) {
        final String getEventsURI = ServerUri.getEventsURL();
        final JSONObject headers = ServerManager.getPublicHeader();
        RequestManager.getRequestQueue().getCache().remove(getEventsURI);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, getEventsURI, headers,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A null reply, or one without Status, is reported as failed with the
                        // literal text error.
                        if (response != null && response.has("Status")) {
                            Log.i(TAG, response.toString());
                            try {
                                if (response.has("Status")) {
                                    // getInt throws JSONException when Status is not numeric; the
                                    // catch below then reports failed.
                                    if (response.getInt("Status") == Const.SUCCEEDED) {
                                      // With Status 200 but no Body.cal, failed is called.
                                      if (response.has("Body") &&response.getJSONObject("Body").has("cal")){
                                          iServerResponse.success( response.getJSONObject("Body").getString("cal"));
                                          return;
                                      } else {
                                          iServerResponse.failed("error");
                                      }
                                    } else if (response.getInt("Status") == Const.SERVICE_NOT_ACTIVE) {
                                            // getString throws when Message is missing, so a
                                            // service-not-active reply without a message ends in
                                            // failed instead.
                                            String message= response.getString("Message");
                                            iServerResponse.successstatus(message);

                                    } else {
                                        // Any other status is turned into a readable message by
                                        // deserializing the whole reply as ResponseData for
                                        // FailResponseHandler.
                                        String errorMsg = FailResponseHandler.handle(ServerManager.deSerializeStringToObject(response.toString(), ResponseData.class));
                                        Log.i(TAG, "Account Not Exists " + errorMsg);
                                        iServerResponse.failed(errorMsg);

                                        return;
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                iServerResponse.failed("error");
                            }
                        } else {

                            iServerResponse.failed("error");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.i(TAG, "Volley Error " + error);
                        // Network, timeout and HTTP errors are turned into text by
                        // FailResponseHandler, using the application context rather than an
                        // activity.
                        iServerResponse.failed(FailResponseHandler.handle(error, AppController.getContext()));
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Headers are built from the public header map whenever Volley asks for them.
                return ServerManager.getpublicHeaderMap();
            }
        };
        RequestManager.getRequestQueue().add(request);
    }
}
