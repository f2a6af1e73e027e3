/*
 * Fetches one transaction's enquiry for an operation number and year as a Volley GET and turns the
 * JSON reply into a call on the given IServerStringResponse. The reply's Status chooses the
 * callback. HTTP 200 hands Body to success, and the two Const service codes hand Message to
 * successstatus. Any other status, a reply without Status, or a network error ends in failed with
 * a message. The callback runs later, once the queued request completes, not inside getEnquiry.
 */
package sa.edu.daldanex.ui.Enquiry;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;
import com.android.volley.request.JsonObjectRequest;

import java.net.HttpURLConnection;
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

public class EnquiryModel1  implements IEnquiryContract1.Model {

	private  String TAG="Model";
    @Override
    public void getEnquiry(String operationNumber,String year,final IServerStringResponse iServerResponse){

       // The URL carries both lookup keys, and the same string is used to clear the cache below.
       String showEnquiry= ServerUri.getShowEnquiry(operationNumber, year);
           // This JSON object is passed as the request-body argument of JsonObjectRequest; the
           // HTTP headers come from getHeaders below.
           JSONObject header = ServerManager.getHeader();

        // Drops any cached entry stored under this URL so an earlier reply is not served for the
        // new lookup.
        RequestManager.getRequestQueue().getCache().remove(showEnquiry);

        final JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, showEnquiry, header, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A null reply, or one without Status, goes straight to failed with the fixed text
                // "error".
                if (response!=null && response.has("Status")){
                    Log.i(TAG, response.toString());
                    try {
                        if (response.getInt("Status") == HttpURLConnection.HTTP_OK) {
                            // A 200 reply without Body triggers no callback.
                            if (response.has("Body")) {
                               iServerResponse.success(response.getString("Body"));
                            }
                        }

                         else if(response.getInt("Status")==Const.SERVICE_NOT_ACTIVE){
                            String message=response.getString("Message");
                             iServerResponse.successstatus(message);
                        }
                        else if(response.getInt("Status")==Const.EXCEPTION){
                             String message=response.getString("Message");
                             iServerResponse.successstatus(message);
                        }
                        else {
                           // For any other status, the whole reply is deserialized as ResponseData
                           // and FailResponseHandler picks the message passed to failed.
                           String errorMessage = FailResponseHandler.handle(ServerManager.deSerializeStringToObject(response.toString(), ResponseData.class));
							Log.i(TAG, "Account Not Exists " + errorMessage);
							iServerResponse.failed(errorMessage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                }
                else{
                    iServerResponse.failed("error");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport failures such as timeouts, HTTP errors or no connection are turned
                // into a display message by FailResponseHandler using the app context.
                Log.i(TAG, "Volley Error "+error);
                iServerResponse.failed(FailResponseHandler.handle(error, AppController.getContext()));
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return ServerManager.getHeaderMap();
            }
        };
        // Adding the request to the shared queue starts it; getEnquiry returns at once.
        RequestManager.getRequestQueue().add(jsObjRequest);
    }
}
