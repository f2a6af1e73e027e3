/*
 * Sends the GET requests behind the code-confirmation screen of the password reset: checking a
 * received code, asking again for the first reset step, and submitting the new password. Each
 * method builds a URL with ServerUri, attaches the header from ServerManager, drops any cached
 * reply stored for that URL and queues a CustomJsonObjectRequest on the shared Volley queue.
 * Replies go back through the caller's IServerResponse: success with the body when Status equals
 * Const.SUCCEEDED, failed with a message otherwise. Sending a code is handed to a ForgetPwModel
 * rather than built here.
 */
package sa.edu.daldanex.ui.forgetPassword.confirmCode;

import android.util.Base64;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import sa.edu.daldanex.application.AppController;
import sa.edu.daldanex.ui.common.dataModel.ResponseData;
import sa.edu.daldanex.ui.common.interfaces.IServerResponse;
import sa.edu.daldanex.ui.forgetPassword.stepOne.ForgetPwModel;
import sa.edu.daldanex.utils.Const;
import sa.edu.daldanex.utils.CustomJsonObjectRequest;
import sa.edu.daldanex.utils.FailResponseHandler;
import sa.edu.daldanex.utils.RequestManager;
import sa.edu.daldanex.utils.ServerManager;
import sa.edu.daldanex.utils.ServerUri;
import sa.edu.daldanex.utils.Utils;

public class ConfirmModel implements IConfirmContract.Model {
    /**
     * Log tag used by every request callback in this class.
     */
    private String TAG = "ForgetPwModel";

    @Override
    public void sendSMSOrMailStepOne(String mobile, Boolean isSms, String email, String id, IServerResponse iServerResponse) {
        // A fresh ForgetPwModel is made on each call, so the code request uses the same URL and
        // reply handling as the first screen; nothing is kept between calls.
        ForgetPwModel forgetPwModel = new ForgetPwModel();
        forgetPwModel.sendSMSOrMailStepOne(mobile,isSms,email,id,iServerResponse);
    }

