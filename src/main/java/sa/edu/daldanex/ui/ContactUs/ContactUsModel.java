/*
 * Fetches the contact content with a Volley GET and reports the outcome through the
 * IServerStringResponse passed in. Only the result string inside Body reaches success; missing
 * fields, a non-success Status, a JSON parse error and a network error each end in failed with a
 * message. The request runs asynchronously on the shared RequestManager queue, so getAbout returns
 * before either callback runs.
 */
package sa.edu.daldanex.ui.ContactUs;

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

public class ContactUsModel implements ContactUsContract.Model {
    private String TAG = "Model";

    @Override
    public void getAbout(final IServerStringResponse iServerResponse) {

        String URL = ServerUri.getContactUsURL();
        // The public header object is passed as the JSON body argument of the GET, while the HTTP
        // headers themselves come from getHeaders below.
        JSONObject header = ServerManager.getPublicHeader();
        // Drops any cached entry stored under this URL before queueing, so a refresh goes back to
        // the server instead of replaying an earlier response.
        RequestManager.getRequestQueue().getCache().remove(URL);

        JsonObjectRequest serviceReq = new JsonObjectRequest
                (Request.Method.GET, URL, header, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A response without Status is treated as a failure before anything is
                        // read, since getInt would otherwise throw on the missing key.
                        if (response == null ||  !response.has("Status")) {
                            iServerResponse.failed("Error");
                            return;
                        }
                        Log.i(TAG, response.toString());
                        try {
                            if (response.getInt("Status") == Const.SUCCEEDED) {
                                // Success needs Status 200 and a Body object that has "result". If
                                // either is absent, it fails.
                                if (response.has("Body")&&response.getJSONObject("Body").has("result"))
                                    iServerResponse.success(response.getJSONObject("Body").getString("result"));
                                else
                                    iServerResponse.failed("Error");
                            }
                            else{
                                // For any other Status the whole response is deserialized into
                                // ResponseData, and FailResponseHandler turns that into the
                                // message the view will show.
                                String errorMessage = FailResponseHandler.handle(ServerManager.deSerializeStringToObject(response.toString(), ResponseData.class));
                                Log.i(TAG, "Account Not Exists " + errorMessage);
                                iServerResponse.failed(errorMessage);
                            }

                        } catch (JSONException e) {
                            // A JSONException, for example when Status is not an int or Body is
                            // not an object, is logged and reported as a failure.
                            e.printStackTrace();
                            iServerResponse.failed("Error");
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.i(TAG, "Volley Error " + error);

                        // Network and HTTP errors are turned into a message using the application
                        // context, so this works without any activity.
                        iServerResponse.failed(FailResponseHandler.handle(error, AppController.getContext()));


                    }
                }) {
            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Sends the public header map, the same set used for the body, rather than the
                // getHeaderMap set that the enquiry request uses.
                return ServerManager.getpublicHeaderMap();
            }
        };


        RequestManager.getRequestQueue().add(serviceReq);
    }
}
