/*
 * Makes the login feature's server calls on the shared Volley queue. login POSTs the user name and
 * an encoded password along with device headers, saves the access token from the response headers
 * and the user type from the body, and rejects student accounts. getFirstLogin returns the
 * first-login payload as JSON text, and encData returns the body of a key lookup. Each call evicts
 * the cached entry for its URL first, then maps the JSON Status field onto the callback it was
 * given.
 */
package sa.edu.daldanex.ui.login;

import android.os.Build;
import android.util.Base64;
import android.util.Log;

import com.android.volley.NetworkResponse;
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
import sa.edu.daldanex.ui.common.interfaces.IServerResponse;
import sa.edu.daldanex.ui.common.interfaces.IServerStringResponse;
import sa.edu.daldanex.utils.Const;
import sa.edu.daldanex.utils.CustomJsonObjectRequest;
import sa.edu.daldanex.utils.FailResponseHandler;
import sa.edu.daldanex.utils.PrefManager;
import sa.edu.daldanex.utils.RequestManager;
import sa.edu.daldanex.utils.ServerManager;
import sa.edu.daldanex.utils.ServerUri;
import sa.edu.daldanex.utils.Utils;

public class LoginModel implements ILoginContract.Model {

    public String TAG = LoginModel.class.getSimpleName();

    @Override
    public void login(final String userName, final String password, final IServerResponse iServerResponse) throws JSONException {

        // the password is padded with random characters before being encoded
        String encPW = Base64.encodeToString((Utils.getRandomString(2) + password + Utils.getRandomString(4)).getBytes(), Base64.NO_WRAP);
        // The encoded password goes both into the URL and into the UserPass header below.
        String URL = ServerUri.getLoginURL(userName, encPW);
        RequestManager.getRequestQueue().getCache().remove(URL);
        CustomJsonObjectRequest postRequest = new CustomJsonObjectRequest(
                Request.Method.POST, URL, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null && response.has("Status")) {
                            Log.i(TAG, response.toString());
                            ResponseData responseData = ServerManager.deSerializeStringToObject(response.toString(), ResponseData.class);

                            // An update status is passed up through successstatus, which
                            // LoginPresenter turns into the update dialog.
                            if (responseData.getStatus() == Const.Update) {
                                iServerResponse.successstatus("");
                            } else if (responseData.getStatus() == Const.SUCCEEDED) {
                                // Body must be a numeric string holding the user type. For
                                // example, if Body is "2" and 2 is not STUDENT's ordinal, type 2
                                // is saved and success receives "2"; STUDENT's own ordinal is
                                // refused.
                                if (Integer.valueOf((String) responseData.getBody()) != Const.UserType.STUDENT.ordinal()) {
                                    PrefManager.newInstance().setUserType(Integer.valueOf((String) responseData.getBody()));
                                    Log.i(TAG, "Account Exists");
                                    iServerResponse.success(responseData.getBody());
                                } else {
                                    iServerResponse.failed("Not Valid user");
                                }
                            } else {
                                // Any other status clears the stored access token, so a failed
                                // login leaves no token from an earlier session.
                                PrefManager.newInstance().setAccessToken(null);
                                String failMessage = FailResponseHandler.handle(responseData);
                                Log.i(TAG, "Account Not Exists " + failMessage);
                                iServerResponse.failed(failMessage);
                            }

                        } else {

                            // Reached for a null response or one with no Status field.
                            iServerResponse.failed("Error");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i(TAG, "Volley Error " + error);
                // Network and HTTP errors become a user-facing message through
                // FailResponseHandler.
                iServerResponse.failed(FailResponseHandler.handle(error, AppController.getContext()));

            }
        }) {
            @Override
            protected com.android.volley.Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                // keep the access token returned in the response headers
                if (response.headers.containsKey("token")) {
                    String token = response.headers.get("token");
                    PrefManager.newInstance().setAccessToken(token);

                }
                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Starts from the shared header map and adds the credentials, device type, OS
                // codename, manufacturer and model, and a fixed app id.
                Map<String, String> headers = ServerManager.getHeaderMap();
                headers.put("UserName", userName);
                headers.put("UserPass", encPW);
                headers.put("DeviceType", "Android");
                headers.put("Version", Build.VERSION.CODENAME);
                headers.put("DeviceName", android.os.Build.MANUFACTURER + " " + Build.MODEL);
                headers.put("AppId", "StaffAndr18");
                Log.i("Version", Build.VERSION.RELEASE);
                Log.i("DeviceName", android.os.Build.MANUFACTURER + " " + Build.MODEL);
                Log.i("DeviceType", "Android");

                return headers;

            }
        };

        // Adding request to request queue
        RequestManager.getRequestQueue().add(postRequest);

    }

    @Override
    public void encData(String key, final IServerResponse iServerResponse) {
        String URL = ServerUri.getEncURL(key);
        RequestManager.getRequestQueue().getCache().remove(URL);
        CustomJsonObjectRequest postRequest = new CustomJsonObjectRequest(
                Request.Method.GET, URL, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null && response.has("Status")) {
                            Log.i(TAG, response.toString());
                            ResponseData responseData = ServerManager.deSerializeStringToObject(response.toString(), ResponseData.class);

                            if (responseData.getStatus() == Const.SUCCEEDED) {
                                iServerResponse.success(responseData.getBody());

                            } else {
                                String failMessage = FailResponseHandler.handle(responseData);
                                iServerResponse.failed( failMessage);
                            }

                        } else {

                            // Reached for a null response or one with no Status field.
                            iServerResponse.failed("Error");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i(TAG, "Volley Error " + error);
                iServerResponse.failed(FailResponseHandler.handle(error, AppController.getContext()));

            }
        });

        // Adding request to request queue
        RequestManager.getRequestQueue().add(postRequest);

    }

    @Override
    public void getFirstLogin(String userName, final IServerStringResponse iServerResponse) {
        String URL = ServerUri.getFirstLogins(userName);
        Log.i(TAG, "URL: " + URL);
        // This JSON is passed as the request body; the HTTP headers come from getHeaders below.
        JSONObject header = ServerManager.getHeader();
        RequestManager.getRequestQueue().getCache().remove(URL);

        JsonObjectRequest postRequest = new JsonObjectRequest(
                Request.Method.GET, URL, header,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null && response.has("Status")) {
                            Log.i(TAG, response.toString());

                            try {

                                    if (response.getInt("Status") == Const.SUCCEEDED) {
                                        if (response.has("Body")) {
                                            // optJSONObject returns null when Body is not an
                                            // object, which keeps getJSONObject from throwing. A
                                            // Body object with IsFirst is sent as JSON text, and
                                            // any other Body is sent as its string form.
                                            if (response.optJSONObject("Body") != null && response.getJSONObject("Body").has("IsFirst"))
                                                iServerResponse.success(response.getJSONObject("Body").toString());
                                            else
                                                iServerResponse.success(response.getString("Body"));
                                        }
                                    } else {
                                        // Statuses other than success are mapped to ResponseData
                                        // so FailResponseHandler can build the message.
                                        ResponseData responseData = ServerManager.deSerializeStringToObject(response.toString(), ResponseData.class);
                                        String failMessage = FailResponseHandler.handle(responseData);
                                        Log.i(TAG, "Account Not Exists " + failMessage);
                                        iServerResponse.failed( failMessage);

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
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
                // Uses the shared header map as is; unlike login, no credential headers are added.
                return ServerManager.getHeaderMap();
            }
        };
        // Adding request to request queue
        RequestManager.getRequestQueue().add(postRequest);

    }


}
