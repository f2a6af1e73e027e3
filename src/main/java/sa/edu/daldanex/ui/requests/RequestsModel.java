/*
 * Fetches a user's requests with a Volley GET to the URL ServerUri builds from the user name and
 * completed flag, and reports the result through the IServerStringResponse callback. A success
 * status with Body.targetRequest goes to success as raw text, SERVICE_NOT_ACTIVE goes to
 * successstatus with the server message, and other outcomes go to failed with a message. Each
 * handled path, including network and JSON errors, calls one callback method.
 */
package sa.edu.daldanex.ui.requests;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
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

public class RequestsModel implements RequestContract.Model {

    private String TAG = "Model";

    @Override
    public void getRequests(String userName, Boolean isCompleted, final IServerStringResponse iServerResponse) {

        String url = ServerUri.getRequestsURL(userName, isCompleted);

        JSONObject headerJsonObject = ServerManager.getHeader();

        // Removing any cached reply for this URL makes the request go to the server instead of
        // returning an old list.
        RequestManager.getRequestQueue().getCache().remove(url);

        // The header object is passed as the JSON body argument; the headers actually sent come
        // from getHeaders below.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, headerJsonObject,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        // A missing reply or a reply with no Status field counts as a generic
                        // failure.
                        if (response == null || !response.has("Status")) {

                            iServerResponse.failed("Error");
                            return;
                        }
                        Log.i(TAG, response.toString());
                        try {

                            if (response.has("Status")) {
                                if (response.getInt("Status") == Const.SUCCEEDED) {

                                    // Success needs Body.targetRequest; its value is passed on as
                                    // text for the caller to parse.
                                    if (response.has("Body") && response.getJSONObject("Body").has("targetRequest")) {
                                        iServerResponse.success(response.getJSONObject("Body").getString("targetRequest"));
                                    } else {
                                        iServerResponse.failed("Error");
                                    }

                                } else if (response.getInt("Status") == Const.SERVICE_NOT_ACTIVE) {
                                    // This status is not treated as an error; a reply without
                                    // Message throws here and ends in failed("Error") below.
                                    String serverMsg = response.getString("Message");
                                    iServerResponse.successstatus(serverMsg);
                                } else {
                                    // Any other status is read into ResponseData, and
                                    // FailResponseHandler turns it into the message the user sees.
                                    ResponseData responseData = ServerManager.deSerializeStringToObject(response.toString(), ResponseData.class);
                                    String failMessage = FailResponseHandler.handle(responseData);
                                    Log.i(TAG, "Error " + failMessage);
                                    iServerResponse.failed(failMessage);
                                }
                            }

                        } catch (JSONException e) {
                            // A missing or mistyped field in the reply ends in the same generic
                            // failure.
                            e.printStackTrace();
                            iServerResponse.failed("Error");
                        }

                    }

                }, error -> {
                    Log.i(TAG, "Volley Error " + error);
                    // Network and HTTP errors are turned into a user-facing message using the
                    // application context.
                    iServerResponse.failed(FailResponseHandler.handle(error, AppController.getContext()));
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                return ServerManager.getHeaderMap();

            }

        };
        // Adding the request to the queue starts the fetch; the listeners run when the reply or
        // error arrives.
        RequestManager.getRequestQueue().add(request);
    }
}
