/*
 * Fetches the about text with a Volley GET and reports the outcome through a string callback. The
 * success listener reads the server's JSON envelope, the error listener handles transport and HTTP
 * failures, and both report through success or failed.
 */
package sa.edu.daldanex.ui.about;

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

public class AboutModel implements AboutContract.Model{

    private String TAG = "Model";

    @Override
    public void getAbout(final IServerStringResponse iServerResponse) {
        String url = ServerUri.getAboutURL();

        // The public text header object is also sent as the JSON body of the GET.
        final JSONObject requestBody = ServerManager.getPublicTextHeader();


        //Remove the url from cache so if update the information it will not retrieve the old one

        RequestManager.getRequestQueue().getCache().remove(url);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, requestBody,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A null reply, or one without Status, is treated as a generic failure
                        // with the message "Error".
                        if (response != null && response.has("Status")) {
                            Log.i(TAG, response.toString());
                            try {
                                int responseCode = response.getInt("Status");
                                if (responseCode == Const.SUCCEEDED) {
                                    // A success status still fails with "Error" unless Body exists
                                    // and contains result; for example, a reply whose Status
                                    // equals Const.SUCCEEDED and whose Body is {} goes to failed.
                                    if (response.has("Body") && response.getJSONObject("Body").has("result"))
                                        iServerResponse.success(response.getJSONObject("Body").getString("result"));
                                    else
                                        iServerResponse.failed("Error");
                                } else {
                                    // Any other status is parsed into ResponseData, and
                                    // FailResponseHandler turns it into the message that is passed
                                    // to failed.
                                    String errorReason = FailResponseHandler.handle(ServerManager.deSerializeStringToObject(response.toString(), ResponseData.class));
                                    Log.i(TAG, "Account Not Exists " + errorReason);
                                    iServerResponse.failed(errorReason);
                                }
                            } catch (JSONException e) {
                                // Reached when a field such as Status or Body has an unexpected
                                // type; the view then gets "Error".
                                e.printStackTrace();
                                iServerResponse.failed("Error");
                            }
                        } else {
                            iServerResponse.failed("Error");
                        }

                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley reports network failures and non-2xx HTTP statuses here, and
                // FailResponseHandler maps them to a message using the app context.
                Log.i(TAG, "Volley Error " + error);
                iServerResponse.failed(FailResponseHandler.handle(error, AppController.getContext()));
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Overridden so the request carries the public text header map instead of Volley's
                // empty default.
                return ServerManager.getPublicTextHeaderMap();
            }
        };
        // Queued to run asynchronously; the listeners run later, on the main thread under Volley's
        // default delivery.
        RequestManager.getRequestQueue().add(request);

    }

}
