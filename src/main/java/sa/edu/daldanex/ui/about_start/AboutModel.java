/*
 * Fetches the about text with one GET request and reports the outcome through an
 * IServerStringResponse callback. getAbout first evicts any cached reply for the URL. It then
 * queues a JSON request whose listener reads Body.result when Status equals Const.SUCCEEDED.
 * Otherwise the reply, or the network error, is turned into a message by FailResponseHandler. Each
 * path through the listeners ends in a single success or failed call.
 */
package sa.edu.daldanex.ui.about_start;

import android.util.Log;

import com.android.volley.Cache;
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

public class AboutModel implements AboutContract.Model {
    private String TAG = "Model";

    @Override
    public void getAbout(final IServerStringResponse iServerResponse) {

        String url = ServerUri.getAboutURL();
        JSONObject header = ServerManager.getPublicTextHeader();
        Cache cache = RequestManager.getRequestQueue().getCache();

        // Removing the cached entry first makes the queue go to the server, so a refresh shows
        // current text rather than a stored reply.
        cache.remove(url);

        // The JSON from getPublicTextHeader is passed as the request-body argument, while the HTTP
        // headers come from getHeaders below.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                url, header, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // A null reply, or one without a Status field, is reported as the generic Error
                // failure.
                if (response != null && response.has("Status")) {
                    Log.i(TAG, response.toString());

                    try {
                        if (response.getInt("Status") == Const.SUCCEEDED) {

                            // A successful status still fails unless Body exists and contains
                            // result; for example, {Status: SUCCEEDED, Body: {}} reports Error.
                            if (response.has("Body") && response.getJSONObject("Body").has("result")) {
                                String result = response.getJSONObject("Body").getString("result");

                                iServerResponse.success(result);
                            } else
                                iServerResponse.failed("Error");

                        } else {
                            // Non-success replies are mapped onto ResponseData so that
                            // FailResponseHandler can choose the message passed to failed.
                            ResponseData responseData = ServerManager.deSerializeStringToObject(response.toString(), ResponseData.class);
                            String errorMsg = FailResponseHandler.handle(responseData);
                            Log.i(TAG, "Account Not Exists " + errorMsg);
                            iServerResponse.failed(errorMsg);
                        }
                    } catch (JSONException e) {
                        // This is reached when Status is not an int, or Body is not an object, and
                        // it is reported as the generic failure.
                        e.printStackTrace();
                        iServerResponse.failed("Error");
                    }
                } else {
                    iServerResponse.failed("Error");
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i(TAG, "Volley Error " + error);
                // Volley routes network, timeout and HTTP errors here, and the VolleyError is
                // turned into a message using the application context.
                iServerResponse.failed(FailResponseHandler.handle(error, AppController.getContext()));
            }
        }) {
            // The HTTP headers of this request are replaced by the shared public header map.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                return ServerManager.getPublicTextHeaderMap();
            }
        };
        RequestManager.getRequestQueue().add(jsonObjReq);
    }
}