    @Override
    public void isValidSmsOrMailCode(String mobile, Boolean isSms, String email, String id, String code, final IServerResponse iServerResponse) {
        // Every value, including the isSms flag, is passed to ServerUri.getIsValidSmsURL to build
        // the URL.
        String url = ServerUri.getIsValidSmsURL(mobile, isSms,email, id, code);
        JSONObject headerObject = ServerManager.getHeader();
        // Removing the cached entry keyed by this URL keeps Volley from answering the GET with an
        // earlier stored reply, so checking the same code twice goes to the server again.
        RequestManager.getRequestQueue().getCache().remove(url);
        CustomJsonObjectRequest jsonObjReq = new CustomJsonObjectRequest(Request.Method.GET,
                url, headerObject, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // A missing reply, or one without a Status key, is reported as failed with the
                // fixed text "Error" and is never deserialized.
                if (response != null && response.has("Status")) {
                    Log.i(TAG, response.toString());

                    // The whole JSON is parsed again into ResponseData; only a status equal to
                    // Const.SUCCEEDED counts as success, and the body is passed on as an untyped
                    // Object.
                    ResponseData responseData = ServerManager.deSerializeStringToObject(response.toString(), ResponseData.class);
                    if (responseData.getStatus() == Const.SUCCEEDED) {
                        iServerResponse.success(responseData.getBody());
                    } else {
                        // FailResponseHandler turns the non-success ResponseData into the message
                        // handed to the caller.
                        String errorMessage = FailResponseHandler.handle(responseData);
                        Log.i(TAG, "Error " + errorMessage);
                        iServerResponse.failed(errorMessage);
                    }
                } else {
                    // resultResponse does not have Status Field
                    iServerResponse.failed("Error");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i(TAG, "Volley Error " + error);
                // Network, timeout and HTTP errors arrive here instead of onResponse; the message
                // is built with the application context because this model holds no screen.
                String errorMessage = FailResponseHandler.handle(error, AppController.getContext());
                iServerResponse.failed(errorMessage);
            }
        });
        // The request runs asynchronously: the method returns at once and exactly one of the two
        // listeners fires later.
        RequestManager.getRequestQueue().add(jsonObjReq);
    }

    @Override
    public void resetPasswordStepOne(String mobile, String altEmail, String id, final IServerResponse iServerResponse) {
        // Same URL as ForgetPwModel's first step, but this version logs the URL and also accepts a
        // reply that carries a lower-case status key.
        String url = ServerUri.getStep1URL(mobile, altEmail, id);
        Log.i(TAG,"URL: "+url);
        JSONObject headerObject = ServerManager.getHeader();
        RequestManager.getRequestQueue().getCache().remove(url);
        CustomJsonObjectRequest jsonObjReq = new CustomJsonObjectRequest(Request.Method.GET,
                url, headerObject, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (response != null && response.has("Status")) {
                    Log.i(TAG, response.toString());
                    ResponseData responseData = ServerManager.deSerializeStringToObject(response.toString(), ResponseData.class);

                    if (responseData.getStatus() == Const.SUCCEEDED) {
                        iServerResponse.success(responseData.getBody());
                    } else {
                        String errorMessage = FailResponseHandler.handle(responseData);
                        Log.i(TAG, "Error " + errorMessage);
                        iServerResponse.failed(errorMessage);
                    }
                } else {
                    // resultResponse does not have Status Field
                    try {
                        // When Status is missing, the lower-case status key is read: if it equals
                        // Const.SERVICE_NOT_ACTIVE the reply's Message goes to successstatus, any
                        // other number fails with "Error", and a missing status or Message key
                        // raises JSONException, which also ends in failed("Error").
                        int status = response.getInt("status");
                        if (status == Const.SERVICE_NOT_ACTIVE) {
                            String message = response.getString("Message");
                            iServerResponse.successstatus(message);
                        }else{
                            iServerResponse.failed("Error");
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                        iServerResponse.failed("Error");
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i(TAG, "Volley Error " + error);
                String errorMessage = FailResponseHandler.handle(error, AppController.getContext());
                iServerResponse.failed(errorMessage);
            }
        });
        RequestManager.getRequestQueue().add(jsonObjReq);
    }

    @Override
    public void resetPasswordStepTwo(String newPw, String mobile, String altEmail, String id, String code, final IServerResponse iServerResponse) {
        // Two random characters go before the new password and four after; if getRandomString(n)
        // gives n one-byte characters, a 6-character password becomes 12 bytes and 16 Base64
        // characters.
        String paddedPw = Utils.getRandomString(2) + newPw + Utils.getRandomString(4);
        // NO_WRAP keeps the encoded text on one line, so no line break ends up inside the URL it
        // is placed in.
        String encodedPw = Base64.encodeToString(paddedPw.getBytes(), Base64.NO_WRAP);
        String url = ServerUri.resetPasswordURL(encodedPw, mobile, altEmail, id, code);
        JSONObject headerObject = ServerManager.getHeader();
        RequestManager.getRequestQueue().getCache().remove(url);
        CustomJsonObjectRequest jsonObjReq = new CustomJsonObjectRequest(Request.Method.GET,
                url, headerObject, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (response != null && response.has("Status")) {
                    Log.i(TAG, response.toString());

                    ResponseData responseData = ServerManager.deSerializeStringToObject(response.toString(), ResponseData.class);
                    if (responseData.getStatus() == Const.SUCCEEDED) {
                        iServerResponse.success(responseData.getBody());
                    } else {
                        String errorMessage = FailResponseHandler.handle(responseData);
                        Log.i(TAG, "Error " + errorMessage);
                        iServerResponse.failed(errorMessage);
                    }
                } else {
                    // resultResponse does not have Status Field
                    iServerResponse.failed("Error");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i(TAG, "Volley Error " + error);
                String errorMessage = FailResponseHandler.handle(error, AppController.getContext());
                iServerResponse.failed(errorMessage);
            }
        });
        RequestManager.getRequestQueue().add(jsonObjReq);
    }

}
