package sa.edu.daldanex.ui.myInfo.personalInfo;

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
import sa.edu.daldanex.utils.FailResponseHandler;
import sa.edu.daldanex.utils.RequestManager;
import sa.edu.daldanex.utils.ServerManager;
import sa.edu.daldanex.utils.ServerUri;

/**
 * Fetches the employee's personal details and hands the JSON text of Body.Items to the callback.
 */
public class PersonalModel implements PersonalInfoContract.Model {
    private String TAG = "PersonalModel";

    @Override
    public void gePersonalInfo(String username, final IServerStringResponse iServerResponse) {
        String URL = ServerUri.getPersonalInfoURL(username);
        JSONObject header = ServerManager.getHeader();
        // Drops any cached answer, so the details are always fetched from the server.
        RequestManager.getRequestQueue().getCache().remove(URL);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, URL, header,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null && response.has("Status")) {
                            Log.i(TAG, response.toString());
                            try {
                                if (response.getInt("Status") == 200) {
                                    if (response.has("Body") && response.getJSONObject("Body").has("Items")) {
                                        iServerResponse.success(response.getJSONObject("Body").getString("Items"));
                                    } else {
                                        iServerResponse.failed("Error");
                                    }
                                } else {
                                    String errorMsg = FailResponseHandler.handle(ServerManager.deSerializeStringToObject(response.toString(), ResponseData.class));
                                    Log.i(TAG, "Account Not Exists " + errorMsg);
                                    iServerResponse.failed(errorMsg);
                                }
                            } catch (JSONException e) {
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
                iServerResponse.failed(FailResponseHandler.handle(error, AppController.getContext()));
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return ServerManager.getHeaderMap();
            }
        };
        RequestManager.getRequestQueue().add(request);
    }
}
