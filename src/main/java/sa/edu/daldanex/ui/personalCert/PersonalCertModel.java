/*
 * Builds and queues the Volley GET requests behind the personal certificate screen: organization
 * categories, sub-categories of one category, an employee's certificate data and certificate
 * verification. Each method takes its URL from ServerUri and headers from ServerManager, adds the
 * request to the shared RequestManager queue and returns at once. The outcome arrives later
 * through the IServerStringResponse passed in. Every listener reads the same envelope: a Status
 * field chooses between success and failure, and only selected parts of Body are handed on as raw
 * strings for the caller to deserialize.
 */
package sa.edu.daldanex.ui.personalCert;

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

public class PersonalCertModel implements PersonalCertContract.Model{

    /**
     * Tag for the Log.i output written by every listener in this class.
     */
    private String TAG = "Model";

    @Override
    public void getCategories(IServerStringResponse iServerResponse) {

        String URL = ServerUri.getCategoriesURL();
        // The JSONObject from getHeader goes into the request constructor, while the HTTP headers
        // actually sent come from the getHeaders override below; both are read from ServerManager.
        JSONObject header = ServerManager.getHeader();

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, URL, header,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        // A null response, or one without a Status field, is not parsed further
                        // and is reported to the caller as the literal failure text "Error".
                        if (response != null && response.has("Status")) {
                            Log.i(TAG, response.toString());
                            try {

                                // Only a Status equal to Const.SUCCEEDED counts as success; the
                                // Categories entry inside Body is passed on in its string form,
                                // which the presenter parses as an OrgCategory array.
                                if (response.getInt("Status") == Const.SUCCEEDED) {
                                    if (response.has("Body") && response.getJSONObject("Body").has("Categories")) {
                                        iServerResponse.success(response.getJSONObject("Body").getString("Categories"));

                                    }
                                } else {
                                    // For any other Status the whole response is read again as
                                    // ResponseData, and FailResponseHandler chooses the message
                                    // that goes to failed.
                                    String errorMsg = FailResponseHandler.handle(ServerManager.deSerializeStringToObject(response.toString(), ResponseData.class));
                                    Log.i(TAG, "Account Not Exists " + errorMsg);
                                    iServerResponse.failed(errorMsg);                                    // Failed
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {                                                                        // Unable To Load Response
                            iServerResponse.failed("Error");
                        }
                    }
                }, new Response.ErrorListener() { // Error handling
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i(TAG, "Volley Error " + error);
                // Volley delivers network and HTTP-level failures here, so the Status check is
                // skipped; the message comes from the FailResponseHandler overload that takes the
                // VolleyError and the application context.
                iServerResponse.failed(FailResponseHandler.handle(error, AppController.getContext()));
            }

        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Volley calls this when it sends the request, so the header map is read at that
                // moment rather than when the request object was built.
                return ServerManager.getHeaderMap();
            }
        };
        // Adding to the queue runs the request asynchronously; the listeners fire later, after
        // this method has already returned.
        RequestManager.getRequestQueue().add(request);
    }
    @Override
    public void getSubCategories(String certCategoryID, IServerStringResponse iServerResponse) {

        // Same flow as getCategories, except that the category id becomes part of the URL.
        String URL = ServerUri.getSubCategoriesURL(certCategoryID);
        JSONObject header = ServerManager.getHeader();

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, URL, header,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        if (response != null && response.has("Status")) {
                            Log.i(TAG, response.toString());
                            try {

                                if (response.getInt("Status") == Const.SUCCEEDED) {
                                    // The sub-category list is read from the CategoriesName entry,
                                    // not Categories; the presenter parses it as an OrgSubCategory
                                    // array.
                                    if (response.has("Body") && response.getJSONObject("Body").has("CategoriesName")) {
                                        iServerResponse.success(response.getJSONObject("Body").getString("CategoriesName"));

                                    }
                                } else {
                                    String errorMsg = FailResponseHandler.handle(ServerManager.deSerializeStringToObject(response.toString(), ResponseData.class));
                                    Log.i(TAG, "Account Not Exists " + errorMsg);
                                    iServerResponse.failed(errorMsg);                                    // Failed
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {                                                                        // Unable To Load Response
                            iServerResponse.failed("Error");
                        }
                    }
                }, new Response.ErrorListener() { // Error handling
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
    /*
     * Get personal certificate data
     * */
    @Override
    public void getCertData(String empId, IServerStringResponse iServerResponse) {

        String URL = ServerUri.getPersonalCertURL(empId);
        JSONObject header = ServerManager.getHeader();
        // Removing the cached entry for this URL makes the queue go to the server instead of
        // replaying a stored response, so certificate data is fetched fresh on each call; the two
        // category requests leave their cache alone.
        RequestManager.getRequestQueue().getCache().remove(URL);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, URL, header,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null && response.has("Status")) {
                            Log.i(TAG, response.toString());
                            try {

                                if (response.getInt("Status") == Const.SUCCEEDED) {                          //  (OK)
                                    if (response.has("Body")) {
                                        // When Body holds an info entry, only that entry is passed
                                        // on; otherwise the whole Body text is, so the caller
                                        // receives one of two shapes.
                                        if (response.getJSONObject("Body").has("info")) {
                                            iServerResponse.success(response.getJSONObject("Body").getString("info"));
                                        }else {
                                            iServerResponse.success(response.getString("Body"));
                                        }
                                    }

                                }else if (response.getInt("Status") == Const.SERVICE_NOT_ACTIVE) {
                                    // Const.SERVICE_NOT_ACTIVE is a third outcome: the server's
                                    // Message goes to successstatus instead of failed, which lets
                                    // the presenter show it as an alert rather than an error.
                                    String errorMsg = response.getString("Message");
                                    iServerResponse.successstatus(errorMsg);
                                } else {                                                                    // Failed

                                    String errorMsg = FailResponseHandler.handle(ServerManager.deSerializeStringToObject(response.toString(), ResponseData.class));
                                    Log.i(TAG, "Account Not Exists " + errorMsg);
                                    iServerResponse.failed(errorMsg);                                    // Failed
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            iServerResponse.failed("Error");
                        }
                    }
                }, error -> {
            // This lambda is the error listener and behaves the same as the anonymous
            // ErrorListener used by the other three methods.
            Log.i(TAG, "Volley Error " + error);
            iServerResponse.failed(FailResponseHandler.handle(error, AppController.getContext()));
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return ServerManager.getHeaderMap();
            }
        };
        RequestManager.getRequestQueue().add(request);
    }

    @Override
    public void verifyCert(String userName, String certificateType, String organization,
                           IServerStringResponse iServerResponse) {

        // userName, certificateType and organization are all built into the verify URL, and the
        // cache entry for that exact URL is removed so each verification reaches the server.
        String URL = ServerUri.getVerifyCertURL(userName, certificateType, organization);
        JSONObject header = ServerManager.getHeader();
        RequestManager.getRequestQueue().getCache().remove(URL);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, URL, header,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        if (response != null && response.has("Status")) {
                            Log.i(TAG, response.toString());
                            try {
                                if (response.getInt("Status") == Const.SUCCEEDED) {
                                    if (response.has("Body")) {

                                        if (response.getJSONObject("Body").has("verificationCode")) {
                                            // The verification code itself is not returned;
                                            // ServerUri.getCertDownloadURL turns it into a
                                            // download link, and that link is what success
                                            // receives. Without a code, the raw Body text is
                                            // passed instead.
                                            String verifyCode = response.getJSONObject("Body").getString("verificationCode");
                                            String downloadURL = ServerUri.getCertDownloadURL(verifyCode);
                                            Log.i(TAG, "Cert Download URL" + downloadURL);
                                            iServerResponse.success(downloadURL);
                                        } else {
                                            iServerResponse.success(response.getString("Body"));
                                        }
                                    }
                                } else {
                                    String errorMsg = FailResponseHandler.handle(ServerManager.deSerializeStringToObject(response.toString(), ResponseData.class));
                                    Log.i(TAG, "Account Not Exists " + errorMsg);
                                    iServerResponse.failed(errorMsg);                                    // Failed
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            iServerResponse.failed("Error");
                        }
                    }
                }, new Response.ErrorListener() { // Error handling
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
